/*
 * Glide bitmap transformation that centre-crops an image to the requested size, then rounds its
 * corners with a radius fixed in pixels at construction. equals, hashCode and the disk cache key
 * all derive from that pixel radius, so Glide can reuse cached results.
 */
package com.bellavan.baseutillib.tools.image;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: the picture centre-cropped with rounded corners, radius given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.bellavan.baseutillib.tools.image.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(Context context, int radiusDp) {
        // Converts dp to px once. The floor of 1 keeps the radius positive: 8 dp at density 3
        // gives 24 px, and 0 dp gives 1.
        this.radius = Math.max(1, DensityUtil.dip2px(context, radiusDp));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first, so the corners are rounded on the bitmap at its final size.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
