/*
 * Hosts the index tabs in one activity. initView builds one bar button per title, reads a push
 * category id from the launch intent, then shows tab 0; later intents do the same and ask the home
 * tab to follow the push. Tabs are made on first show and kept, hidden, afterwards, so each keeps
 * its state; currentTab records the shown one and steers both the bar's selection and where the
 * back key goes first.
 */
package com.calleno.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calleno.shoppingguide.cache.push.CidCache;
import com.calleno.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.calleno.shoppingguide.page.index.editor.IndexEditorSayFragment;
import com.calleno.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.calleno.shoppingguide.page.index.home.IndexHomeFragment;
import com.calleno.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.calleno.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.calleno.shoppingguide.ui.activity.base.BaseActivity;
import com.dataoke.shoppingguide.app574088.R;

/**
 * The start activity: a bottom bar of the index tabs over the shown tab. Switching shows one tab
 * and hides the others. An intent with a category id ("cid") from a push opens that category on
 * the home tab.
 */
public class IndexActivity extends BaseActivity {
    /**
     * Order matters: a title's index is the index newTab and tabTakesKey switch on, and the
     * array's length sizes tabs.
     */
    private static final int[] TAB_TITLES = {R.string.tab_home, R.string.tab_ddq, R.string.tab_nine,
            R.string.tab_editor, R.string.tab_collect, R.string.tab_personal};

    /**
     * Static and public, set true when an intent carries a cid; nothing here resets it.
     */
    public static boolean isFromPush = false;

    private final Fragment[] tabs = new Fragment[TAB_TITLES.length];
    private LinearLayout tabBar;
    /**
     * -1 until the first showTab, so that call hides nothing.
     */
    private int currentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tabBar = (LinearLayout) findViewById(R.id.linear_index_tabs);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            TextView tab = (TextView) LayoutInflater.from(this).inflate(R.layout.item_index_tab, tabBar, false);
            tab.setText(TAB_TITLES[i]);
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
            tabBar.addView(tab);
        }
        // The push is read before the first tab is shown, so the cached category id is already set
        // when the home tab is created.
        handlePush(intent);
        showTab(0);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return IndexDdqNewFragment.newInstance("tab_ddq");
            case 2:
                return IndexNineNewFragment.newInstance("tab_nine");
            case 3:
                return IndexEditorSayFragment.newInstance("tab_editor");
            case 4:
                return IndexCollectFragment.newInstance("tab_collect");
            case 5:
                return IndexPersonalFragment.newInstance("tab_personal");
            // Index 0, and any index without a case, gives the home tab.
            default:
                return IndexHomeFragment.newInstance("tab_home");
        }
    }

    public void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Showing the tab already shown skips the hide and only shows it again.
        if (currentTab >= 0 && currentTab != index) {
            transaction.hide(tabs[currentTab]);
        }
        // A tab is added to the container the first time it is shown and only shown or hidden
        // afterwards, so this code never recreates its fragment.
        if (tabs[index] == null) {
            tabs[index] = newTab(index);
            transaction.add(R.id.frame_index_content, tabs[index]);
        } else {
            transaction.show(tabs[index]);
        }
        // commitNow applies the change before returning, so currentTab and the bar match what is
        // on screen when showTab returns.
        transaction.commitNow();
        currentTab = index;
        refreshTitleBar();
    }

    /**
     * Marks the shown tab in the bottom bar.
     */
    public void refreshTitleBar() {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == currentTab);
        }
    }

    /**
     * Hides the home tab's back-to-top button, as after its list starts over at the top.
     */
    public void refreshBackTop() {
        // Read through a static getter that may return null, in which case nothing happens.
        RelativeLayout floatButton = IndexHomeFragment.getRelativeFloatBtn();
        if (floatButton != null) {
            floatButton.setVisibility(View.GONE);
        }
    }

    private void handlePush(Intent pushIntent) {
        String cid = pushIntent.getStringExtra("cid");
        // Only an intent with a cid touches the cache; without one the last push's id and the flag
        // stay as they were.
        if (cid != null) {
            CidCache.setPushCid(cid);
            isFromPush = true;
        }
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // A new intent always switches to home, even without a cid, before the home tab is told to
        // navigate.
        handlePush(newIntent);
        showTab(0);
        IndexHomeFragment.handlePushNavigation();
    }

    /**
     * The back key goes first to the shown tab, and leaves the app when the tab does not take it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is offered to the tab; a true answer consumes it, otherwise the base
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && tabTakesKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean tabTakesKey(int keyCode, KeyEvent event) {
        // Tabs 3 and 4 have no case, so back there goes straight to the base class; the others
        // answer through static methods of their fragment classes.
        switch (currentTab) {
            case 0:
                return IndexHomeFragment.handleBackKey(keyCode, event);
            case 1:
                return IndexDdqNewFragment.isNotBackKey(keyCode, event);
            case 2:
                return IndexNineNewFragment.isNotBackKey(keyCode, event);
            case 5:
                return IndexPersonalFragment.isNotBackKey(keyCode, event);
            default:
                return false;
        }
    }
}
