/*
 * Declares the category list calls: position display, one-time binding, and paged loading.
 */
package com.calleno.shoppingguide.page.index.home.presenter;

public interface HomeCategoryPresenter {
    void setCurrentPosition(int position);

    void bindAdapter();

    void loadFirstPage();

    void loadData(int type);
}
