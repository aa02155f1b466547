package com.calleno.shoppingguide.page.rank.presenter;

/**
 * Contract for building the rank page's category tabs.
 */
public interface SnapUpNewActivityPresenter {
    void initTabs();
}
