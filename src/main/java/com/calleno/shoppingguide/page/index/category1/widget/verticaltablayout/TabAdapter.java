package com.calleno.shoppingguide.page.index.category1.widget.verticaltablayout;

/**
 * Supplies the tab count and, for each position, the tab's content, badge, weight and height.
 */
public interface TabAdapter {
    /**
     * @return tabs的总个数
     */
    int getCount();

    /**
     * @param position item 的下标
     * @return 单个item View的权重
     */
    int getTabWeight(int position);

    /**
     * @param position item 的下标
     * @return TabItem
     */
    TabView.TabItem getTab(int position);

    /**
     * @param position item 的下标
     * @return badge
     */
    TabView.TabBadge getBadge(int position);

    /**
     * @param position item 的下标
     * @return 每个tab item指定的高度
     */
    int getTabHeight(int position);
}
