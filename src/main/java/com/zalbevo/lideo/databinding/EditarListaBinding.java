/*
 * Binds the editar_lista layout, whose RelativeLayout root contains a button and a
 * DraggableGridView, to typed fields. bind looks up button1 and then dgv, and stops at the first
 * one that is absent, throwing a NullPointerException with that id's resource name. containerrel
 * is not looked up: it is the root itself, cast again, so containerrel and getRoot() return the
 * same object.
 */
package com.zalbevo.lideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.animoto.android.views.DraggableGridView;
import com.zalbevo.lideo.R;

@SuppressWarnings("ConstantConditions")
public final class EditarListaBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button button1;

    /**
     * Same object as rootView, so changes made through either reference affect one view.
     */
    @NonNull
    public final RelativeLayout containerrel;

    @NonNull
    public final DraggableGridView dgv;

    private EditarListaBinding(@NonNull RelativeLayout rootView, @NonNull Button button1,
            @NonNull RelativeLayout containerrel, @NonNull DraggableGridView dgv) {
        this.rootView = rootView;
        this.button1 = button1;
        this.containerrel = containerrel;
        this.dgv = dgv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditarListaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditarListaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.editar_lista, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditarListaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.button1;
            Button button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            // Needs no null check because rootView is non-null. A root that is not a
            // RelativeLayout throws ClassCastException at this cast, after button1 was found and
            // before dgv is looked up.
            RelativeLayout containerrel = (RelativeLayout) rootView;

            id = R.id.dgv;
            DraggableGridView dgv = ViewBindings.findChildViewById(rootView, id);
            if (dgv == null) {
                break missingId;
            }

            return new EditarListaBinding((RelativeLayout) rootView, button1, containerrel, dgv);
        }
        // For example, if button1 is present and dgv is not, id still holds R.id.dgv here and the
        // message ends with that entry's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
