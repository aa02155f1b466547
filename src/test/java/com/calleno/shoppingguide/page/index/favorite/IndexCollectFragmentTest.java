/*
 * Opens the home screen's tab 4, the favourites list, and checks the sign-in gate, manage mode,
 * deleting checked goods and error recovery against a stub server. A signed-out user is sent to
 * the login screen both when the tab opens and from the button. A signed-in user, saved through
 * LoginStateUtil before the tab opens, gets the list loaded at once. The controller field is kept
 * so the activity can be paused and resumed, which makes the page notice a changed sign-in.
 */
package com.calleno.shoppingguide.page.index.favorite;

import static com.calleno.shoppingguide.ServerTestHelper.startServer;
import static com.calleno.shoppingguide.ServerTestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calleno.shoppingguide.page.index.aindex.IndexActivity;
import com.calleno.shoppingguide.page.personal.login.UserLoginActivity;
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
public class IndexCollectFragmentTest {
    private StubServer server;
    /**
     * Kept so tests can pause and resume the activity and read the intents it started.
     */
    private ActivityController<IndexActivity> controller;
    private View page;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The tab strip child at index 4 opens this screen. Its view is read from the fragment at
     * index 1.
     */
    private void openTab() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        ((ViewGroup) controller.get().findViewById(R.id.linear_index_tabs)).getChildAt(4).performClick();
        page = controller.get().getSupportFragmentManager().getFragments().get(1).getView();
    }

    private RecyclerView list() {
        return (RecyclerView) page.findViewById(R.id.swipe_target);
    }

    private String text(int position, int id) {
        return ((TextView) list().findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void signedOutLeadsToSignInAfterWhichTheFavouritesShow() throws Exception {
        openTab();
        // Opening the tab while signed out has already started the login screen. Taking that
        // intent here leaves the button's own intent as the next one to read.
        Intent login = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_not_login).getVisibility());
        page.findViewById(R.id.btn_to_login).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

        // The login screen is built from the captured intent, so it starts the way the app
        // launched it.
        UserLoginActivity loginActivity = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        ((EditText) loginActivity.findViewById(R.id.edt_login_name)).setText("  ");
        loginActivity.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        assertFalse(loginActivity.isFinishing());
        ((EditText) loginActivity.findViewById(R.id.edt_login_name)).setText("amy");
        loginActivity.findViewById(R.id.btn_login).performClick();
        waitFor(loginActivity::isFinishing);
        assertEquals("amy", LoginStateUtil.getUserName(loginActivity));

        // Pausing and resuming the activity makes the favourites page see the new sign-in and load
        // 4 goods.
        controller.pause().resume();
        waitFor(() -> list().getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, page.findViewById(R.id.linear_not_login).getVisibility());
        assertEquals("手撕面包", text(0, R.id.tv_goods_title));
        assertEquals("已失效", text(1, R.id.tv_goods_sales));
    }

    @Test
    public void manageChecksInvalidOrAllAndDeletesWhatIsChecked() throws Exception {
        // The user is saved before the tab opens, so no login screen is started and the list loads
        // right away.
        LoginStateUtil.saveUser(RuntimeEnvironment.getApplication(), "bob", "");
        openTab();
        waitFor(() -> list().getAdapter().getItemCount() == 4);
        // This delete is clicked before manage mode is on.
        page.findViewById(R.id.linear_collect_delete).performClick();
        page.findViewById(R.id.linear_collect_manage).performClick();
        assertEquals("完成", ((TextView) page.findViewById(R.id.tv_collect_manage)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_collect_delete).getVisibility());
        waitFor(() -> list().getChildAt(0).findViewById(R.id.checkbox_collect_goods).getVisibility() == View.VISIBLE);
        // In manage mode, tapping an item starts no detail screen.
        list().getChildAt(0).performClick();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        page.findViewById(R.id.linear_collect_delete).performClick();

        // The invalid-items checkbox reports 2 checked while select-all stays unchecked. Deleting
        // then leaves 4 - 2 = 2 goods.
        page.findViewById(R.id.linear_invalid_cbx).performClick();
        assertEquals("2", ((TextView) page.findViewById(R.id.tv_collect_invalid_num)).getText().toString());
        assertTrue(((CheckBox) page.findViewById(R.id.checkbox_collect_invalid)).isChecked());
        assertFalse(((CheckBox) page.findViewById(R.id.checkbox_collect_all)).isChecked());
        page.findViewById(R.id.linear_collect_delete).performClick();
        waitFor(() -> list().getAdapter().getItemCount() == 2);
        assertEquals("蓝牙耳机", text(1, R.id.tv_goods_title));

        // With select-all checked, deleting removes every remaining item, and the empty layout
        // appears.
        page.findViewById(R.id.linear_all_cbx).performClick();
        assertTrue(((CheckBox) page.findViewById(R.id.checkbox_collect_all)).isChecked());
        page.findViewById(R.id.linear_collect_delete).performClick();
        waitFor(() -> page.findViewById(R.id.relative_empty_base).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutUntilReloaded() throws Exception {
        LoginStateUtil.saveUser(RuntimeEnvironment.getApplication(), "cat", "");
        // With the stub server set to fail this path, the first load ends in the error layout.
        server.failing = "/favorites";
        openTab();
        waitFor(() -> page.findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE);
        server.failing = null;
        // Opening the tab sends more than one load; one that failed late shows the error again.
        waitFor(() -> {
            // The retry button is clicked only while the error layout shows. The loop ends once
            // all 4 goods are listed and the error layout is gone.
            if (page.findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE) {
                page.findViewById(R.id.btn_error_reload).performClick();
            }
            return list().getAdapter().getItemCount() == 4
                    && page.findViewById(R.id.linear_error_reload).getVisibility() == View.GONE;
        });
    }
}
