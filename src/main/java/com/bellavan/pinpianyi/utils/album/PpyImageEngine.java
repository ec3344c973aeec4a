/*
 * A lazily created single instance that the picture selector calls to load images, album covers
 * and grid thumbnails through Glide, and to pause or resume Glide's requests. Each method checks
 * canLoad first, so no request is made for an Activity that is already destroyed.
 */
package com.bellavan.pinpianyi.utils.album;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bellavan.pinpianyi.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Image loading for the picture selector (PictureSelector v3's ImageEngine) with Glide. The
 * app's older utils.PPYImageEngine is written for Fresco views of the earlier selector API, so it
 * cannot serve here.
 */
public class PpyImageEngine implements ImageEngine {
    private static PpyImageEngine instance;

    private PpyImageEngine() {
    }

    /**
     * synchronized stops two threads from creating two instances on the first call.
     */
    public static synchronized PpyImageEngine createGlideEngine() {
        if (instance == null) {
            instance = new PpyImageEngine();
        }
        return instance;
    }

    private static boolean canLoad(Context context) {
        // Glide.with throws for a destroyed Activity, so such a context is skipped; a context that
        // is not an Activity always passes.
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (canLoad(context)) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (canLoad(context)) {
            // override makes Glide size the image for the given pixel bounds instead of the
            // ImageView's measured size.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (canLoad(context)) {
            // Covers are decoded as still bitmaps and cropped to 180×180, and the goods
            // placeholder shows while they load.
            Glide.with(context).asBitmap().load(url).override(180, 180).transform(new CenterCrop())
                    .placeholder(R.drawable.ic_default_goods_pic).into(imageView);
        }
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (canLoad(context)) {
            // Grid cells get a 200×200 centre crop, so every thumbnail fills its square.
            Glide.with(context).load(url).override(200, 200).centerCrop()
                    .placeholder(R.drawable.ic_default_goods_pic).into(imageView);
        }
    }

    @Override
    public void pauseRequests(Context context) {
        if (canLoad(context)) {
            Glide.with(context).pauseRequests();
        }
    }

    @Override
    public void resumeRequests(Context context) {
        if (canLoad(context)) {
            Glide.with(context).resumeRequests();
        }
    }
}
