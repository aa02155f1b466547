package com.calleno.shoppingguide.page.index.personal.presenter;

/**
 * Actions of the personal tab, from filling its views to opening pages, sharing and version
 * checks.
 */
public interface IndexPersonalPresenter {
    void initData();

    void loadData();

    void onVisible();

    void openStatPage(int code);

    void openMyPage(int code);

    void share();

    void checkOldUpdate();

    void checkProUpdate();
}
