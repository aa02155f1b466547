/*
 * On every scroll event, calls onLoadMore while the last visible item is among the last two: with
 * 12 items, once position 10 shows. onLoadMore may therefore run many times for one page.
 */
package com.calleno.shoppingguide.util.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when a list shows its last items.
 */
public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 2) {
            onLoadMore();
        }
    }

    protected abstract void onLoadMore();
}
