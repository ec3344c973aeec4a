/*
 * Keeps one app-wide large-text switch as a boolean in the private "settings" preferences file,
 * and hands out that file and key so views can watch it.
 */
package com.bellavan.baseutillib.widget.bigtxt;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 文字大小
 */
public class FontSizeManager {

    private static final String PREFS_NAME = "settings";
    private static final String KEY_BIG_FONT = "big_font_enabled";

    public static boolean isBigFontEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Returns false when the key has never been written.
        return prefs.getBoolean(KEY_BIG_FONT, false);
    }

    public static void setBigFontEnabled(Context context, boolean enabled) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // apply() changes the in-memory value at once and writes to disk asynchronously.
        prefs.edit().putBoolean(KEY_BIG_FONT, enabled).apply();
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getPreferenceKey() {
        return KEY_BIG_FONT;
    }
}
