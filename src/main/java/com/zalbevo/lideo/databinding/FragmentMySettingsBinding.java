/*
 * Binds fragment_my_settings, a ConstraintLayout holding a message TextView, to a typed object.
 * bind checks for the message view and, if it is absent, throws a NullPointerException naming its
 * id. The mySettings field is simply the root cast again, so mySettings and getRoot() refer to the
 * same ConstraintLayout.
 */
package com.zalbevo.lideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbevo.lideo.R;

@SuppressWarnings("ConstantConditions")
public final class FragmentMySettingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView message;

    /**
     * Alias of rootView rather than a separate child. bind never looks it up, so it cannot trigger
     * the missing-id exception.
     */
    @NonNull
    public final ConstraintLayout mySettings;

    private FragmentMySettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView message, @NonNull ConstraintLayout mySettings) {
        this.rootView = rootView;
        this.message = message;
        this.mySettings = mySettings;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag here is false regardless of attachToParent. Attaching happens after
        // inflation via addView, so the inflated root, not the parent, goes to bind.
        View root = inflater.inflate(R.layout.fragment_my_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMySettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            ConstraintLayout mySettings = (ConstraintLayout) rootView;

            return new FragmentMySettingsBinding((ConstraintLayout) rootView, message, mySettings);
        }
        // Only reached when message was missing, since mySettings involves no lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
