/*
 * Declares the picks page calls: float button position and a fresh load.
 */
package com.calleno.shoppingguide.page.index.home.presenter;

public interface HomePickPresenter {
    void setCurrentPosition(int position);

    void loadFirstPage();
}
