/*
 * Renders views into bitmaps over a white background. One method draws a view at its current size
 * and inserts the image into the media store. The other measures and lays out the view at an exact
 * size first, so it can render a view that has never been shown. The activity passed to the
 * constructor supplies the content resolver and sends the broadcast.
 */
package com.bellavan.pinpianyi.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Pictures of views: a view drawn into a bitmap (as shown, or laid out at a given size) and saved
 * to the gallery.
 */
public class SavePhoto {
    private final Activity activity;

    public SavePhoto(Activity activity) {
        this.activity = activity;
    }

    /**
     * 保存view的图片到相册
     */
    public void SaveBitmapFromView(View view) throws ParseException {
        // Math.max(…, 1) stops createBitmap from throwing on a view that has not been laid out yet
        // (size 0); such a view gives a 1×1 white image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB_8888 bitmap is fully transparent, so any area the view does not paint ends up
        // white.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        String name = "IMG_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        // insertImage returns the new item's content URI as a string, or null if the insert
        // failed; the scan broadcast is sent only on success.
        String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, name, name);
        if (url != null) {
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(url)));
        }
    }

    /**
     * 按给定大小布局view并画成图片（view 可以还没有显示）
     */
    public Bitmap createBitmapInflater(View view, int width, int height) {
        // EXACTLY forces the given pixel size whatever the view's layout params say, and layout
        // must run before draw so that children have positions.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getMeasuredWidth(), 1), Math.max(view.getMeasuredHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
