package com.calleno.shoppingguide.page.rank.presenter;

/**
 * Contract for one rank list page: its setup, loading and float button position.
 */
public interface SnapUpListPresenter {
    void setCurrentPosition(int position);

    void init();

    void loadData(int type);
}
