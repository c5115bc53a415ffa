/*
 * Gives typed handles on the grid_layout views, an icon ImageView and a title TextView inside a
 * LinearLayout root. bind looks up icono1 and then titulo1, exiting at the first missing one with
 * a NullPointerException that names it. llayut is the root cast rather than a lookup, so llayut
 * and getRoot() are the same LinearLayout.
 */
package com.zalbevo.lideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbevo.lideo.R;

@SuppressWarnings("ConstantConditions")
public final class GridLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icono1;

    /**
     * Same object as rootView; bind assigns it from the cast root.
     */
    @NonNull
    public final LinearLayout llayut;

    @NonNull
    public final TextView titulo1;

    private GridLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView icono1,
            @NonNull LinearLayout llayut, @NonNull TextView titulo1) {
        this.rootView = rootView;
        this.icono1 = icono1;
        this.llayut = llayut;
        this.titulo1 = titulo1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GridLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.grid_layout, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GridLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.icono1;
            ImageView icono1 = ViewBindings.findChildViewById(rootView, id);
            if (icono1 == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException at this point, after
            // icono1 was found and before titulo1 is searched.
            LinearLayout llayut = (LinearLayout) rootView;

            id = R.id.titulo1;
            TextView titulo1 = ViewBindings.findChildViewById(rootView, id);
            if (titulo1 == null) {
                break missingId;
            }

            return new GridLayoutBinding((LinearLayout) rootView, icono1, llayut, titulo1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
