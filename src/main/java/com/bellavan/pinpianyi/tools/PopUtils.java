package com.bellavan.pinpianyi.tools;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Dims the screen behind a popup (0.5f while it shows, 1f when it is dismissed).
 */
public class PopUtils {

    public static void changeBgAlpha(Activity activity, float alpha) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        // Exactly 1f clears the dim flag and any other value, e.g. 0.5f, sets it. The window alpha
        // is set in both cases.
        if (alpha == 1f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Changed attributes apply only once they are set back on the window.
        activity.getWindow().setAttributes(params);
    }
}
