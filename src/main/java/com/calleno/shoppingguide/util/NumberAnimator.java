/*
 * Counts a text view from 0 up to a number over the given milliseconds, writing each frame's value
 * through PriceFormatter; for 99.9 the text passes values such as "42.17" and ends on "99.9".
 */
package com.calleno.shoppingguide.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.calleno.shoppingguide.util.format.PriceFormatter;

/**
 * Counts a text view up from 0 to a number.
 */
public class NumberAnimator {
    public static void animate(final TextView textView, float number, long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, number);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setText(PriceFormatter.format((Float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
