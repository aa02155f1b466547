/*
 * Search fragment that hands its header views to an AllSearchPresenterImpl through the
 * AllSearchView getters, and offers to search for text found on the clipboard. ButterKnife binds
 * the views in onCreateView and releases them in onDestroyView. initView wires the back button,
 * marks the fragment prepared and calls lazyLoad, which asks the presenter to set up the search
 * once isUserVisible is also set. On every start the clipboard is compared with the last stored
 * keyword, and new non-empty text brings up a confirmation dialog whose positive button opens a
 * search for it. searchKeyword runs a search directly, copying the keyword into both header fields
 * first.
 */
package com.calleno.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app574088.R;
import com.calleno.shoppingguide.cache.keyword.SearchKeywordStore;
import com.calleno.shoppingguide.model.db.Goods_Search_Hot_New;
import com.calleno.shoppingguide.page.search.presenter.AllSearchPresenter;
import com.calleno.shoppingguide.page.search.presenter.AllSearchPresenterImpl;
import com.calleno.shoppingguide.ui.fragment.base.BaseFragment;
import com.calleno.shoppingguide.ui.widget.CleanableEditText;
import com.calleno.shoppingguide.ui.widget.dialog.CustomDialog;
import com.calleno.shoppingguide.util.log.ClipboardUtil;
import com.calleno.shoppingguide.util.log.KeyboardUtil;
import com.xckj.stat.sdk.b.i;

public class AllSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, AllSearchView {

    private static String logTag = AllSearchFragment.class.getSimpleName();

    private AllSearchPresenter presenter;

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;

    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;

    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;

    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;

    /**
     * Set true at the end of onStart and false in onInvisible, so onResume repeats the clipboard
     * check only between a start and the page going invisible.
     */
    private boolean needsRefresh = false;

    //设置从剪切板获取到的关键词信息
    private void checkClipboardKeyword() {
        // Offers the clipboard text only when it differs from the stored last keyword and is
        // non-empty, and stores it at once, whether the user later accepts or cancels, so the same
        // text is not offered twice. Example: stored "shoes" and clipboard "hat" shows the dialog
        // and stores "hat"; the onResume check right after then finds them equal and shows
        // nothing. The stored keyword must not be null, as equals is called on it.
        String historyKeyword = SearchKeywordStore.getLastKeyword();
        String keyword = ClipboardUtil.getClipboardText();
        if (!historyKeyword.equals(keyword)) {
            if (keyword != null && !keyword.equals("")) {
                showKeywordDialog(keyword);
                SearchKeywordStore.saveLastKeyword(keyword);
            }
        }
    }

    /**
     * Puts categoryTag into the arguments bundle under key category_tag; arguments are kept when
     * the framework recreates the fragment.
     */
    public static AllSearchFragment newInstance(String categoryTag) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", categoryTag);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //显示关键词确认对话框
    private void showKeywordDialog(String keyword) {
        // With no host activity there is nothing to build the dialog on, so the clipboard offer is
        // dropped, though checkClipboardKeyword has already stored the keyword.
        if (mActivity != null) {
            String alertText = "" + keyword + "";
            SpannableString spannableString = new SpannableString(alertText);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("")), 6, alertText.length() - 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            CustomDialog.AlertDialogBuilder alertDialogBuilder = new CustomDialog.AlertDialogBuilder(mActivity);
            alertDialogBuilder.setMessage(spannableString);
            // Builds the same kind of item searchKeyword builds (act 1, name and describe both the
            // keyword) but passes it to presenter.openSearch instead of doSearch, and leaves the
            // header fields untouched.
            alertDialogBuilder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Goods_Search_Hot_New searchHotNew = new Goods_Search_Hot_New();
                    searchHotNew.setAct(1);
                    searchHotNew.setName(keyword);
                    searchHotNew.setDescribe(keyword);
                    if (presenter != null) {
                        presenter.openSearch(searchHotNew);
                    }
                }
            });
            alertDialogBuilder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialogBuilder.create().show();
        }
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume after onStart this repeats the check onStart just ran; the keyword
        // saved there makes it a no-op unless the clipboard changed in between.
        if (needsRefresh) {
            checkClipboardKeyword();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageStarted) {
            i.d();
        }
        // Clearing the flag makes later resumes skip the clipboard check until onStart sets it
        // again.
        needsRefresh = false;
    }

    @Override
    protected void lazyLoad() {
        // There is no first-load guard here, so initSearch runs on every call with both flags
        // true; presenter must already be set by initPresenter, since it is not null-checked.
        if (isUserVisible && isPrepared) {
            presenter.initSearch();
        }
    }

    @Override
    protected void initView() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard from the edit box before finishing the host activity; the
                // null check skips hiding when the field is not bound.
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideSoftInput(edtSearchKeyword, 0);
                }
                mActivity.finish();
            }
        });
        // isPrepared must be set before lazyLoad, which otherwise returns without doing anything.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new AllSearchPresenterImpl(this);
    }

    public String getSearchKeyword() {
        // Returns the edit box text trimmed, or an empty string when the field is unbound; for
        // example "  shoes " gives "shoes".
        String keyword = "";
        if (edtSearchKeyword != null) {
            keyword = "" + edtSearchKeyword.getText().toString();
            keyword = keyword.trim();
        }
        return keyword;
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getSearchTvBackLayout() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getSearchTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearchAll;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding follows the base class building the view, so the @Bind fields are filled only
        // from here on.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check runs before needsRefresh is set, so every start checks the clipboard whatever
        // the flag holds.
        checkClipboardKeyword();
        needsRefresh = true;
        i.b(logTag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container supplies only layout parameters and the fragment
        // framework attaches the view later.
        this.rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    public void searchKeyword(String keyword) {
        // Null or empty keywords are ignored, but a keyword of only spaces passes, since it is not
        // trimmed. The views and presenter are used without null checks, so this only works while
        // the view is bound.
        if (keyword != null && !keyword.equals("")) {
            if (keyword.length() > 0) {
                Goods_Search_Hot_New searchHotNew = new Goods_Search_Hot_New();
                searchHotNew.setAct(1);
                searchHotNew.setName(keyword);
                searchHotNew.setDescribe(keyword);
                edtSearchKeyword.setText(keyword);
                tvSearchKeyword.setText(keyword);
                // Moves the cursor to the end of the text just written, so further typing appends
                // to the keyword.
                edtSearchKeyword.setSelection(keyword.length());
                presenter.doSearch(searchHotNew);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super finishes and nulls every bound field, which is why the back-button
        // listener and getSearchKeyword check edtSearchKeyword for null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
