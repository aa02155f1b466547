/*
 * Sort bar built in code: the constructor adds one equal-width text option per SORTS entry,
 * labelled from NAMES at the same index, and selects the default without calling back. A tap
 * recolours the options through select and reports the stored sort name to the listener, if one is
 * set.
 */
package com.calleno.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app574088.R;

/**
 * The sort bar of a goods list: default, by sales, by price. A tap picks the order, shows it picked
 * and tells the listener the server's sort name ("" for the default).
 */
public class GoodsListOrderByView extends LinearLayout {

    public interface OnOrderChangedListener {
        void onOrderChanged(String sort);
    }

    /**
     * SORTS and NAMES are parallel arrays and must keep the same length and order.
     */
    private static final String[] SORTS = {"", "sales", "price"};
    private static final int[] NAMES = {R.string.order_default, R.string.order_sales, R.string.order_price};
    private OnOrderChangedListener listener;
    private String sort = "";

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < SORTS.length; i++) {
            TextView option = new TextView(context);
            option.setText(NAMES[i]);
            option.setGravity(Gravity.CENTER);
            final int index = i;
            option.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the option that is already selected reports its sort again; repeats
                    // are not skipped.
                    select(index);
                    if (listener != null) {
                        listener.onOrderChanged(sort);
                    }
                }
            });
            // Zero width with weight 1 gives every option an equal share of the bar.
            addView(option, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(0);
    }

    public void setOnOrderChangedListener(OnOrderChangedListener listener) {
        this.listener = listener;
    }

    private void select(int index) {
        sort = SORTS[index];
        // Casts every child to TextView, so the bar must hold only the options added above.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == index ? R.color.colorPrimary : R.color.color_title));
        }
    }
}
