package com.quabevik.libmarsview.utils;

import android.content.Context;

/**
 * The application context, set by MarsConfig.init.
 */
public class AppContext {
    private static Context context;

    public static void init(Context appContext) {
        // Keeps the application context, never the one passed, so an Activity passed in is not
        // held.
        context = appContext.getApplicationContext();
    }

    /**
     * Null until init has run.
     */
    public static Context getContext() {
        return context;
    }
}
