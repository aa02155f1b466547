/*
 * Goes through Float.toString so 0.1f stays "0.1"; 12.345f rounds half up to "12.35", and 30.0
 * gives "30" through toPlainString.
 */
package com.calleno.shoppingguide.util.format;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Writes a price with at most two decimals and no trailing zeros: 12.50 as "12.5", 3.0 as "3".
 */
public class PriceFormatter {
    public static String format(float price) {
        return new BigDecimal(Float.toString(price)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
