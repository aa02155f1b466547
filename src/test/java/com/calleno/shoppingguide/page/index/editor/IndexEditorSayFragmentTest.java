/*
 * Opens the home screen's tab 3, which shows a web page in an AdvancedWebView, and checks its
 * loading, progress bar, pull-to-refresh and error layout. Robolectric does not really load pages,
 * so each test feeds page events by calling the captured WebViewClient directly. It then reads the
 * last loaded URL from the web view's shadow.
 */
package com.calleno.shoppingguide.page.index.editor;

import static com.calleno.shoppingguide.ServerTestHelper.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calleno.shoppingguide.page.index.aindex.IndexActivity;
import com.calleno.shoppingguide.util.http.HttpUtil;
import com.dataoke.shoppingguide.app574088.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import im.delight.android.webview.AdvancedWebView;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class IndexEditorSayFragmentTest {
    private StubServer server;
    private IndexActivity activity;
    private AdvancedWebView webView;
    /**
     * The client the fragment installed on the web view. Calling its onPageFinished or
     * onReceivedError stands in for the page load ending.
     */
    private WebViewClient engine;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.linear_index_tabs)).getChildAt(3).performClick();
        webView = (AdvancedWebView) view(R.id.swipe_target);
        engine = shadowOf(webView).getWebViewClient();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each call looks the view up again inside the fragment at index 1 of the activity's fragment
     * list.
     */
    private View view(int id) {
        return activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(id);
    }

    @Test
    public void loadsTheEditorsPageAndHidesTheProgressWhenDone() {
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals(HttpUtil.baseUrl + "page/editor", url);
        assertEquals(View.VISIBLE, view(R.id.progress_webview_editor_say).getVisibility());
        engine.onPageFinished(webView, url);
        assertEquals(View.GONE, view(R.id.progress_webview_editor_say).getVisibility());
    }

    @Test
    public void refreshLoadsAgainAndEndsWithTheLoad() {
        // Loading a blank page first resets the last loaded URL. The assertion below can then only
        // pass if the refresh itself reloaded the editor page.
        webView.loadUrl("about:blank");
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) view(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        assertEquals(HttpUtil.baseUrl + "page/editor", shadowOf(webView).getLastLoadedUrl());
        engine.onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        assertFalse(swipe.isRefreshing());
    }

    /**
     * A second start screen is opened, and then the first one's refresh is triggered. The first
     * web view must still be the one that reloads.
     */
    @Test
    public void aSecondStartScreenLeavesTheFirstItsOwnPage() {
        IndexActivity second = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) second.findViewById(R.id.linear_index_tabs)).getChildAt(3).performClick();
        webView.loadUrl("about:blank");
        ((SwipeToLoadLayout) view(R.id.swipeToLoadLayout)).setRefreshing(true);
        assertEquals(HttpUtil.baseUrl + "page/editor", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutWhoseButtonLoadsAgain() {
        // Reports error code -2 for the URL that was just loaded, as a failed host lookup would.
        engine.onReceivedError(webView, -2, "host lookup", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, view(R.id.linear_error_reload).getVisibility());
        // The blank load resets the last URL, so the reload button has to load the page again for
        // the final assertion to pass.
        webView.loadUrl("about:blank");
        view(R.id.btn_error_reload).performClick();
        assertEquals(View.GONE, view(R.id.linear_error_reload).getVisibility());
        assertEquals(HttpUtil.baseUrl + "page/editor", shadowOf(webView).getLastLoadedUrl());
    }
}
