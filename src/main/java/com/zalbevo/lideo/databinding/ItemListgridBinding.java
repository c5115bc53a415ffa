/*
 * Binds the item_listgrid layout, a RelativeLayout root, to public final fields for seven child
 * views, plus the root itself under the name real. inflate builds the tree and hands it to bind.
 * bind looks up buttonmenulist, carta, constrain, iDimagen, idNombre, layoutouch and visto in that
 * order, and throws a NullPointerException naming the first one missing. The constructor runs only
 * after every lookup succeeds.
 */
package com.zalbevo.lideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
public final class ItemListgridBinding implements ViewBinding {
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
     * Required like the others: a layout without this id makes bind throw even if every other view
     * is present.
     */
    @NonNull
    public final LinearLayout layoutouch;

    @NonNull
    public final RelativeLayout real;

    @NonNull
    public final TextView visto;

    /**
     * Private, so instances come only from bind, after every lookup succeeded.
     */
    private ItemListgridBinding(@NonNull RelativeLayout rootView,
            @NonNull Button buttonmenulist, @NonNull CardView carta,
            @NonNull ConstraintLayout constrain, @NonNull ImageView iDimagen,
            @NonNull TextView idNombre, @NonNull LinearLayout layoutouch,
            @NonNull RelativeLayout real, @NonNull TextView visto) {
        this.rootView = rootView;
        this.buttonmenulist = buttonmenulist;
        this.carta = carta;
        this.constrain = constrain;
        this.iDimagen = iDimagen;
        this.idNombre = idNombre;
        this.layoutouch = layoutouch;
        this.real = real;
        this.visto = visto;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListgridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListgridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false so the returned view is the inflated root. Attaching, when
        // requested, is done by addView just after, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_listgrid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListgridBinding bind(@NonNull View rootView) {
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

            // Searched after idNombre and before visto. For example, with both layoutouch and
            // visto absent, id is R.id.layoutouch at the break and the message names it.
            id = R.id.layoutouch;
            LinearLayout layoutouch = ViewBindings.findChildViewById(rootView, id);
            if (layoutouch == null) {
                break missingId;
            }

            // No lookup and no null check: rootView is the view passed in, so the root's own id
            // never causes the missing-id error.
            RelativeLayout real = (RelativeLayout) rootView;

            id = R.id.visto;
            TextView visto = ViewBindings.findChildViewById(rootView, id);
            if (visto == null) {
                break missingId;
            }

            return new ItemListgridBinding((RelativeLayout) rootView, buttonmenulist, carta, constrain, iDimagen, idNombre, layoutouch, real, visto);
        }
        // getResourceName converts the int id into a package:type/entry string for the message,
        // and throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
