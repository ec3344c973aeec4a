/*
 * Rejects an edit when the text after it would have too many digits after the point.
 */
package com.bellavan.pinpianyi.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for amounts: at most the given number of places after the decimal point.
 */
public class PointLengthFilter implements InputFilter {
    private final int decimalDigits;

    public PointLengthFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would read after the edit (kept prefix, inserted part, kept
        // suffix), so pastes are judged the same way as typing.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int point = result.indexOf('.');
        if (point >= 0 && result.length() - point - 1 > decimalDigits) {
            // "" drops the insertion and null accepts it; with 2 places, typing 5 into "1.23"
            // gives "1.235" and is refused.
            return "";
        }
        return null;
    }
}
