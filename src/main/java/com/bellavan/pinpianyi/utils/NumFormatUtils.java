/*
 * Splits an amount string into sign, integer part and decimal tail, and formats only the integer
 * part with grouping separators. The double form first turns the number into plain decimal text,
 * so both forms share the same path.
 */
package com.bellavan.pinpianyi.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Amounts for display: the integer part gets thousands separators ("12345.60" -> "12,345.60"),
 * the decimals stay as the caller formatted them.
 */
public class NumFormatUtils {

    public static String numFormat(String num) {
        if (TextUtils.isEmpty(num)) {
            return num;
        }
        String text = num.trim();
        String sign = "";
        if (text.startsWith("-")) {
            sign = "-";
            text = text.substring(1);
        }
        int point = text.indexOf('.');
        String integer = point >= 0 ? text.substring(0, point) : text;
        String decimal = point >= 0 ? text.substring(point) : "";
        try {
            // An empty integer part counts as zero, so ".5" gives "0.5" and "-.5" gives "-0.5";
            // text BigDecimal rejects, such as "1a", returns the input unchanged.
            integer = new DecimalFormat("#,##0").format(new BigDecimal(integer.isEmpty() ? "0" : integer));
        } catch (NumberFormatException e) {
            return num;
        }
        return sign + integer + decimal;
    }

    public static String numFormat(double num) {
        // stripTrailingZeros and toPlainString give text with no exponent and no trailing zeros:
        // 1200.0 becomes "1200", then "1,200".
        return numFormat(BigDecimal.valueOf(num).stripTrailingZeros().toPlainString());
    }
}
