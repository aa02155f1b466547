/*
 * Opens the home screen's tab 2 and checks its category strip, the goods of each category page,
 * pull-to-refresh and the error layout against a stub server. The screen fragment is captured in
 * setUp. Each check then finds the visible child page of the screen's pager again, because
 * clicking a category changes which page is shown.
 */
package com.calleno.shoppingguide.page.index.nine;

import static com.calleno.shoppingguide.ServerTestHelper.startServer;
import static com.calleno.shoppingguide.ServerTestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calleno.shoppingguide.page.index.aindex.IndexActivity;
import com.dataoke.shoppingguide.app574088.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class IndexNineNewFragmentTest {
    private StubServer server;
    private IndexNineNewFragment nine;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.linear_index_tabs)).getChildAt(2).performClick();
        nine = (IndexNineNewFragment) activity.getSupportFragmentManager().getFragments().get(1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Only a child fragment with a user-visible hint and an existing view counts as shown. If
     * there is none, this throws an AssertionError.
     */
    private RecyclerView shownList() {
        for (Fragment page : nine.getChildFragmentManager().getFragments()) {
            if (page.getUserVisibleHint() && page.getView() != null) {
                return (RecyclerView) page.getView().findViewById(R.id.swipe_target);
            }
        }
        throw new AssertionError("no page shown");
    }

    private String title(int position) {
        return ((TextView) shownList().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_goods_title)).getText().toString();
    }

    @Test
    public void showsTheCategoriesAndTheirGoodsAtNineNineOrLess() throws Exception {
        waitFor(() -> nine.getViewPager().getAdapter() != null);
        // The top strip's adapter holds 7 categories, and the first category's page lists one
        // item.
        assertEquals(7, nine.getTopNavigationRecycler().getAdapter().getItemCount());
        waitFor(() -> shownList().getChildCount() == 1);
        assertEquals("半身裙", title(0));

        // All 7 strip entries must be laid out before child 2 can be clicked. Clicking it moves
        // the pager to page 2, whose list holds 2 goods.
        waitFor(() -> nine.getTopNavigationRecycler().getChildCount() == 7);
        nine.getTopNavigationRecycler().getChildAt(2).performClick();
        assertEquals(2, nine.getViewPager().getCurrentItem());
        waitFor(() -> shownList().getAdapter() != null && shownList().getAdapter().getItemCount() == 2);
        assertEquals("瓜子", title(0));
        assertEquals("饼干", title(1));
    }

    @Test
    public void refreshReloadsAndAFailureShowsTheErrorLayoutUntilReloaded() throws Exception {
        waitFor(() -> nine.getViewPager().getAdapter() != null);
        // A refresh while category loading fails shows the error layout and also ends the
        // refreshing state.
        server.failing = "/categories";
        nine.getSwipeToLoadLayout().setRefreshing(true);
        waitFor(() -> nine.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        assertFalse(nine.getSwipeToLoadLayout().isRefreshing());

        server.failing = null;
        nine.getErrorReloadButton().performClick();
        // After a retry, both the error and loading layouts must be hidden before the first
        // category's goods are checked again.
        waitFor(() -> nine.getErrorReloadLayout().getVisibility() == View.GONE
                && nine.getLoadingLayout().getVisibility() == View.GONE);
        waitFor(() -> shownList().getChildCount() == 1);
        assertEquals("半身裙", title(0));
    }
}
