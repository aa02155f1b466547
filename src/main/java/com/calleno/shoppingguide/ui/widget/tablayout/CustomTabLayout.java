/*
 * Tab row for a ViewPager inside a horizontal scroll: setupWithViewPager rebuilds one TextView tab
 * per adapter page in a single LinearLayout strip and links the pager both ways, with taps setting
 * the page and page changes calling selectTab. selectTab restyles all tabs and scrolls to the
 * selected one, so text sizes and the scroll offset must be set before setup to affect the first
 * selection.
 */
package com.calleno.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app574088.R;

/**
 * A scrolling row of text tabs, one a page of its ViewPager; a page without a title has none shown.
 * The selected tab takes its own colour and text size and scrolls to the start, moved by the
 * scroll offset; a tap on a tab turns the pager to its page.
 */
public class CustomTabLayout extends HorizontalScrollView {
    private final LinearLayout tabStrip;
    /**
     * These sizes go to TextView.setTextSize, which reads them as sp.
     */
    private float normalTextSize = 14.0F;
    private float selectedTextSize = 14.0F;
    /**
     * Added to the selected tab's left edge when scrolling: with a tab at 300 px and an offset of
     * -100, the row scrolls to 200, leaving 100 px of the row before the tab.
     */
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTabTextSize(float normalSize, float selectedSize) {
        normalTextSize = normalSize;
        selectedTextSize = selectedSize;
    }

    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    /**
     * Builds a tab for each page of the pager's adapter, titled with its page title.
     */
    public void setupWithViewPager(final ViewPager viewPager) {
        tabStrip.removeAllViews();
        // The pager must already have its adapter, as its count and titles are read here.
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = getResources().getDimensionPixelSize(R.dimen.tab_padding);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // An untitled tab is GONE but still in the strip, so the child index still equals the
            // page index.
            tab.setVisibility(TextUtils.isEmpty(tab.getText()) ? GONE : VISIBLE);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextSize(selected ? selectedTextSize : normalTextSize);
            tab.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.colorPrimary : R.color.color_title));
            if (selected) {
                // getLeft comes from the last layout, so before the strip is laid out it is still
                // 0.
                smoothScrollTo(tab.getLeft() + scrollOffset, 0);
            }
        }
    }
}
