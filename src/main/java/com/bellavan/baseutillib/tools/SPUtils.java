package com.bellavan.baseutillib.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.bellavan.baseutillib.base.BaseApplication;

/**
 * Settings store on the application context (BaseApplication.getContext()); put picks the type from the value.
 */
public class SPUtils {
    private static final String SP_NAME = "ppy_sp";
    private static SPUtils sInstance;
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance() {
        if (sInstance == null) {
            // The application context is used so the singleton holds on to no activity.
            sInstance = new SPUtils(BaseApplication.getContext());
        }
        return sInstance;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        // Boolean, Integer, Long and Float keep their type. Any other value, Double included, is
        // stored as its toString() text and must be read back as a string.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            // A null value deletes the key.
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        // The in-memory values change at once, and the disk write happens in the background with
        // no result reported.
        editor.apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }
}
