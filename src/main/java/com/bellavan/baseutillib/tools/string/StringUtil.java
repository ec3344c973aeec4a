package com.bellavan.baseutillib.tools.string;

import java.util.regex.Pattern;

public class StringUtil {

    /**
     * True for null, "" and blank text, and for the text "null".
     */
    public static boolean isEmpty(String str) {
        // Also true for "NULL" or " null ", since the check ignores case and surrounding spaces.
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * Hides the middle of a phone number: 13812345678 gives 138****5678. Shorter text comes back as it is.
     */
    public static String phoneFade(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Longer text keeps all its tail: 138123456789 gives 138****56789.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * True when the text is one or more digits and nothing else.
     */
    public static boolean isAllNumber(String str) {
        // Only ASCII digits count. Empty text is false.
        return str != null && Pattern.matches("^[0-9]+$", str);
    }
}
