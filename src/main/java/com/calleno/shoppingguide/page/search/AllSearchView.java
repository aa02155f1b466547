/*
 * Gives the search-all presenter the host activity, the search field and its side controls, the
 * typed keyword and a way to run a search.
 */
package com.calleno.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calleno.shoppingguide.ui.widget.CleanableEditText;

/**
 * What the search-all presenter needs from its page.
 */
public interface AllSearchView {
    Activity getHostActivity();

    CleanableEditText getSearchEditText();

    LinearLayout getSearchTvBackLayout();

    TextView getSearchTextView();

    LinearLayout getRightIconLayout();

    String getSearchKeyword();

    void searchKeyword(String keyword);
}
