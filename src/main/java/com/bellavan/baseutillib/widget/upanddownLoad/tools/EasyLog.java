package com.bellavan.baseutillib.widget.upanddownLoad.tools;

import android.util.Log;

/**
 * Log of the up/download helper; quiet unless debug mode is on.
 */
public class EasyLog {
    /**
     * Off by default; logs, including urls and file paths, appear only after setDebugMode(true).
     */
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void d(String tag, String msg) {
        if (debugMode) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
