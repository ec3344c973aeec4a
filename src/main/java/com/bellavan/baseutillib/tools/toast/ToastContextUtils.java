package com.bellavan.baseutillib.tools.toast;

import android.content.Context;

/**
 * Holds the application context the toast helpers show their toasts with.
 */
public class ToastContextUtils {
    private static Context sContext;

    public static void init(Context context) {
        // The application context, so the static field does not keep an activity alive.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
