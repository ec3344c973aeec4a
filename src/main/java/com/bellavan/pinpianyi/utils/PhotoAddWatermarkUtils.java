package com.bellavan.pinpianyi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shop display photos carry where and when they were taken: the time and the address are drawn
 * at the bottom left of a copy of the picture.
 */
public class PhotoAddWatermarkUtils {

    public static Bitmap addWatermarkToBitmap(Context context, Bitmap bitmap, String address) {
        if (bitmap == null) {
            return null;
        }
        // Draws on a mutable copy: Canvas needs a mutable bitmap, and the caller's bitmap is left
        // as it was.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        // Scales with the width, with a 12px floor; a 1080px-wide photo gets text of about 38.6px.
        float textSize = Math.max(result.getWidth() / 28f, 12f);
        paint.setTextSize(textSize);
        float margin = textSize / 2;
        // The time stamped is the moment of this call, in device time.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        // drawText's y is the baseline. The address goes on the bottom line, and the time 1.3 text
        // heights above it.
        float y = result.getHeight() - margin;
        if (!TextUtils.isEmpty(address)) {
            canvas.drawText(address, margin, y, paint);
            y -= textSize * 1.3f;
        }
        canvas.drawText(time, margin, y, paint);
        return result;
    }
}
