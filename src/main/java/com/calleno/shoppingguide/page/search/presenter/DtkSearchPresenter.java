package com.calleno.shoppingguide.page.search.presenter;

import com.calleno.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * Contract for the app's own search: wiring, loading tag words, resuming and running a search.
 */
public interface DtkSearchPresenter {
    void initSearch();

    void loadSearchWords();

    void onViewResume();

    void doSearch(Goods_Search_Hot_New searchWord);
}
