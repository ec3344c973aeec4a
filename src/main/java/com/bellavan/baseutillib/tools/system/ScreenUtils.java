package com.bellavan.baseutillib.tools.system;

import android.content.Context;

/**
 * Screen size in pixels and the status bar height of the context's display.
 */
public class ScreenUtils {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Height of the system status bar, 0 when the system gives none.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the system has no such dimension, hence the check.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // In pixels, already scaled for the display density.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
