package com.bellavan.pinpianyi.widget.time;

import android.content.Context;

/**
 * Size conversions for the time and list widgets.
 */
public class SizeConvertUtil {
    public static int dpTopx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
