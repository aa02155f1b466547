/*
 * RecyclerView that declines to intercept a move once the move has gone past the touch slop and is
 * more sideways than vertical; in every other case it leaves interception to RecyclerView.
 */
package com.calleno.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A vertical list that leaves a mostly sideways drag to its parent, so the pager around it turns
 * pages while the list scrolls only up and down.
 */
public class BetterRecyclerView extends RecyclerView {
    private final int touchSlop;
    private float downX;
    private float downY;

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(e.getX() - downX);
            // With a slop of 8, a move with dx 30 and dy 10 is declined, while dx 5, or dx 30 with
            // dy 40, goes to the normal handling.
            if (dx > touchSlop && dx > Math.abs(e.getY() - downY)) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
