package com.bellavan.baseutillib.tools.common;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.bellavan.baseutillib.tools.system.DensityUtil;

/**
 * Gives a view a rounded, outlined background drawn in code.
 */
public class ShapeUtil {

    /**
     * @param radius      corner radius in dp
     * @param strokeWidth outline width in dp
     * @param strokeColor outline colour
     * @param solidColor  fill colour
     */
    public static void setShape(Context context, View view, int radius, int strokeWidth, int strokeColor, int solidColor) {
        // A new drawable is made on every call and replaces the view's background. Radius and
        // outline width are converted from dp to pixels first.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(DensityUtil.dip2px(context, radius));
        drawable.setStroke(DensityUtil.dip2px(context, strokeWidth), strokeColor);
        drawable.setColor(solidColor);
        view.setBackground(drawable);
    }
}
