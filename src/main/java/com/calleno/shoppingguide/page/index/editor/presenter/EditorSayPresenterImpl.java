/*
 * Drives the editors' web page through the view's widgets. init wires the web view's clients and
 * the reload button once. load and refresh then both request the same server page. Progress
 * callbacks feed the progress bar, and loadEnded is the shared exit for finish and error. init
 * must run before load so the listeners are in place when the first page starts.
 */
package com.calleno.shoppingguide.page.index.editor.presenter;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calleno.shoppingguide.page.index.editor.EditorSayView;
import com.calleno.shoppingguide.util.http.HttpUtil;

import im.delight.android.webview.AdvancedWebView;

/**
 * The editors' page in the web view: the progress bar follows the load, a failed load shows the
 * error layout, and a refresh ends when its load does.
 */
public class EditorSayPresenterImpl implements EditorSayPresenter {
    private final EditorSayView view;

    public EditorSayPresenterImpl(EditorSayView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getWebView().getSettings().setJavaScriptEnabled(true);
        view.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                // Progress arrives as 0 to 100 from the chrome client and is copied straight into
                // the bar.
                view.getProgressBar().setProgress(progress);
            }
        });
        view.getWebView().setListener(view.getHostActivity(), new AdvancedWebView.Listener() {
            @Override
            public void onPageStarted(String url, Bitmap favicon) {
                view.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(String url) {
                loadEnded();
            }

            @Override
            public void onPageError(int errorCode, String description, String failingUrl) {
                // Ends the load first, so on failure the bar is hidden and the swipe spinner stops
                // before the error layout shows.
                loadEnded();
                view.getLinearErrorReload().setVisibility(View.VISIBLE);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
    }

    @Override
    public void load() {
        // Hiding the error layout first means a retry from the reload button starts from a clean
        // screen.
        view.getLinearErrorReload().setVisibility(View.GONE);
        view.getProgressBar().setVisibility(View.VISIBLE);
        view.getWebView().loadUrl(HttpUtil.url(view.getHostActivity(), "page/editor"));
    }

    @Override
    public void refresh() {
        // The swipe spinner a refresh starts is stopped in loadEnded once the page finishes or
        // fails.
        load();
    }

    private void loadEnded() {
        view.getProgressBar().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
    }
}
