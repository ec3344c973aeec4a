package com.bellavan.pinpianyi.utils;

import android.util.Log;

/**
 * Log helper for the app; the one-argument forms log under the app tag.
 */
public class LogUtils {
    /**
     * Used by the one-argument forms; e has no one-argument form.
     */
    private static final String TAG = "pinpianyi";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
