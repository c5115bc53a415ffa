/*
 * Stand-in for androidx.viewbinding.ViewBindings (artifact androidx.databinding:viewbinding),
 * which no registry this build uses serves at any version. The project's databinding/ classes
 * call it, and so do colorpickerview's compiled bindings at run time. Written from those callers.
 */
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Lookup used by the generated-style bind() methods.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * The first view with the given id among the children of rootView and their descendants, in
     * child order; rootView itself is not considered. Null if rootView is not a ViewGroup or no
     * child holds the id.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
