/*
 * Scroll listener that drives a float button from the list's layout manager. On every scroll it
 * refreshes the position text and shows the button only past the first item. On each scroll state
 * change it swaps the number panel for the to-top panel. The list needs a LinearLayoutManager,
 * since onScrolled casts to it.
 */
package com.calleno.shoppingguide.util.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Drives a list's float button: it shows once the list has scrolled past its first item; while
 * the list scrolls it shows the current and total positions, at rest the to-top button, which
 * scrolls the list back up.
 */
public class FloatButtonScrollListener extends RecyclerView.OnScrollListener {
    private final RelativeLayout floatLayout;
    private final LinearLayout numLayout;
    private final TextView currentText;
    private final TextView totalText;
    private final LinearLayout toTopLayout;

    public FloatButtonScrollListener(RelativeLayout floatLayout, LinearLayout numLayout, TextView currentText,
                                     TextView totalText, LinearLayout toTopLayout) {
        this.floatLayout = floatLayout;
        this.numLayout = numLayout;
        this.currentText = currentText;
        this.totalText = totalText;
        this.toTopLayout = toTopLayout;
    }

    /** Shows the list's position on the button, which the list owns from now on. */
    public void showPosition(final RecyclerView list, int position) {
        currentText.setText(String.valueOf(position));
        // A list without an adapter shows a total of 0.
        totalText.setText(String.valueOf(list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()));
        // Set again on each call, so the listener always targets the last list passed in.
        toTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.scrollToPosition(0);
                // Hides the whole button at once; the next onScrolled shows it again only if the
                // first visible item is past 0.
                floatLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Dragging and settling both count as scrolling; only idle shows the to-top panel.
        boolean scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
        numLayout.setVisibility(scrolling ? View.VISIBLE : View.GONE);
        toTopLayout.setVisibility(scrolling ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Shows the last visible position plus one: with items 0 to 9 on screen it reads 10.
        showPosition(recyclerView, layoutManager.findLastVisibleItemPosition() + 1);
        floatLayout.setVisibility(layoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
    }
}
