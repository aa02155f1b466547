/*
 * Turns a dp space into pixels once and, for each item, picks the side of the offset from the
 * layout manager.
 */
package com.calleno.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space between list items, in dp. The type names the list that uses it; the space falls below
 * each item of a vertical list, to the right of each item of a horizontal one, and around the
 * cells of a grid.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.space = Math.round(spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it must be tested first or grids would
        // get linear offsets.
        if (layoutManager instanceof GridLayoutManager) {
            // Half the space left and right puts neighbors a full space apart, plus a full space
            // below.
            outRect.set(space / 2, 0, space / 2, space);
        } else if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, space, 0);
        } else {
            // Vertical lists and any other manager, null included, fall here.
            outRect.set(0, 0, 0, space);
        }
    }
}
