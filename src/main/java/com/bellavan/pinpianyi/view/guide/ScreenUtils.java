package com.bellavan.pinpianyi.view.guide;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen sizes for the guide and the views that lay out by the design draft (375 x 667).
 */
public class ScreenUtils {
    private static final float DESIGN_WIDTH = 375f;
    private static final float DESIGN_HEIGHT = 667f;

    public static int dpToPx(Context context, float dp) {
        // Truncated: 1.5 dp at density 3 is 4.5 px, which becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * A width of the design draft scaled to this screen's width.
     */
    public static float getWidthByZoom(float designWidth) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // System metrics, not the activity's. Example: 100 design units on a 1080 px wide screen
        // is 100 * 1080 / 375 = 288 px.
        return designWidth * dm.widthPixels / DESIGN_WIDTH;
    }

    /**
     * A height of the design draft scaled to this screen's height.
     */
    public static float getHeightByZoom(float designHeight) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // Example: 100 design units on a 1920 px tall screen is 100 * 1920 / 667 ≈ 287.9 px.
        return designHeight * dm.heightPixels / DESIGN_HEIGHT;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the system defines no such dimen.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
