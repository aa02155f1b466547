/*
 * ButterKnife binder that copies six header views of AllSearchFragment's layout into the
 * fragment's fields and clears them again. bind looks up each id in source and casts it to the
 * type of the field it fills, so a missing id or a view of another class makes binding fail at
 * that field. unbind sets the same six fields to null.
 */
package com.calleno.shoppingguide.page.search;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app574088.R;
import com.calleno.shoppingguide.ui.widget.CleanableEditText;

public class AllSearchFragment$$ViewBinder<T extends AllSearchFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.linear_left_back = finder.castView(finder.findRequiredView(source, R.id.linear_left_back,
                "field 'linear_left_back'"), R.id.linear_left_back, "field 'linear_left_back'");
        target.linearSearchEditBac = finder.castView(finder.findRequiredView(source, R.id
                .linear_search_keyword_bac, "field 'linearSearchEditBac'"), R.id.linear_search_keyword_bac,
                "field 'linearSearchEditBac'");
        target.edtSearchKeyword = finder.castView(finder.findRequiredView(source, R.id
                .edt_search_keyword, "field 'edtSearchKeyword'"), R.id.edt_search_keyword, "field 'edtSearchKeyword'");
        target.linearSearchTvBac = finder.castView(finder.findRequiredView(source, R.id
                .linear_search_keyword_tv_bac, "field 'linearSearchTvBac'"), R.id.linear_search_keyword_tv_bac,
                "field 'linearSearchTvBac'");
        target.tvSearchKeyword = finder.castView(finder.findRequiredView(source, R.id
                .tv_search_keyword, "field 'tvSearchKeyword'"), R.id.tv_search_keyword, "field 'tvSearchKeyword'");
        target.linearRightIconSearchAll = finder.castView(finder.findRequiredView(source, R.id
                .linear_right_icon_search_all, "field 'linearRightIconSearchAll'"), R.id.linear_right_icon_search_all,
                "field 'linearRightIconSearchAll'");
    }

    /**
     * Reached through ButterKnife.unbind in the fragment's onDestroyView, after which these fields
     * stay null until the next bind.
     */
    @Override
    public void unbind(T target) {
        target.linear_left_back = null;
        target.linearSearchEditBac = null;
        target.edtSearchKeyword = null;
        target.linearSearchTvBac = null;
        target.tvSearchKeyword = null;
        target.linearRightIconSearchAll = null;
    }
}
