/*
 * Lists the views and host activity that an EditorSayView implementation hands out through
 * getters, so other code can drive the page without touching its fields.
 */
package com.calleno.shoppingguide.page.index.editor;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

public interface EditorSayView {

    SwipeToLoadLayout getSwipeToLoadLayout();

    AdvancedWebView getWebView();

    Activity getHostActivity();


    ProgressBar getProgressBar();

    Button getReloadButton();

    LinearLayout getLinearErrorReload();
}
