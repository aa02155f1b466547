/*
 * Container that can be dragged around its parent. onInterceptTouchEvent records the raw down
 * point and takes the gesture only once the finger moves past the touch slop, so shorter touches
 * reach the children; onTouchEvent then moves the view by each raw delta.
 */
package com.calleno.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating view that follows the finger when dragged, kept inside its parent; a tap still
 * reaches its children.
 */
public class DragFloatView extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging = Math.abs(event.getRawX() - downX) > touchSlop || Math.abs(event.getRawY() - downY) > touchSlop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View parent = (View) getParent();
            // Clamped to the range from 0 to parent width minus own width: with parent 1080, view
            // 200 and x 900, a 100 px move lands at 880; a view wider than its parent stays at 0.
            setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), getX() + event.getRawX() - downX)));
            setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), getY() + event.getRawY() - downY)));
            // Raw coordinates are used because the view itself moves, and the last point is reset
            // so that each move adds only its own delta.
            downX = event.getRawX();
            downY = event.getRawY();
        }
        return true;
    }
}
