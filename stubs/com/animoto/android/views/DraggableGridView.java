/*
 * Stand-in for com.animoto.android.views.DraggableGridView, a library that no registry this
 * build uses serves (nor any fork). Written from the app's callers (EditarLista and its binding):
 * a grid of children that the user reorders by long-pressing one and dragging it to another cell.
 */
package com.animoto.android.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Lays its children out in square cells, COLUMNS to a row, in child order. A long press on a
 * child picks it up, the child follows the finger, and lifting the finger drops it into the cell
 * under the finger: the children are reordered and the OnRearrangeListener is told.
 */
public class DraggableGridView extends ViewGroup {

    private static final int COLUMNS = 3;

    private OnRearrangeListener onRearrangeListener;
    private final int touchSlop;
    /**
     * Times the long press; a Handler rather than View.postDelayed, which holds posts back while
     * the view is not attached to a window.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int cellSize;
    private float downX, downY;
    private int downIndex = -1;
    private int dragIndex = -1;
    private final Runnable startDrag = new Runnable() {
        @Override
        public void run() {
            if (downIndex < 0 || downIndex >= getChildCount()) {
                return;
            }
            dragIndex = downIndex;
            // A scrolling parent must not take the gesture away while a child is dragged.
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            invalidate();
        }
    };

    public DraggableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The dragged child is drawn last, above the others.
        setChildrenDrawingOrderEnabled(true);
    }

    public void setOnRearrangeListener(OnRearrangeListener listener) {
        onRearrangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        cellSize = Math.max(0, (width - getPaddingLeft() - getPaddingRight()) / COLUMNS);
        int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int height = rows * cellSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % COLUMNS) * cellSize;
            int top = getPaddingTop() + (i / COLUMNS) * cellSize;
            getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        if (dragIndex < 0 || dragIndex >= childCount) {
            return i;
        }
        if (i == childCount - 1) {
            return dragIndex;
        }
        return i < dragIndex ? i : i + 1;
    }

    /**
     * Index of the cell under (x, y). With exact, -1 where no child stands; otherwise clamped to
     * the existing children (a drop past the last child lands on the last cell). -1 without
     * children.
     */
    private int cellAt(float x, float y, boolean exact) {
        if (cellSize <= 0 || getChildCount() == 0) {
            return -1;
        }
        float gx = x - getPaddingLeft(), gy = y - getPaddingTop();
        int index = Math.max(0, (int) (gy / cellSize)) * COLUMNS
                + Math.min(COLUMNS - 1, Math.max(0, (int) (gx / cellSize)));
        if (exact && (gx < 0 || gy < 0 || gx >= COLUMNS * cellSize || index >= getChildCount())) {
            return -1;
        }
        return Math.min(getChildCount() - 1, index);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children may take the touch (clicks); once a drag has started the grid takes it over.
        handleTouch(ev);
        return dragIndex >= 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleTouch(ev);
        return true;
    }

    private void handleTouch(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // May come twice (intercept, then onTouchEvent when no child takes it): harmless.
                downX = ev.getX();
                downY = ev.getY();
                downIndex = cellAt(downX, downY, true);
                dragIndex = -1;
                handler.removeCallbacks(startDrag);
                if (downIndex >= 0) {
                    handler.postDelayed(startDrag, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragIndex >= 0) {
                    View child = getChildAt(dragIndex);
                    child.setTranslationX(ev.getX() - downX);
                    child.setTranslationY(ev.getY() - downY);
                } else if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    // Moving before the long press has fired is a scroll or a swipe, not a drag.
                    handler.removeCallbacks(startDrag);
                }
                break;
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(startDrag);
                if (dragIndex >= 0) {
                    drop(dragIndex, cellAt(ev.getX(), ev.getY(), false));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(startDrag);
                if (dragIndex >= 0) {
                    drop(dragIndex, dragIndex);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Puts the dragged child back into the grid at index to, moving the children between.
     */
    private void drop(int from, int to) {
        View child = getChildAt(from);
        child.setTranslationX(0);
        child.setTranslationY(0);
        dragIndex = -1;
        downIndex = -1;
        if (to >= 0 && to != from) {
            LayoutParams params = child.getLayoutParams();
            detachViewFromParent(from);
            attachViewToParent(child, to, params);
            requestLayout();
        }
        invalidate();
        if (to >= 0 && to != from && onRearrangeListener != null) {
            onRearrangeListener.onRearrange(from, to);
        }
    }
}
