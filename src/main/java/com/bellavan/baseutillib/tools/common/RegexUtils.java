package com.bellavan.baseutillib.tools.common;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks for the login and registration forms.
 */
public class RegexUtils {
    /** Mainland mobile number: 11 digits starting with 1 and a second digit 3-9. */
    private static final String REGEX_PHONE = "^1[3-9]\\d{9}$";
    /** 6-12 characters, letters and digits only, with at least one of each. */
    private static final String REGEX_PASSWORD = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$";
    /** Invite code: digits only. */
    private static final String REGEX_INVITE = "^[0-9]+$";

    /**
     * Null or empty input answers false before the pattern is tried, and the pattern must match
     * the whole string.
     */
    public static boolean checkPhone(String phone) {
        return !TextUtils.isEmpty(phone) && Pattern.matches(REGEX_PHONE, phone);
    }

    public static boolean checkPassword(String password) {
        return !TextUtils.isEmpty(password) && Pattern.matches(REGEX_PASSWORD, password);
    }

    public static boolean checkInviteNum(String inviteNum) {
        return !TextUtils.isEmpty(inviteNum) && Pattern.matches(REGEX_INVITE, inviteNum);
    }
}
