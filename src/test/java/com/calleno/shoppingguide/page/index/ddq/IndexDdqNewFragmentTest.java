/*
 * Drives the home screen's tab 1 against a stub server and checks the rounds strip, the goods of
 * the shown round, switching rounds, pull-to-refresh and the error view. openTab must run before
 * any helper, because every helper reads the ddq field it sets. shownPage and shownList resolve
 * the visible child page again on each call, since a round switch or a refresh can put a different
 * page or list in view. The stub server's timeOfDay decides which round the screen treats as
 * current, and a later refresh picks up a changed time.
 */
package com.calleno.shoppingguide.page.index.ddq;

import static com.calleno.shoppingguide.ServerTestHelper.startServer;
import static com.calleno.shoppingguide.ServerTestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calleno.shoppingguide.page.index.aindex.IndexActivity;
import com.dataoke.shoppingguide.app574088.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalTime;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class IndexDdqNewFragmentTest {
    private StubServer server;
    private IndexDdqNewFragment ddq;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // At 11:00 the test expects round 2 of 6 to be current and selected. Later changes to this
        // field take effect only on the next load.
        server.timeOfDay = LocalTime.of(11, 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The tab strip child at index 1 opens this screen. The opened fragment is then read from
     * index 1 of the activity's fragment list.
     */
    private void openTab() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.linear_index_tabs)).getChildAt(1).performClick();
        ddq = (IndexDdqNewFragment) activity.getSupportFragmentManager().getFragments().get(1);
    }

    /**
     * The pager can keep pages that are off screen, so only the child fragment with a user-visible
     * hint and an existing view counts as shown. If no such fragment exists, this throws an
     * AssertionError instead of returning null.
     */
    private View shownPage() {
        for (Fragment page : ddq.getChildFragmentManager().getFragments()) {
            if (page.getUserVisibleHint() && page.getView() != null) {
                return page.getView();
            }
        }
        throw new AssertionError("no round shown");
    }

    /**
     * Reads only the row at adapter position 0. It throws if that row has not been laid out yet,
     * so callers first wait for the list to have children.
     */
    private static String text(RecyclerView list, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Returns null while the row at that position has no bound holder, which lets waitFor
     * conditions check for it without throwing.
     */
    private static View round(RecyclerView rounds, int position) {
        RecyclerView.ViewHolder holder = rounds.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private RecyclerView shownList() throws Exception {
        waitFor(() -> ((RecyclerView) shownPage().findViewById(R.id.swipe_target)).getChildCount() > 0);
        return (RecyclerView) shownPage().findViewById(R.id.swipe_target);
    }

    @Test
    public void showsTheRoundsWithTheCurrentOneAndSwitchesAndRefreshesThem() throws Exception {
        openTab();
        waitFor(() -> ddq.getViewPager().getAdapter() != null);
        assertEquals(2, ddq.getViewPager().getCurrentItem());
        RecyclerView rounds = ddq.getIndicator();
        // Waits for all 6 rounds and for position 4 to be bound, because the click further down
        // needs that row's view.
        waitFor(() -> rounds.getAdapter().getItemCount() == 6 && round(rounds, 4) != null);
        assertEquals("抢购中", ((TextView) round(rounds, 2).findViewById(R.id.tv_round_state)).getText().toString());
        assertTrue(round(rounds, 2).isSelected());
        RecyclerView list = shownList();
        assertEquals("针织开衫", text(list, R.id.tv_goods_title));
        assertEquals("已售6938件", text(list, R.id.tv_goods_sales));

        round(rounds, 4).performClick();
        assertEquals(4, ddq.getViewPager().getCurrentItem());
        waitFor(() -> "羽绒服".equals(text(shownList(), R.id.tv_goods_title)));
        assertEquals("即将开抢", text(shownList(), R.id.tv_goods_sales));
        assertTrue(round(rounds, 4).isSelected());

        // Moving the clock to 16:00 before refreshing makes the same round report sales instead of
        // its upcoming state.
        server.timeOfDay = LocalTime.of(16, 0);
        ((SwipeToLoadLayout) shownPage().findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        waitFor(() -> "已售4776件".equals(text(shownList(), R.id.tv_goods_sales)));
    }

    @Test
    public void failedRoundsShowTheErrorViewUntilRetried() throws Exception {
        server.failing = "/ddq";
        openTab();
        waitFor(() -> ddq.getErrorLayout().getVisibility() == View.VISIBLE);
        server.failing = null;
        ddq.getRetryButton().performClick();
        waitFor(() -> ddq.getViewPager().getAdapter() != null);
        assertEquals(View.GONE, ddq.getErrorLayout().getVisibility());
        assertEquals("针织开衫", text(shownList(), R.id.tv_goods_title));
    }
}
