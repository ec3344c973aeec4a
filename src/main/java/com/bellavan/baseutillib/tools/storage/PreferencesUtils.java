/*
 * Static wrappers over one private SharedPreferences file. Every put writes with commit, so it
 * blocks until the data is written and returns whether the write succeeded.
 */
package com.bellavan.baseutillib.tools.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings kept in one SharedPreferences file.
 * Defaults when a key is absent: getString null, getInt -1, getBoolean false.
 */
public class PreferencesUtils {
    public static final String PREFERENCE_NAME = "ppy_preferences";

    private static SharedPreferences sp(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        return sp(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, null);
    }

    public static boolean putInt(Context context, String key, int value) {
        return sp(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        // -1 doubles as the not-found value, so a stored -1 cannot be told apart from a missing
        // key.
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        // Reading a key that was stored with another type throws ClassCastException.
        return sp(context).getInt(key, defaultValue);
    }

    public static boolean putFloat(Context context, String key, float value) {
        return sp(context).edit().putFloat(key, value).commit();
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return sp(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as false, the same as a stored false.
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return sp(context).getBoolean(key, defaultValue);
    }

    /**
     * Removes the key, so the getters answer their defaults again.
     */
    public static boolean clearKeyData(Context context, String key) {
        return sp(context).edit().remove(key).commit();
    }
}
