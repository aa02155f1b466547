/*
 * Copies views out of an inflated fragment layout into the fields of a HomeCategoryFragment, then
 * clears them again. ButterKnife calls bind with the fragment's root view as the source, and calls
 * unbind when the fragment releases its views. Each of the eight fields pairs with one layout id,
 * and both methods must list the same fields.
 */
package com.calleno.shoppingguide.page.index.home;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app574088.R;

public class HomeCategoryFragment$$ViewBinder<T extends HomeCategoryFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup passes the same id to findRequiredView and castView. The quoted field name
        // goes into the exception ButterKnife raises when the id is missing from the layout or the
        // view has the wrong type, so binding fails at once instead of leaving a null field.
        target.recyclerGoodsList = finder.castView(finder.findRequiredView(source,
                R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
        target.mSwipeToLoadLayout = finder.castView(finder.findRequiredView(source,
                R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.orderView = finder.castView(finder.findRequiredView(source,
                R.id.order_view_today_category, "field 'orderView'"), R.id.order_view_today_category, "field 'orderView'");

        target.imageErrorReminder = finder.castView(finder.findRequiredView(source,
                R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.tvErrorReminder = finder.castView(finder.findRequiredView(source,
                R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source,
                R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(source,
                R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearLoading = finder.castView(finder.findRequiredView(source,
                R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the references to the old view tree, so the fragment can
        // outlive its views; its view getters return null until the next bind.
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.orderView = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.linearLoading = null;
    }
}
