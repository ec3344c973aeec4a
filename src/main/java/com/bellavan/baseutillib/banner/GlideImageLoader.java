package com.bellavan.baseutillib.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a banner image (address, file or resource) into its ImageView with Glide.
 */
public class GlideImageLoader {

    public void displayImage(Context context, Object path, ImageView imageView) {
        // The load follows context's lifecycle; a destroyed activity context makes Glide throw.
        Glide.with(context).load(path).into(imageView);
    }
}
