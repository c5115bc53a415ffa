/*
 * Binds layout_cache, a LinearLayout root containing a ProgressBar and a TextView, to a typed
 * object. The inflate overloads create the tree and pass it to bind. bind requires progressBar2
 * and then textView, and throws a NullPointerException with the first missing view's resource
 * name. Otherwise it returns a binding whose final fields stay tied to that one tree.
 */
package com.zalbevo.lideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbevo.lideo.R;

@SuppressWarnings("ConstantConditions")
public final class LayoutCacheBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressBar2;

    @NonNull
    public final TextView textView;

    private LayoutCacheBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar2,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.progressBar2 = progressBar2;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCacheBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the inflated root gets no layout parameters from a
        // container, and the caller must add it to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCacheBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_cache, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCacheBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.progressBar2;
            ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar2 == null) {
                break missingId;
            }

            // Reached only if progressBar2 was found. Overwriting id here keeps the error message
            // pointed at textView if that view is missing.
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new LayoutCacheBinding((LinearLayout) rootView, progressBar2, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
