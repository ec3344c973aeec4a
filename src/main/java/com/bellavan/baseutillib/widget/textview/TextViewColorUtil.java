package com.bellavan.baseutillib.widget.textview;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Notices with their amounts (numbers, with any ¥ and decimals) picked out in red.
 */
public class TextViewColorUtil {
    private static final int RED = Color.parseColor("#FF3B30");
    private static final Pattern AMOUNT = Pattern.compile("¥?\\d+(\\.\\d+)?");

    public static SpannableString getSpannableStr(String text) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        Matcher m = AMOUNT.matcher(span);
        while (m.find()) {
            span.setSpan(new ForegroundColorSpan(RED), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * As getSpannableStr, the amounts also in bold.
     */
    public static SpannableString getSpannableStrTow(String text) {
        SpannableString span = getSpannableStr(text);
        Matcher m = AMOUNT.matcher(span);
        while (m.find()) {
            span.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
