/*
 * Maps the fragment_second2 layout, a ConstraintLayout with a button and a text view, onto final
 * fields. Either inflate overload creates the tree and forwards its root to bind, which callers
 * may also use directly on a view they inflated. bind requires button_second and then
 * textview_second, and otherwise throws a NullPointerException with the missing id's resource
 * name.
 */
package com.zalbevo.lideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbevo.lideo.R;

@SuppressWarnings("ConstantConditions")
public final class FragmentSecond2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonSecond;

    @NonNull
    public final TextView textviewSecond;

    private FragmentSecond2Binding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonSecond, @NonNull TextView textviewSecond) {
        this.rootView = rootView;
        this.buttonSecond = buttonSecond;
        this.textviewSecond = textviewSecond;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSecond2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSecond2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_second2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSecond2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The resource ids use underscores while the fields use camel case: button_second maps
            // to buttonSecond, and textview_second maps to textviewSecond.
            id = R.id.button_second;
            Button buttonSecond = ViewBindings.findChildViewById(rootView, id);
            if (buttonSecond == null) {
                break missingId;
            }

            id = R.id.textview_second;
            TextView textviewSecond = ViewBindings.findChildViewById(rootView, id);
            if (textviewSecond == null) {
                break missingId;
            }

            return new FragmentSecond2Binding((ConstraintLayout) rootView, buttonSecond, textviewSecond);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if button_second exists but textview_second does not, id was last set to
        // R.id.textview_second, so the message ends with that entry's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
