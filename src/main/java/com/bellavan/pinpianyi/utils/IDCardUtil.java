/*
 * Checks a resident ID number. The input is normalised, and its length picks the rule. Both
 * lengths must pass the region and birth-date checks, and 18-place numbers must also match their
 * weighted check character.
 */
package com.bellavan.pinpianyi.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 居民身份证号校验 (GB 11643): 18 places, a region code, a real birth date not in the future, and
 * the ISO 7064 MOD 11-2 check character; the old 15-place numbers (date without century) are
 * accepted when region and date are valid.
 */
public class IDCardUtil {
    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final int[] PROVINCES = {11, 12, 13, 14, 15, 21, 22, 23, 31, 32, 33, 34, 35, 36, 37, 41, 42, 43,
            44, 45, 46, 50, 51, 52, 53, 54, 61, 62, 63, 64, 65, 71, 81, 82, 91};

    public static boolean idCardValidate(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }
        // Trimming and upper-casing let a lowercase x pass as the check character.
        String id = idCard.trim().toUpperCase(Locale.ROOT);
        if (id.length() == 15) {
            // The old form has no century or check character; e.g. "850101" at places 6 to 12 is
            // checked as "19850101".
            return id.matches("\\d{15}") && provinceOk(id) && dateOk("19" + id.substring(6, 12));
        }
        if (id.length() != 18 || !id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        if (!provinceOk(id) || !dateOk(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits is multiplied by the weight at its place.
            sum += (id.charAt(i) - '0') * WEIGHT[i];
        }
        // The remainder 0 to 10 indexes CHECK; e.g. a sum of 24 gives 24 % 11 = 2, so the last
        // character must be 'X'.
        return CHECK[sum % 11] == id.charAt(17);
    }

    private static boolean provinceOk(String id) {
        int code = Integer.parseInt(id.substring(0, 2));
        for (int p : PROVINCES) {
            if (p == code) {
                return true;
            }
        }
        return false;
    }

    private static boolean dateOk(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Strict parsing rejects dates that do not exist, such as 19990230, instead of rolling
        // them into March.
        format.setLenient(false);
        try {
            Date birth = format.parse(yyyyMMdd);
            // The date must not be later than the current time, and the year must be 1900 or
            // later.
            return birth != null && !birth.after(new Date()) && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
