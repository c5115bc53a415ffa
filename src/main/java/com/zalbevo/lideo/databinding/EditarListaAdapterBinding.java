/*
 * Wraps the editar_lista_adapter layout, a LinearLayout root holding one required TextView, in a
 * typed object. The inflate overloads create the tree and pass it to bind, which also accepts
 * views inflated elsewhere. bind either returns a binding with textView2 set or throws a
 * NullPointerException naming the missing id.
 */
package com.zalbevo.lideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbevo.lideo.R;

@SuppressWarnings("ConstantConditions")
public final class EditarListaAdapterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView2;

    private EditarListaAdapterBinding(@NonNull LinearLayout rootView,
            @NonNull TextView textView2) {
        this.rootView = rootView;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditarListaAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate(inflater, null, false). With no parent, the root gets no layout
        // parameters generated from a container, and the caller must add it to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditarListaAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.editar_lista_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditarListaAdapterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            return new EditarListaAdapterBinding((LinearLayout) rootView, textView2);
        }
        // Reached only through the break. getResourceName turns the numeric id into its
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
