/*
 * Routes every search back through the view's searchKeyword, either from the search button with
 * the typed text or from openSearch with an offered word's name. doSearch then opens the result
 * list for the word's name without recording it anywhere.
 */
package com.calleno.shoppingguide.page.search.presenter;

import android.view.View;

import com.calleno.shoppingguide.model.db.Goods_Search_Hot_New;
import com.calleno.shoppingguide.page.search.AllSearchView;
import com.calleno.shoppingguide.page.search.SearchResultActivity;

/**
 * Search-all: the typed word over all the server's goods.
 */
public class AllSearchPresenterImpl implements AllSearchPresenter {
    private final AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void initSearch() {
        view.getRightIconLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the current text to the view rather than opening results here.
                view.searchKeyword(view.getSearchKeyword());
            }
        });
    }

    /** Searches a word offered from outside the page, as if it had been typed. */
    @Override
    public void openSearch(Goods_Search_Hot_New searchWord) {
        view.searchKeyword(searchWord.getName());
    }

    @Override
    public void doSearch(Goods_Search_Hot_New searchWord) {
        SearchResultActivity.open(view.getHostActivity(), view.getSearchEditText(), searchWord.getName());
    }
}
