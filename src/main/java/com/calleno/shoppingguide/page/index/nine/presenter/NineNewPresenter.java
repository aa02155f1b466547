/*
 * Contract for loading the nine-nine categories, either as the first load or as a refresh.
 */
package com.calleno.shoppingguide.page.index.nine.presenter;

public interface NineNewPresenter {
    void loadData(int type);

    void refresh();
}
