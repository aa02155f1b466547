/*
 * Exposes each view of the favourites page to CollectPresenterImpl, which sets listeners, text and
 * visibility on them, so the page and presenter must agree on what every getter returns.
 */
package com.calleno.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * What the favourites presenter needs from its page.
 */
public interface CollectView {
    Activity getViewActivity();

    /**
     * CollectPresenterImpl treats a null return as the page's views being gone and then drops any
     * late server response.
     */
    RecyclerView getRecyclerGoodsList();

    /**
     * Its parent must contain relative_empty_base, which the presenter shows when the list is
     * empty.
     */
    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessage();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    /**
     * Must contain btn_to_login, which the presenter wires to the sign-in page.
     */
    LinearLayout getNotLoginLayout();

    LinearLayout getCollectManageLayout();

    TextView getCollectManageText();

    LinearLayout getCollectDeleteLayout();

    LinearLayout getAllBaseLayout();

    LinearLayout getAllCbxLayout();

    CheckBox getCheckboxCollectAll();

    TextView getCollectAllRemind();

    TextView getCollectAllBracket1();

    TextView getCollectAllNum();

    TextView getCollectAllBracket2();

    LinearLayout getInvalidBaseLayout();

    LinearLayout getInvalidCbxLayout();

    CheckBox getCheckboxCollectInvalid();

    TextView getCollectInvalidRemind();

    TextView getCollectInvalidBracket1();

    TextView getCollectInvalidNum();

    TextView getCollectInvalidBracket2();
}
