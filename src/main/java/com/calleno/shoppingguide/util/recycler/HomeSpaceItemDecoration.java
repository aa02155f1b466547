/*
 * Offsets each grid cell by a pixel space taken from dp at the screen density, skipping full-width
 * rows.
 */
package com.calleno.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space in dp around the cells of the home grid; rows that span the whole width get none.
 */
public class HomeSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public HomeSpaceItemDecoration(Context context, int spaceDp) {
        // A spaceDp of 10 at density 3 gives 30 px.
        this.space = Math.round(spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Both casts need a GridLayoutManager and its layout params; another manager throws
        // ClassCastException.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        if (params.getSpanSize() == layoutManager.getSpanCount()) {
            outRect.set(0, 0, 0, 0);
        } else {
            // Half the space on each side puts neighbors a full space apart, 30 px for a 30 px
            // space, with a full space below each row.
            outRect.set(space / 2, 0, space / 2, space);
        }
    }
}
