/*
 * Stand-in for the SwipeToLoadLayout library (not served by any registry): its load-more listener.
 */
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
