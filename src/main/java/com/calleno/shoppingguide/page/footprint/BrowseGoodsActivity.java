/*
 * Reuses the search results page, changing only its title and the list it requests, which is built
 * from the browsed goods ids.
 */
package com.calleno.shoppingguide.page.footprint;

import android.text.TextUtils;

import com.calleno.shoppingguide.page.search.SearchResultActivity;
import com.calleno.shoppingguide.util.intent.GoodsDetailLauncher;
import com.dataoke.shoppingguide.app574088.R;

import java.util.List;

/**
 * The footprint: the goods opened before, newest first, in the results' list.
 */
public class BrowseGoodsActivity extends SearchResultActivity {

    @Override
    protected String getListTitle() {
        return getString(R.string.footprint_title);
    }

    @Override
    protected String getListPath() {
        // With ids 12 and 7 the path is goods?ids=12,7; with none it is null rather than a request
        // for an empty list.
        List<String> ids = GoodsDetailLauncher.getBrowsedIds(this);
        return ids.isEmpty() ? null : "goods?ids=" + TextUtils.join(",", ids);
    }
}
