package com.bellavan.baseutillib.tools.immersivebar;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;

/**
 * Tints the status bar of an activity with a colour resource.
 */
public class StatusBarUtil {
    private final Activity activity;
    private boolean tintEnabled;

    public StatusBarUtil(Activity activity) {
        this.activity = activity;
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such dimension.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        this.tintEnabled = enabled;
    }

    /**
     * Paints the status bar with the colour resource while tinting is enabled.
     */
    public void setStatusBarTintResource(int res) {
        // Does nothing until tinting is enabled, and nothing below API 21, where
        // Window.setStatusBarColor does not exist.
        if (!tintEnabled || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // res must be a colour resource id, not a colour value.
        window.setStatusBarColor(activity.getResources().getColor(res));
    }
}
