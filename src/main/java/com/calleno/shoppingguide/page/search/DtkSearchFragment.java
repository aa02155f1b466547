/*
 * Search fragment that binds a header, a related-word panel and hot, category and history tag
 * groups, and hands them to a DtkSearchPresenterImpl through the DtkSearchView getters.
 * initPresenter must have created the presenter before onResume or lazyLoad reach it, since
 * neither checks for null. initView wires the back button, marks the fragment prepared and calls
 * lazyLoad, which, once isUserVisible is also set, starts the presenter's search setup and word
 * loading at most once per instance. searchKeyword fills both header fields and asks the presenter
 * to search, while ButterKnife binds the views in onCreateView and releases them in onDestroyView.
 */
package com.calleno.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app574088.R;
import com.calleno.shoppingguide.model.db.Goods_Search_Hot_New;
import com.calleno.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.calleno.shoppingguide.page.search.presenter.DtkSearchPresenterImpl;
import com.calleno.shoppingguide.ui.fragment.base.BaseFragment;
import com.calleno.shoppingguide.ui.widget.CleanableEditText;
import com.calleno.shoppingguide.util.log.KeyboardUtil;
import com.xckj.stat.sdk.b.i;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, DtkSearchView {

    private static String logTag = DtkSearchFragment.class.getSimpleName();

    private DtkSearchPresenter presenter;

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

    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;

    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;

    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;

    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;

    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;

    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    /**
     * Guards lazyLoad so initSearch and loadSearchWords run once per fragment instance; it is
     * never reset, so a view recreated for the same instance does not run them again.
     */
    private boolean isFirstLoad = false;

    public static DtkSearchFragment newInstance(String categoryTag) {
        Bundle bundle = new Bundle();
        // Stores categoryTag in the arguments bundle under key category_tag, which the framework
        // keeps when it recreates the fragment.
        bundle.putString("category_tag", categoryTag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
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
        // Runs on every resume, not only the first, and needs presenter already set.
        presenter.onViewResume();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Unlike AllSearchFragment, no flag is reset when the page becomes invisible.
        if (isPageStarted) {
            i.d();
        }
    }

    @Override
    protected void lazyLoad() {
        // Example: visible before prepared does nothing; initView then sets isPrepared and calls
        // again, which runs both presenter calls and sets isFirstLoad, so any later call does
        // nothing.
        if (isUserVisible && isPrepared) {
            if (!isFirstLoad) {
                presenter.initSearch();
                presenter.loadSearchWords();
                isFirstLoad = true;
            }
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
        // isPrepared must be set before lazyLoad, which otherwise returns without loading.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new DtkSearchPresenterImpl(this);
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
    public Intent getHostIntent() {
        // mActivity is used without a null check, so this works only while it is set.
        return mActivity.getIntent();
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
        return linearRightIconSearch;
    }

    /**
     * This and the getters below hand bound views to the presenter unchanged, and return null
     * after onDestroyView has unbound them.
     */
    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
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
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getRelativeWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeWordListView() {
        return list_relative_search_word;
    }

    @Override
    public void onStart() {
        super.onStart();
        i.b(logTag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState) {
        // attachToRoot is false, so the container supplies only layout parameters and the fragment
        // framework attaches the view later.
        this.rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    public void searchKeyword(String keyword) {
        // Null or empty keywords are ignored, but one of only spaces passes since it is not
        // trimmed. The keyword goes into both header fields with the cursor at its end, then a
        // Goods_Search_Hot_New with act 1 and name and describe set to it goes to
        // presenter.doSearch; views and presenter are used unchecked, so the view must be bound.
        if (keyword != null && !keyword.equals("")) {
            if (keyword.length() > 0) {
                Goods_Search_Hot_New searchHotNew = new Goods_Search_Hot_New();
                searchHotNew.setAct(1);
                searchHotNew.setName(keyword);
                searchHotNew.setDescribe(keyword);
                edtSearchKeyword.setText(keyword);
                tvSearchKeyword.setText(keyword);
                edtSearchKeyword.setSelection(keyword.length());
                presenter.doSearch(searchHotNew);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super finishes and nulls every bound field, which is why getSearchKeyword and
        // the back-button listener check edtSearchKeyword for null.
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
