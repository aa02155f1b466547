/*
 * initSearch wires every input back to the view's searchKeyword: a tag's text, the search button
 * with the typed text, or a related word. doSearch then saves the word in the SearchHistoryDb
 * before opening the results. loadSearchWords fills the hot and category tags from two independent
 * requests and the history tags from the local database. After every change of tags or text,
 * showBlocks recomputes which part of the page shows from the typed text and the number of tags in
 * each flow layout.
 */
package com.calleno.shoppingguide.page.search.presenter;

import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calleno.shoppingguide.model.db.Goods_Search_Hot_New;
import com.calleno.shoppingguide.model.db.SearchHistoryDb;
import com.calleno.shoppingguide.model.db.Today_Classify;
import com.calleno.shoppingguide.page.search.DtkSearchView;
import com.calleno.shoppingguide.page.search.SearchResultActivity;
import com.calleno.shoppingguide.util.http.HttpUtil;
import com.calleno.shoppingguide.util.log.LogUtil;
import com.dataoke.shoppingguide.app574088.R;
import com.google.gson.reflect.TypeToken;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own search: hot words, categories and the history as tags, related words while a word
 * is typed; a search stores its word in the history and opens the results.
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {
    private final DtkSearchView view;
    /**
     * Opened with the host activity in the constructor, so the view must have its activity when
     * the presenter is built.
     */
    private final SearchHistoryDb historyDb;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
        historyDb = new SearchHistoryDb(view.getHostActivity());
    }

    @Override
    public void initSearch() {
        // One listener serves all three tag layouts. It relies on showTags inflating every tag as
        // a TextView, and returns true to mark the click handled.
        TagFlowLayout.OnTagClickListener searchTag = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, FlowLayout parent) {
                view.searchKeyword(((TextView) tag).getText().toString());
                return true;
            }
        };
        view.getHotFlowLayout().setOnTagClickListener(searchTag);
        view.getCategoryFlowLayout().setOnTagClickListener(searchTag);
        view.getHistoryFlowLayout().setOnTagClickListener(searchTag);
        view.getRightIconLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.searchKeyword(view.getSearchKeyword());
            }
        });
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing is followed by showHistory so the emptied layout loses its tags and its
                // block hides.
                historyDb.clear();
                showHistory();
            }
        });
        view.getRelativeWordListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The related-word adapter holds Strings, so the item is the word itself.
                view.searchKeyword((String) parent.getItemAtPosition(position));
            }
        });
        view.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the field, re-evaluates the page and asks for
                // related words.
                loadRelativeWords(view.getSearchKeyword());
            }
        });
    }

    @Override
    public void loadSearchWords() {
        HttpUtil.get(view.getHostActivity(), "search/hot", new TypeToken<List<Goods_Search_Hot_New>>() {
        }.getType(), new HttpUtil.Callback<List<Goods_Search_Hot_New>>() {
            @Override
            public void onSuccess(List<Goods_Search_Hot_New> hotWords) {
                List<String> names = new ArrayList<>();
                for (Goods_Search_Hot_New hotWord : hotWords) {
                    names.add(hotWord.getName());
                }
                // Each success calls showBlocks, because a block's visibility depends on its tag
                // count.
                showTags(view.getHotFlowLayout(), names);
                showBlocks();
            }

            @Override
            public void onFailure(Exception e) {
                // A failure only logs and leaves the hot tags as they were.
                LogUtil.error("DtkSearchPresenter-hot-->" + e);
            }
        });
        HttpUtil.get(view.getHostActivity(), "categories", new TypeToken<List<Today_Classify>>() {
        }.getType(), new HttpUtil.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(List<Today_Classify> categories) {
                List<String> titles = new ArrayList<>();
                for (Today_Classify category : categories) {
                    titles.add(category.getTitle());
                }
                showTags(view.getCategoryFlowLayout(), titles);
                showBlocks();
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.error("DtkSearchPresenter-categories-->" + e);
            }
        });
        // History comes from the local database, so it shows without waiting for either request.
        showHistory();
    }

    @Override
    public void onViewResume() {
        // Reads the history afresh, picking up words saved by searches made since the last call.
        showHistory();
    }

    @Override
    public void doSearch(Goods_Search_Hot_New searchWord) {
        // The word is saved before the results open.
        historyDb.save(searchWord.getName());
        SearchResultActivity.open(view.getHostActivity(), view.getSearchEditText(), searchWord.getName());
    }

    private void showHistory() {
        showTags(view.getHistoryFlowLayout(), historyDb.list());
        showBlocks();
    }

    /**
     * With a word typed the related words cover the page; with none, the blocks that hold tags show.
     */
    private void showBlocks() {
        // Example: with "ab" typed, the related-word layer shows and all three blocks hide. With
        // the field empty, only blocks holding at least one tag show, so an empty history hides
        // its block.
        boolean typing = view.getSearchKeyword().length() > 0;
        view.getRelativeWordLayout().setVisibility(typing ? View.VISIBLE : View.GONE);
        showBlock(view.getHotListLayout(), !typing && view.getHotFlowLayout().getChildCount() > 0);
        showBlock(view.getCategoryListLayout(), !typing && view.getCategoryFlowLayout().getChildCount() > 0);
        showBlock(view.getHistoryListLayout(), !typing && view.getHistoryFlowLayout().getChildCount() > 0);
    }

    private static void showBlock(View block, boolean show) {
        block.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void loadRelativeWords(final String keyword) {
        // Called first so that clearing the field switches back to the blocks at once, even though
        // no request follows.
        showBlocks();
        if (keyword.length() == 0) {
            return;
        }
        HttpUtil.get(view.getHostActivity(), "search/related?keyword=" + Uri.encode(keyword), new TypeToken<List<String>>() {
        }.getType(), new HttpUtil.Callback<List<String>>() {
            @Override
            public void onSuccess(List<String> words) {
                // Requests are not cancelled, so replies can arrive out of order. If the reply for
                // "ab" comes after "abc" was typed, it is ignored here.
                if (keyword.equals(view.getSearchKeyword())) {
                    view.getRelativeWordListView().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                            R.layout.item_search_relative_word, words));
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.error("DtkSearchPresenter-related-->" + e);
            }
        });
    }

    private void showTags(TagFlowLayout flowLayout, List<String> words) {
        // A new TagAdapter replaces the layout's tags with one inflated item_search_tag view per
        // word; the tag click listener reads these views back as TextViews.
        flowLayout.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                TextView tag = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tag, parent, false);
                tag.setText(word);
                return tag;
            }
        });
    }
}
