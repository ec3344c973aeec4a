/*
 * Builds SpannableStrings for a TextView in which every run of digits, with an optional decimal
 * part, is coloured and, for the second style, also made bold.
 */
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
 * Highlights the amounts (numbers, with decimals) inside a notice text.
 */
public class TextViewColorUtil {

    /**
     * Matches digits with an optional dot-and-digits tail. In "pay 12.50 now" it matches 12.50,
     * while "3." matches only 3 and "-5" matches only 5.
     */
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    /**
     * Numbers in red.
     */
    public static SpannableString getSpannableStr(String text) {
        return colorNumbers(text, Color.parseColor("#FB4E44"), false);
    }

    /**
     * Numbers in orange and bold.
     */
    public static SpannableString getSpannableStrTow(String text) {
        return colorNumbers(text, Color.parseColor("#FF8A00"), true);
    }

    private static SpannableString colorNumbers(String text, int color, boolean bold) {
        // A null text gives an empty span with no styling instead of an exception.
        SpannableString span = new SpannableString(text == null ? "" : text);
        Matcher m = NUMBER.matcher(span);
        while (m.find()) {
            // EXCLUSIVE_EXCLUSIVE stops text inserted at either edge of a number from taking on
            // its colour or weight.
            span.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (bold) {
                span.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
}
