package com.calleno.shoppingguide.page.index.home.presenter;

public interface HomePickPresenter {
    void setPage(int position);

    void loadFirstPage();
}
