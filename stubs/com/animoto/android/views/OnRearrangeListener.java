/*
 * Stand-in for the listener of com.animoto.android.views.DraggableGridView, a library that no
 * registry this build uses serves (nor any fork). Written from the app's callers.
 */
package com.animoto.android.views;

/**
 * Told when the user has dragged a child of a DraggableGridView to another cell.
 */
public interface OnRearrangeListener {

    /**
     * The child at oldIndex now stands at newIndex; the children between moved up or down by one
     * (as list.add(newIndex, list.remove(oldIndex)) would do).
     */
    void onRearrange(int oldIndex, int newIndex);
}
