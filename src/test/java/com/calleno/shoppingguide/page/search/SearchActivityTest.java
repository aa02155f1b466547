/*
 * Drives the search page under Robolectric against a local StubServer. Each test starts the server
 * and builds the activity, then waits until the first fragment shows both its hot-word and
 * category lists. It then taps views and reads the keyword extra of the next started activity to
 * learn what was searched. The tests cover searching and the history it builds and clears, related
 * words for typed text, a blank field, the second pager page's search-all button, and the result
 * page's empty and error layouts with reload.
 */
package com.calleno.shoppingguide.page.search;

import static com.calleno.shoppingguide.ServerTestHelper.startServer;
import static com.calleno.shoppingguide.ServerTestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app574088.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.StubServer;

/**
 * A fixed 360 by 640 dp screen gives every view a real measured size; the touch near the keyword
 * field's right edge in the second test is placed by that measured width.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SearchActivityTest {
    private StubServer server;
    private ActivityController<SearchActivity> controller;
    private View page;

    @Before
    public void setUp() throws Exception {
        // The server is started before the activity is built, so the page's first loads, which
        // setUp waits for below, have something to answer them.
        server = startServer();
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        // The search page is the fragment at index 0 of the activity's fragment manager; the
        // search-all test reaches the one at index 1 after moving the view pager.
        page = controller.get().getSupportFragmentManager().getFragments().get(0).getView();
        // Both lists are awaited rather than checked at once because they turn visible only after
        // their answers arrive, so no assertion races those first loads.
        waitFor(() -> page.findViewById(R.id.linear_hot_list).getVisibility() == View.VISIBLE
                && page.findViewById(R.id.linear_category_list).getVisibility() == View.VISIBLE);
    }

    @After
    public void tearDown() {
        // Each test gets its own server, so server state such as failing or per-user favourites
        // never leaks from one test into the next.
        server.stop();
    }

    private void type(String text) {
        ((EditText) page.findViewById(R.id.edt_search_keyword)).setText(text);
    }

    /**
     * Robolectric's getNextStartedActivity consumes the intent it returns, so each call reports
     * one search and gives null once nothing new was started, which is how a search that does
     * nothing is detected.
     */
    private String searchedWord() {
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        return started == null ? null : started.getStringExtra("keyword");
    }

    private ViewGroup history() {
        return (ViewGroup) page.findViewById(R.id.flowlayout_search_history);
    }

    @Test
    public void typedWordOpensResultsAndEntersHistoryUntilCleared() throws Exception {
        // Before any search has been made, the history section stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.linear_history_list).getVisibility());
        type("裙");
        page.findViewById(R.id.linear_right_icon_search).performClick();
        Intent results = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("裙", results.getStringExtra("keyword"));

        // The started intent is fed to a real result activity, so the keyword's trip to the server
        // is checked end to end; exactly two goods rows are expected for this keyword.
        SearchResultActivity resultActivity = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
        RecyclerView list = (RecyclerView) resultActivity.findViewById(R.id.recycler_goods_list);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("裙", ((TextView) resultActivity.findViewById(R.id.tv_goods_list_title)).getText().toString());

        ((ViewGroup) page.findViewById(R.id.flowlayout_search_hot)).getChildAt(1).performClick();
        // Tapping the second hot-word tag, just above, searches that word at once, so its word is
        // the keyword of the next started activity.
        assertEquals("坚果礼盒", searchedWord());
        type("");
        // The field is emptied, then the activity is paused and resumed; after the resume the
        // history must show, newest first, so "坚果礼盒" is at index 0 and the earlier "裙" at index 1.
        controller.pause().resume();
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_history_list).getVisibility());
        assertEquals("坚果礼盒", ((TextView) history().getChildAt(0)).getText().toString());
        assertEquals("裙", ((TextView) history().getChildAt(1)).getText().toString());

        // Clearing must remove every tag and hide the whole history section again.
        page.findViewById(R.id.linear_clear_history).performClick();
        assertEquals(0, history().getChildCount());
        assertEquals(View.GONE, page.findViewById(R.id.linear_history_list).getVisibility());
    }

    @Test
    public void relatedWordsFollowTheTypedWordAndAnEmptyFieldSearchesNothing() throws Exception {
        type("连");
        ListView related = (ListView) page.findViewById(R.id.list_relative_search_word);
        // Related words arrive asynchronously after typing, so the test waits until the list has
        // an adapter before checking it.
        waitFor(() -> related.getAdapter() != null);
        // While related words show, the hot list is hidden; for "连" exactly one related word is
        // expected.
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_search_word_relative).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.linear_hot_list).getVisibility());
        assertEquals(1, related.getAdapter().getCount());
        // A click with a null view at position 0 is enough to search the first related word.
        related.performItemClick(null, 0, 0);
        assertEquals("连衣裙", searchedWord());

        EditText edit = (EditText) page.findViewById(R.id.edt_search_keyword);
        // A bare ACTION_UP (down and event times 0, meta state 0) at x = width - 2, y = 5 must
        // empty the field; with a 300 px wide field it would land at x = 298.
        edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, edit.getWidth() - 2, 5, 0));
        assertEquals("", edit.getText().toString());
        // A field of only spaces must search nothing: no activity is started, the related words
        // are hidden and the hot list comes back.
        type("   ");
        page.findViewById(R.id.linear_right_icon_search).performClick();
        assertNull(searchedWord());
        assertEquals(View.GONE, page.findViewById(R.id.layout_search_word_relative).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_hot_list).getVisibility());
    }

    @Test
    public void searchAllSearchesTheTypedWord() {
        ((android.support.v4.view.ViewPager) controller.get().findViewById(R.id.viewpager)).setCurrentItem(1);
        // Pager page 1 is made current, and its fragment, second in the manager, has its own
        // keyword field and a search-all button.
        View all = controller.get().getSupportFragmentManager().getFragments().get(1).getView();
        ((EditText) all.findViewById(R.id.edt_search_keyword)).setText("耳机");
        all.findViewById(R.id.linear_right_icon_search_all).performClick();
        assertEquals("耳机", searchedWord());
    }

    @Test
    public void resultsShowEmptyLayoutAndErrorLayoutWithReload() throws Exception {
        // A keyword no goods title holds is expected to leave the result page showing its empty
        // layout.
        Intent none = new Intent(controller.get(), SearchResultActivity.class).putExtra("keyword", "无此商品");
        SearchResultActivity empty = Robolectric.buildActivity(SearchResultActivity.class, none).setup().get();
        waitFor(() -> empty.findViewById(R.id.relative_empty_base).getVisibility() == View.VISIBLE);

        // While failing is "/goods", every request whose path starts with it gets a 500 from the
        // server, so this result page must fall back to its error layout.
        server.failing = "/goods";
        Intent intent = new Intent(controller.get(), SearchResultActivity.class).putExtra("keyword", "裙");
        SearchResultActivity failed = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        waitFor(() -> failed.findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE);
        // failing is cleared before the reload tap, so the reload's request succeeds, two rows
        // fill in, and the error layout is hidden again.
        server.failing = null;
        failed.findViewById(R.id.btn_error_reload).performClick();
        RecyclerView list = (RecyclerView) failed.findViewById(R.id.recycler_goods_list);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, failed.findViewById(R.id.linear_error_reload).getVisibility());
    }
}
