/*
 * Reuses the home category page for the nine-nine tab. It gives the presenter a 9.9 price cap and
 * takes the float button widgets from the nine-nine tab's static holders, so every nine-nine page
 * drives the same button.
 */
package com.calleno.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calleno.shoppingguide.page.index.home.HomeCategoryFragment;
import com.calleno.shoppingguide.page.index.home.presenter.HomeCategoryPresenterImpl;
import com.dataoke.shoppingguide.app574088.R;

/**
 * A nine-nine page: the category's goods at 9.9 or less, as a home category page lists them,
 * with the nine-nine tab's float button.
 */
public class NineNewListFragment extends HomeCategoryFragment {

    public static NineNewListFragment newInstance(String title, int categoryID) {
        Bundle args = new Bundle();
        // The id is passed as a decimal string, so 12 becomes "12".
        args.putString("category_id", "" + categoryID);
        args.putString("category_name", title);
        NineNewListFragment fragment = new NineNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** The category's goods at the nine-nine price cap. */
    @Override
    public void initPresenter() {
        // The cap is added to each goods request as max_price=9.9.
        presenter = new HomeCategoryPresenterImpl(this, "9.9");
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // These widgets come from IndexNineNewFragment statics, not from this page's own layout.
        return IndexNineNewFragment.getFloatBtnContainer();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexNineNewFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        // Both number texts are looked up inside the shared number layout on each call.
        return (TextView) getFloatBtnNumLayout().findViewById(R.id.tv_float_btn_num_current);
    }

    @Override
    public TextView getTotalNumText() {
        return (TextView) getFloatBtnNumLayout().findViewById(R.id.tv_float_btn_num_total);
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexNineNewFragment.getFloatBtnToTopLayout();
    }
}
