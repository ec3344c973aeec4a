package com.bellavan.baseutillib.tools.image;

import android.content.Context;

import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Glide transformation: rounded corners with a radius given in dp.
 */
public class GlideRoundTransform extends RoundedCorners {

    public GlideRoundTransform(Context context, int radiusDp) {
        super(Math.max(1, DensityUtil.dip2px(context, radiusDp)));
    }
}
