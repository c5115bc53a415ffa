/*
 * Exposes the explorerlayout views, an ImageView and two TextViews under a RelativeLayout root, as
 * final fields of one binding object. Inflation goes through inflate, which always ends in bind.
 * bind looks up imageViewIcon, textViewName and textViewPath in that order. At the first null it
 * leaves the labeled block and throws a NullPointerException naming that id. Only a fully
 * populated binding is ever constructed.
 */
package com.zalbevo.lideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbevo.lideo.R;

@SuppressWarnings("ConstantConditions")
public final class ExplorerlayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageViewIcon;

    @NonNull
    public final TextView textViewName;

    @NonNull
    public final TextView textViewPath;

    private ExplorerlayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imageViewIcon, @NonNull TextView textViewName,
            @NonNull TextView textViewPath) {
        this.rootView = rootView;
        this.imageViewIcon = imageViewIcon;
        this.textViewName = textViewName;
        this.textViewPath = textViewPath;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExplorerlayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExplorerlayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout parameters suited
        // to parent, while the layout root stays the returned view.
        View root = inflater.inflate(R.layout.explorerlayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExplorerlayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imageViewIcon;
            ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewIcon == null) {
                break missingId;
            }

            id = R.id.textViewName;
            TextView textViewName = ViewBindings.findChildViewById(rootView, id);
            if (textViewName == null) {
                break missingId;
            }

            // Checked last, so if both text views are missing, the message names textViewName and
            // not this one.
            id = R.id.textViewPath;
            TextView textViewPath = ViewBindings.findChildViewById(rootView, id);
            if (textViewPath == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout, and getRoot then returns
            // it with that static type.
            return new ExplorerlayoutBinding((RelativeLayout) rootView, imageViewIcon, textViewName, textViewPath);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
