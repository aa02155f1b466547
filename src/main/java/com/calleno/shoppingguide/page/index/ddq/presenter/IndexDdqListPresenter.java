/*
 * setCurrentPosition, init and loadData for one round's goods list.
 */
package com.calleno.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqListPresenter {
    void setCurrentPosition(int position);

    void init();

    void loadData(int type);
}
