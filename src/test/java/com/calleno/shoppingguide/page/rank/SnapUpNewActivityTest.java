/*
 * Launches the ranking screen with a title extra and checks its category tabs, the ranked goods of
 * each page, the float button that scrolls back to the top, the footprint list of tapped goods,
 * and the empty and error layouts against a stub server. launch() stores the new activity in a
 * field and waits until 7 tabs exist, so every helper works on the latest launch. shownPage()
 * finds the visible list fragment again after each tab switch. Page visits are counted from log
 * lines tagged StatAgent.
 */
package com.calleno.shoppingguide.page.rank;

import static com.calleno.shoppingguide.ServerTestHelper.startServer;
import static com.calleno.shoppingguide.ServerTestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calleno.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.dataoke.shoppingguide.app574088.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SnapUpNewActivityTest {
    private StubServer server;
    private SnapUpNewActivity activity;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void launch() throws Exception {
        // The title extra also appears in the page-visit log line that visits() counts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnapUpNewActivity.class)
                .putExtra("intent_title", "榜单");
        activity = Robolectric.buildActivity(SnapUpNewActivity.class, intent).setup().get();
        waitFor(() -> tabs().getChildCount() == 7);
    }

    /**
     * The tab layout's first child is the strip that holds one view per tab.
     */
    private ViewGroup tabs() {
        return (ViewGroup) activity.getTabLayout().getChildAt(0);
    }

    /**
     * Returns the first non-null fragment with a user-visible hint. It throws an AssertionError
     * when none is shown.
     */
    private SnapUpListFragment shownPage() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.getUserVisibleHint()) {
                return (SnapUpListFragment) fragment;
            }
        }
        throw new AssertionError("no page shown");
    }

    /**
     * Counts only log lines that match this message exactly, so a visit logged under another title
     * is not counted.
     */
    private static long visits() {
        return ShadowLog.getLogsForTag("StatAgent").stream().filter(log -> log.msg.equals("event page_visit 榜单")).count();
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEachCategoryRankedBySalesAndScrollsBackToTop() throws Exception {
        launch();
        assertEquals("女装", ((TextView) tabs().getChildAt(0)).getText().toString());
        RecyclerView list = shownPage().getRecyclerView();
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(View.GONE, shownPage().getLoadingLayout().getVisibility());
        assertEquals("毛呢外套", text(list, 0, R.id.tv_goods_title));
        assertEquals("¥67.9", text(list, 0, R.id.tv_goods_price));
        assertEquals("券5元", text(list, 0, R.id.tv_goods_coupon));
        assertEquals("已售8371件", text(list, 0, R.id.tv_goods_sales));
        assertEquals("连衣裙", text(list, 1, R.id.tv_goods_title));

        // Position 9 is the 10th item, and the list holds 10. The float button therefore shows 10
        // of 10, and clicking it scrolls back until position 0 is the first visible item.
        list.scrollToPosition(9);
        waitFor(() -> activity.getFloatBtnLayout().getVisibility() == View.VISIBLE);
        assertEquals("10", activity.getCurrentNumText().getText().toString());
        assertEquals("10", activity.getTotalNumText().getText().toString());
        activity.getFloatBtnToTopLayout().performClick();
        waitFor(() -> ((android.support.v7.widget.LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 0);

        // Taking the count before the switch lets the test check that moving to the tab at index
        // 2, the page with cid 3, logs exactly one more visit.
        long visits = visits();
        tabs().getChildAt(2).performClick();
        waitFor(() -> shownPage().getCid() == 3 && shownPage().getRecyclerView().getChildCount() > 0);
        assertEquals(visits + 1, visits());
        assertEquals("手撕面包", text(shownPage().getRecyclerView(), 0, R.id.tv_goods_title));

        activity.findViewById(R.id.linear_snap_up_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTappedGoodsOpensItsDetailAndTheFootprintListsItFirst() throws Exception {
        launch();
        RecyclerView list = shownPage().getRecyclerView();
        waitFor(() -> list.getChildCount() > 1);
        // Two goods are tapped in turn. The footprint screen then lists the last tapped, position
        // 0, first.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("page/goods?id=9&"));

        BrowseGoodsActivity browse = Robolectric.buildActivity(BrowseGoodsActivity.class).setup().get();
        RecyclerView footprint = (RecyclerView) browse.findViewById(R.id.recycler_goods_list);
        waitFor(() -> footprint.getChildCount() == 2);
        assertEquals("毛呢外套", text(footprint, 0, R.id.tv_goods_title));
        assertEquals("连衣裙", text(footprint, 1, R.id.tv_goods_title));
    }

    @Test
    public void aSecondRankScreenLeavesTheFirstItsOwnFloatButton() throws Exception {
        launch();
        SnapUpNewActivity first = activity;
        SnapUpListFragment page = shownPage();
        launch();
        // A second launch replaces the activity field. The first screen's list page must still
        // hold the float button that belongs to the first screen.
        assertSame(first.findViewById(R.id.relative_float_btn), page.getFloatBtnLayout());
    }

    @Test
    public void showsEmptyLayoutForCategoryWithoutGoods() throws Exception {
        launch();
        // The tab at index 6 is the page with cid 7, for which the stub server returns no goods,
        // so its empty layout shows.
        tabs().getChildAt(6).performClick();
        waitFor(() -> shownPage().getCid() == 7 && shownPage().getEmptyBaseLayout().getVisibility() == View.VISIBLE);
    }

    @Test
    public void showsErrorLayoutWhenServerFailsAndReloads() throws Exception {
        // While the goods path fails, the first page shows its error layout. After the failure is
        // cleared, its reload button fills the list and hides the error.
        server.failing = "/goods";
        launch();
        waitFor(() -> shownPage().getErrorReloadLayout().getVisibility() == View.VISIBLE);
        server.failing = null;
        shownPage().getErrorReloadButton().performClick();
        waitFor(() -> shownPage().getRecyclerView().getChildCount() > 0);
        assertEquals(View.GONE, shownPage().getErrorReloadLayout().getVisibility());
    }
}
