/*
 * A single call that loads the rush-buy rounds and builds their pages.
 */
package com.calleno.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqPresenter {
    void loadData();
}
