/*
 * Gives typed access to the three buttons of the control_music layout, whose root is a
 * RelativeLayout. Callers either inflate the layout through one of the two inflate methods or pass
 * an already inflated view to bind. Both paths end in bind. It looks up each button by id and
 * throws a NullPointerException naming the first id it cannot find. The resulting object holds
 * final references, so it stays tied to one view tree.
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

import com.zalbevo.lideo.R;

@SuppressWarnings("ConstantConditions")
public final class ControlMusicBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot. bind casts the given view to RelativeLayout,
     * so any other root type fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button Pause;

    @NonNull
    public final Button atras;

    @NonNull
    public final Button siguiente;

    private ControlMusicBinding(@NonNull RelativeLayout rootView, @NonNull Button Pause,
            @NonNull Button atras, @NonNull Button siguiente) {
        this.rootView = rootView;
        this.Pause = Pause;
        this.atras = atras;
        this.siguiente = siguiente;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ControlMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ControlMusicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the returned view is the layout root rather than the
        // parent. When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.control_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ControlMusicBinding bind(@NonNull View rootView) {
        // Holds the id being looked up at each step, so after a break it names the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.Pause;
            Button Pause = ViewBindings.findChildViewById(rootView, id);
            if (Pause == null) {
                break missingId;
            }

            id = R.id.atras;
            Button atras = ViewBindings.findChildViewById(rootView, id);
            if (atras == null) {
                break missingId;
            }

            id = R.id.siguiente;
            Button siguiente = ViewBindings.findChildViewById(rootView, id);
            if (siguiente == null) {
                break missingId;
            }

            return new ControlMusicBinding((RelativeLayout) rootView, Pause, atras, siguiente);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
