package com.calleno.shoppingguide.page.search.presenter;

import com.calleno.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * Contract for search-all: wiring the search button, searching an offered word and opening
 * results.
 */
public interface AllSearchPresenter {
    void initSearch();

    void openSearch(Goods_Search_Hot_New searchWord);

    void doSearch(Goods_Search_Hot_New searchWord);
}
