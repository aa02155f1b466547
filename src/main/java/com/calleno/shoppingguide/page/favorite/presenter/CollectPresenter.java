/*
 * Call init once, then loadData with a first-load or reload code.
 */
package com.calleno.shoppingguide.page.favorite.presenter;

public interface CollectPresenter {
    void init();

    void loadData(int type);
}
