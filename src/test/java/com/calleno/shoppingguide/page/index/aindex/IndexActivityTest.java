/*
 * Robolectric tests of IndexActivity against a StubServer started before each test. They cover
 * categories, picks and modules, paging and refresh, goods detail and footprint, the category pop,
 * push extras, the back key, error layouts and the release of static views. Most tests call
 * launch, which waits until the home view pager has an adapter, then read the visible page through
 * shownPage. Static fields on the activity and fragments are checked directly, so each assertion
 * follows a waitFor for the server data it needs.
 */
package com.calleno.shoppingguide.page.index.aindex;

import static com.calleno.shoppingguide.ServerTestHelper.startServer;
import static com.calleno.shoppingguide.ServerTestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.calleno.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.calleno.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.calleno.shoppingguide.page.index.home.IndexHomeFragment;
import com.calleno.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleSuperBrandVH;
import com.calleno.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.calleno.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.calleno.shoppingguide.page.search.SearchActivity;
import com.dataoke.shoppingguide.app574088.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.StubServer;

/**
 * Runs on a 360 by 640 dp screen, so the layout and the visible children match what the assertions
 * count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class IndexActivityTest {
    private StubServer server;
    /**
     * Set by launch or by the test itself; the helpers below read it.
     */
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        // isFromPush is static and outlives the activity, so it is reset here for the next test.
        IndexActivity.isFromPush = false;
        server.stop();
    }

    private void launch(Intent intent) throws Exception {
        activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        // The test treats an adapter on the static viewPager as the sign that the categories have
        // loaded.
        waitFor(() -> IndexHomeFragment.viewPager.getAdapter() != null);
    }

    private View shownPage() {
        // The page the user sees is the child fragment whose user visible hint is set; the method
        // fails if none is set.
        for (Fragment page : homeFragment().getChildFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) {
                return page.getView();
            }
        }
        throw new AssertionError("no page shown");
    }

    private IndexHomeFragment homeFragment() {
        // Relies on the home fragment being the first fragment of the activity.
        return (IndexHomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private static String title(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for an item not laid out, so callers must
        // wait until that position is on screen.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_goods_title)).getText().toString();
    }

    @Test
    public void startShowsCategoriesPicksAndModulesWithPagingAndRefresh() throws Exception {
        launch(new Intent());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        // The tab strip should hold eight children, and the second one's text is checked against
        // the server's data.
        assertEquals(8, tabs.getChildCount());
        assertEquals("女装", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("大家都在搜：连衣裙", ((TextView) activity.findViewById(R.id.tv_search_keyword)).getText().toString());
        RecyclerView picks = (RecyclerView) shownPage().findViewById(R.id.swipe_target);
        // The first page of picks has 12 items; the next wait checks the modules' total text.
        waitFor(() -> picks.getAdapter().getItemCount() == 12);
        waitFor(() -> "1520728".equals(((TextView) activity.findViewById(R.id.tv_modules_home_recommend_title_total)).getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.drag_float_view_index_ad).getVisibility());
        // Closing the float ad hides its whole drag view.
        activity.findViewById(R.id.linear_float_close).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.drag_float_view_index_ad).getVisibility());

        // Scrolling to the last of the 12 items should fetch the next page, 22 items in all.
        picks.scrollToPosition(11);
        waitFor(() -> picks.getAdapter().getItemCount() == 22);
        picks.scrollToPosition(0);
        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) shownPage().findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        waitFor(() -> {
            RecyclerView.Adapter adapter = ((RecyclerView) shownPage().findViewById(R.id.swipe_target)).getAdapter();
            return adapter != null && adapter.getItemCount() == 12;
        });

        activity.findViewById(R.id.linear_title_search_bac).performClick();
        // Clicking the search bar starts SearchActivity.
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void superBrandGoodsOpensItsDetailAndEntersTheFootprint() throws Exception {
        launch(new Intent());
        RecyclerView brandGoods = (RecyclerView) activity.findViewById(R.id.recycler_super_bran_goods);
        waitFor(() -> brandGoods != null && brandGoods.getChildCount() > 0);
        // Clicking the first brand child starts nothing; the second opens a view intent for goods
        // 9, in the URL shape GoodsDetailLauncher builds.
        brandGoods.getChildAt(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        brandGoods.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, detail.getAction());
        assertTrue(detail.getDataString().contains("page/goods?id=9"));

        // The footprint page, built from the intent that the title's footprint button starts,
        // should list just that goods.
        activity.findViewById(R.id.linear_title_foot).performClick();
        Intent foot = shadowOf(activity).getNextStartedActivity();
        BrowseGoodsActivity browse = Robolectric.buildActivity(BrowseGoodsActivity.class, foot).setup().get();
        RecyclerView list = (RecyclerView) browse.findViewById(R.id.recycler_goods_list);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("毛呢外套", title(list, 0));
    }

    @Test
    public void aSuperBrandHolderBoundAgainAfterACountdownShowsItsSubtitle() throws Exception {
        launch(new Intent());
        RecyclerView picks = (RecyclerView) shownPage().findViewById(R.id.swipe_target);
        waitFor(() -> picks.findViewHolderForAdapterPosition(0) instanceof HomeModuleSuperBrandVH);
        HomeModuleSuperBrandVH holder = (HomeModuleSuperBrandVH) picks.findViewHolderForAdapterPosition(0);
        View subtitle = holder.itemView.findViewById(R.id.tv_super_brand_subtitle);
        // Binding data with show_count_down 1 hides the subtitle; the adapter's own bind at
        // position 0 must show it again, so a reused holder doesn't keep the countdown state.
        holder.bind(new Gson().fromJson("{\"module_info\":{},\"module_data\":[{\"show_count_down\":1}]}", HomePageModulesListBean.class));
        assertEquals(View.GONE, subtitle.getVisibility());
        picks.getAdapter().onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, subtitle.getVisibility());
    }

    @Test
    public void destroyingTheStartScreenReleasesItsTabsViews() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        ViewGroup tabs = (ViewGroup) controller.get().findViewById(R.id.linear_index_tabs);
        // Clicks tabs 1 and 2 so those screens are created before the activity is destroyed;
        // afterwards every static view reference checked must be null.
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(2).performClick();
        controller.destroy();
        assertNull(IndexHomeFragment.viewPager);
        assertNull(IndexDdqNewFragment.getAppBarLayout());
        assertNull(IndexNineNewFragment.appBarLayout);
    }

    @Test
    public void popGridGoesToACategoryWhoseGoodsSortByPrice() throws Exception {
        launch(new Intent());
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_today_pop).getVisibility());
        GridView grid = (GridView) activity.findViewById(R.id.grid_today_deploy_pop);
        assertEquals("精选", grid.getAdapter().getItem(0));
        assertEquals("男装", grid.getAdapter().getItem(2));
        // Clicks grid item 2; the pop closes and the pager moves to the same index.
        grid.performItemClick(null, 2, 2);
        waitFor(() -> activity.findViewById(R.id.layout_today_pop).getVisibility() == View.GONE);
        assertEquals(2, IndexHomeFragment.viewPager.getCurrentItem());

        RecyclerView list = (RecyclerView) shownPage().findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("休闲夹克", title(list, 0));
        ViewGroup order = (ViewGroup) shownPage().findViewById(R.id.order_view_today_category);
        // The third child of the order view re-sorts by price, which brings other goods to the
        // top.
        order.getChildAt(2).performClick();
        waitFor(() -> "衬衫".equals(title(list, 0)));
        assertEquals("牛仔裤", title(list, 1));
    }

    @Test
    public void pushOpensItsCategory() throws Exception {
        // A "cid" extra of "6" opens category 6; isFromPush must read false once the extra is
        // handled.
        launch(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class).putExtra("cid", "6"));
        waitFor(() -> IndexHomeFragment.viewPager.getCurrentItem() == 6);
        assertFalse(IndexActivity.isFromPush);
    }

    @Test
    public void backKeyClosesThePopFirstThenLeaves() throws Exception {
        launch(new Intent());
        activity.findViewById(R.id.linear_today_deploy).performClick();
        // A full back press is a DOWN then an UP; the first press closes the pop without
        // finishing, the second finishes.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(() -> activity.findViewById(R.id.layout_today_pop).getVisibility() == View.GONE);
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedCategoriesAndPicksShowTheirErrorLayoutsUntilReloaded() throws Exception {
        // Setting failing to a path makes the StubServer fail requests for it; clearing it lets
        // the reload succeed.
        server.failing = "/categories";
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View error = homeFragment().getView().findViewById(R.id.linear_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        server.failing = null;
        error.findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> IndexHomeFragment.viewPager.getAdapter() != null);
        assertEquals(View.GONE, error.getVisibility());

        // The same check for the picks request, with the shown page's own error layout and reload
        // button.
        server.failing = "/home/picks";
        shownPage().findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> shownPage().findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE);
        server.failing = null;
        shownPage().findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> {
            RecyclerView.Adapter picks = ((RecyclerView) shownPage().findViewById(R.id.swipe_target)).getAdapter();
            return picks != null && picks.getItemCount() == 12;
        });
    }
}
