/*
 * Binds the item_list layout, a RelativeLayout root whose tree holds a card, a constraint layout,
 * an image, two text views and a menu button, to public final fields. inflate creates the tree and
 * forwards it to bind, which can also take a view inflated elsewhere. Lookups run in field order,
 * and the first missing id aborts with a NullPointerException naming it. A binding therefore
 * exists only when all six looked-up views were found. The real field is the root itself, not a
 * child.
 */
package com.zalbevo.lideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbevo.lideo.R;

@SuppressWarnings("ConstantConditions")
public final class ItemListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button buttonmenulist;

    @NonNull
    public final CardView carta;

    @NonNull
    public final ConstraintLayout constrain;

    @NonNull
    public final ImageView iDimagen;

    @NonNull
    public final TextView idNombre;

    /**
     * Alias of rootView: it holds the same object and adds no second view to the tree.
     */
    @NonNull
    public final RelativeLayout real;

    @NonNull
    public final TextView visto;

    private ItemListBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonmenulist,
            @NonNull CardView carta, @NonNull ConstraintLayout constrain,
            @NonNull ImageView iDimagen, @NonNull TextView idNombre, @NonNull RelativeLayout real,
            @NonNull TextView visto) {
        this.rootView = rootView;
        this.buttonmenulist = buttonmenulist;
        this.carta = carta;
        this.constrain = constrain;
        this.iDimagen = iDimagen;
        this.idNombre = idNombre;
        this.real = real;
        this.visto = visto;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false, so layout parameters come from parent when one is
        // given, but the row root, not parent, is what bind receives.
        View root = inflater.inflate(R.layout.item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListBinding bind(@NonNull View rootView) {
        // Tracks the id last searched. Each step overwrites it before its lookup, so the error
        // names the first missing view in the order below.
        int id;
        missingId: {
            id = R.id.buttonmenulist;
            Button buttonmenulist = ViewBindings.findChildViewById(rootView, id);
            if (buttonmenulist == null) {
                break missingId;
            }

            id = R.id.carta;
            CardView carta = ViewBindings.findChildViewById(rootView, id);
            if (carta == null) {
                break missingId;
            }

            id = R.id.constrain;
            ConstraintLayout constrain = ViewBindings.findChildViewById(rootView, id);
            if (constrain == null) {
                break missingId;
            }

            id = R.id.iDimagen;
            ImageView iDimagen = ViewBindings.findChildViewById(rootView, id);
            if (iDimagen == null) {
                break missingId;
            }

            id = R.id.idNombre;
            TextView idNombre = ViewBindings.findChildViewById(rootView, id);
            if (idNombre == null) {
                break missingId;
            }

            // The root's own id is not searched for; the cast root is reused. A root that is not a
            // RelativeLayout fails here with ClassCastException.
            RelativeLayout real = (RelativeLayout) rootView;

            id = R.id.visto;
            TextView visto = ViewBindings.findChildViewById(rootView, id);
            if (visto == null) {
                break missingId;
            }

            // All six looked-up views are non-null here. The cast root is passed both as rootView
            // and, through real, a second time.
            return new ItemListBinding((RelativeLayout) rootView, buttonmenulist, carta, constrain, iDimagen, idNombre, real, visto);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
