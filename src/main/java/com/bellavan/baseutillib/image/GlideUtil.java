package com.bellavan.baseutillib.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Loads pictures into image views with Glide.
 */
public class GlideUtil {

    public static void setImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void setImageView(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * @param defaultRes shown while loading and when the picture cannot be had
     */
    public static void setImageView(Context context, String url, ImageView imageView, int defaultRes) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    public static void setGif(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    /**
     * Like setImageView, but always fetched anew (no cache), for pictures whose url stays while the picture changes.
     */
    public static void setImageViewRandom(Context context, String url, ImageView imageView, int defaultRes) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes)
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .signature(new ObjectKey(System.currentTimeMillis())).into(imageView);
    }
}
