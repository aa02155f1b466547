/*
 * An abstract FrameLayout base whose only constructor takes a Context; the nested TabItem and
 * TabBadge types declare no members.
 */
package com.calleno.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * Subclasses must implement the Checkable methods, since this base class leaves them to them.
 */
public abstract class TabView extends FrameLayout implements Checkable {
    public TabView(Context context) {
        super(context);
    }

    /** A tab's content. */
    public static class TabItem {
    }

    /** A tab's badge. */
    public static class TabBadge {
    }
}
