package com.bellavan.pinpianyi.tools;

import android.content.Context;

/**
 * The home toasts already shown, by id (own preferences file, so they can be dropped together).
 */
public class ToastListPrefrences {
    private static final String NAME = "toast_list";

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background; the value can be read from these preferences
        // right away.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
