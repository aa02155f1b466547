package com.calleno.shoppingguide.page.index.home.presenter;

public interface HomeCategoryPresenter {
    void setPage(int position);

    void bindAdapter();

    void loadFirstPage();

    void loadData(int type);
}
