/*
 * Opens the home screen's tab 5, the personal page, and checks the signed-in and signed-out views,
 * the entry rows, sharing, version checks and the title bar fading in as the page scrolls. Intents
 * the page starts are read one at a time from the activity's shadow. For that reason setUp throws
 * away whatever opening the tab started, so each test reads only the intents its own clicks
 * produce. Sign-in state goes through LoginStateUtil, and a pause and resume of the controller
 * makes the page show it.
 */
package com.calleno.shoppingguide.page.index.personal;

import static com.calleno.shoppingguide.ServerTestHelper.startServer;
import static com.calleno.shoppingguide.ServerTestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calleno.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.calleno.shoppingguide.page.index.aindex.IndexActivity;
import com.calleno.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.calleno.shoppingguide.page.personal.setting.UserSettingActivity;
import com.calleno.shoppingguide.util.http.HttpUtil;
import com.calleno.shoppingguide.util.log.LoginStateUtil;
import com.dataoke.shoppingguide.app574088.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class IndexPersonalFragmentTest {
    private StubServer server;
    private ActivityController<IndexActivity> controller;
    private View page;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        ((ViewGroup) controller.get().findViewById(R.id.linear_index_tabs)).getChildAt(5).performClick();
        page = controller.get().getSupportFragmentManager().getFragments().get(1).getView();
        // Discards any intent started while opening the tab, so started() in the tests sees only
        // intents from clicks.
        shadowOf(controller.get()).getNextStartedActivity();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Takes and removes the next started intent. Each call reads a different one.
     */
    private Intent started() {
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void followsSignInAndSignOutFromTheSettings() throws Exception {
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_personal_login_register).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.linear_personal_save_money_base).getVisibility());

        // Saving a user and then pausing and resuming switches the page to the signed-in view.
        // That view shows the name and the value 38.0 that the stub server provides.
        LoginStateUtil.saveUser(RuntimeEnvironment.getApplication(), "dan", "");
        controller.pause().resume();
        waitFor(() -> page.findViewById(R.id.linear_personal_save_money_base).getVisibility() == View.VISIBLE);
        assertEquals("dan", text(R.id.tv_personal_user_name));
        assertEquals("38.0", text(R.id.tv_personal_save_money_value));
        assertEquals(View.GONE, page.findViewById(R.id.tv_personal_login_register).getVisibility());

        page.findViewById(R.id.linear_personal_to_setting).performClick();
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class, started()).setup().get();
        // Signing out finishes the settings screen. The next resume brings back the sign-in prompt
        // and hides the savings row.
        settings.findViewById(R.id.linear_setting_logout).performClick();
        assertTrue(settings.isFinishing());
        controller.pause().resume();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_personal_login_register).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.linear_personal_save_money_base).getVisibility());
    }

    @Test
    public void entriesOpenTheirTabActivityOrWebPageAndShareOffersTheLink() throws Exception {
        page.findViewById(R.id.linear_personal_foot).performClick();
        assertEquals(BrowseGoodsActivity.class.getName(), started().getComponent().getClassName());
        page.findViewById(R.id.linear_personal_help).performClick();
        // The help and cart rows start intents whose data is a page URL under HttpUtil.baseUrl.
        assertEquals(HttpUtil.baseUrl + "page/help", started().getDataString());
        page.findViewById(R.id.linear_to_my_car).performClick();
        assertEquals(HttpUtil.baseUrl + "page/cart", started().getDataString());

        page.findViewById(R.id.linear_personal_share).performClick();
        // The share intent is started later, so the test waits for it. The intent that is started
        // wraps the real share intent in EXTRA_INTENT, and that inner intent's text ends with the
        // download page path.
        waitFor(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("page/download"));

        // The favourites row switches tabs instead of starting an activity: the fragment at index
        // 2 is shown and the personal page at index 1 is hidden.
        page.findViewById(R.id.linear_personal_favorite).performClick();
        IndexCollectFragment collect = (IndexCollectFragment) controller.get().getSupportFragmentManager().getFragments().get(2);
        assertFalse(collect.isHidden());
        assertTrue(controller.get().getSupportFragmentManager().getFragments().get(1).isHidden());
    }

    @Test
    public void versionChecksTellTheLatestOrOpenTheNewerDownload() throws Exception {
        assertEquals("1.0.0", text(R.id.tv_personal_version_name_old));
        page.findViewById(R.id.linear_personal_update_old).performClick();
        waitFor(() -> "已是最新版本".equals(text(R.id.tv_personal_version_name_notification_old)));

        // The stub server offers version 1.2.0 to this check. That shows a notice and the download
        // status row, and opens the download URL with apk=pro.
        page.findViewById(R.id.linear_personal_update_pro).performClick();
        waitFor(() -> "发现新版本 1.2.0".equals(text(R.id.tv_personal_version_name_notification_pro)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_download_status).getVisibility());
        assertEquals(HttpUtil.baseUrl + "page/download?apk=pro", started().getDataString());
    }

    @Test
    public void titleBarTurnsOpaqueAsThePageScrollsDown() {
        View title = page.findViewById(R.id.linear_personal_title_base);
        // Pending main-looper work runs before scrolling, so the page is laid out when scrollTo is
        // called.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Scrolling down by 60 gives a title background alpha of 127, and scrolling back to 0
        // makes it fully transparent.
        page.findViewById(R.id.scroll_personal).scrollTo(0, 60);
        assertEquals(127, android.graphics.Color.alpha(((ColorDrawable) title.getBackground()).getColor()));
        page.findViewById(R.id.scroll_personal).scrollTo(0, 0);
        assertEquals(0, android.graphics.Color.alpha(((ColorDrawable) title.getBackground()).getColor()));
    }

    @Test
    public void aFailedVersionCheckSaysSoAndChangesNothing() throws Exception {
        // When the version check fails, a toast shows, the notice stays empty and the download row
        // stays hidden.
        server.failing = "/versions";
        page.findViewById(R.id.linear_personal_update_pro).performClick();
        waitFor(() -> "网络不给力，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(R.id.tv_personal_version_name_notification_pro));
        assertEquals(View.GONE, page.findViewById(R.id.linear_download_status).getVisibility());
    }
}
