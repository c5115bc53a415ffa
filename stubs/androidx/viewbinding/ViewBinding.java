/*
 * Stand-in for androidx.viewbinding.ViewBinding (artifact androidx.databinding:viewbinding),
 * which no registry this build uses serves at any version. The project's databinding/ classes
 * implement it, and colorpickerview's compiled bindings use it at run time. Written from those
 * callers: only getRoot().
 */
package androidx.viewbinding;

import android.view.View;

/**
 * A binding of one layout: holds the layout's views and gives its root.
 */
public interface ViewBinding {

    /**
     * The root view of the bound layout.
     */
    View getRoot();
}
