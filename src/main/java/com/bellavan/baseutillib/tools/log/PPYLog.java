/*
 * Info logging that writes only while isDebug is true; a null message prints as "null".
 */
package com.bellavan.baseutillib.tools.log;

import android.util.Log;

/**
 * App log.
 */
public class PPYLog {
    public static boolean isDebug = true;

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
