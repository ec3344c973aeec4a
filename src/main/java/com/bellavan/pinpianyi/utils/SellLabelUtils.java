/*
 * Builds a spannable with zero, one or two tags followed by the goods name, and sets it on the
 * TextView. When both tags are present, the self-support tag comes first. Each tag's text is
 * covered by a TagSpan, which replaces the characters with a rounded coloured box whose text is
 * three quarters of the view's text size. getSize reserves the box width and draw paints into it,
 * so the two must compute the same width.
 */
package com.bellavan.pinpianyi.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

/**
 * Goods names with their sell label (专享价…) and, for the shop's own goods, a "自营" tag shown
 * as small rounded tags in front of the name.
 */
public class SellLabelUtils {
    private static final int LABEL_BG = 0xFFE74141;
    private static final int SELF_SUPPORT_BG = 0xFF4E8DFF;
    private static final String SELF_SUPPORT = "自营";

    public static void setSellLabe(String sellLabel, String goodsName, TextView textView) {
        // With no self-support flag, only the sell label, if there is one, goes before the name.
        setSellLabe(null, sellLabel, goodsName, textView);
    }

    /**
     * @param selfSupportFlag "1" for the shop's own goods
     */
    public static void setSellLabe(String selfSupportFlag, String sellLabel, String goodsName, TextView textView) {
        if (textView == null) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        float textSize = textView.getTextSize();
        if ("1".equals(selfSupportFlag)) {
            appendTag(builder, SELF_SUPPORT, SELF_SUPPORT_BG, textSize);
        }
        if (!TextUtils.isEmpty(sellLabel)) {
            appendTag(builder, sellLabel, LABEL_BG, textSize);
        }
        // A null name shows as empty, so the view still shows the tags alone.
        builder.append(goodsName == null ? "" : goodsName);
        textView.setText(builder);
    }

    private static void appendTag(SpannableStringBuilder builder, String tag, int color, float textSize) {
        int start = builder.length();
        builder.append(tag);
        builder.setSpan(new TagSpan(color, textSize * 0.75f), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The space after each tag lies outside the span, so it is plain text and gives the gap
        // before the next tag or the name; SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later out
        // of the tag.
        builder.append(" ");
    }

    /** a rounded coloured tag with white text */
    private static class TagSpan extends ReplacementSpan {
        private final int color;
        private final float tagTextSize;

        TagSpan(int color, float tagTextSize) {
            this.color = color;
            this.tagTextSize = tagTextSize;
        }

        private float padding() {
            // The padding on each side is a third of the tag text size: with 40 px view text, the
            // tag text is 30 px and the padding is 10 px.
            return tagTextSize / 3;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Paint tagPaint = new Paint(paint);
            tagPaint.setTextSize(tagTextSize);
            // This width is the space the layout reserves, and draw recomputes it the same way. fm
            // is left untouched, so a tag never changes the line height.
            return Math.round(tagPaint.measureText(text, start, end) + padding() * 2);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Paint tagPaint = new Paint(paint);
            tagPaint.setTextSize(tagTextSize);
            float width = tagPaint.measureText(text, start, end) + padding() * 2;
            Paint.FontMetrics metrics = tagPaint.getFontMetrics();
            float height = metrics.descent - metrics.ascent;
            // The box is centred between the line's top and bottom, is as tall as the smaller
            // font's ascent to descent, and has corners rounded to a quarter of that height.
            float centerY = (top + bottom) / 2f;
            RectF rect = new RectF(x, centerY - height / 2, x + width, centerY + height / 2);
            tagPaint.setColor(color);
            canvas.drawRoundRect(rect, height / 4, height / 4, tagPaint);
            tagPaint.setColor(0xFFFFFFFF);
            // The ascent is negative, so a baseline of centerY - (ascent + descent) / 2 puts the
            // middle of the text on centerY.
            canvas.drawText(text, start, end, x + padding(), centerY - (metrics.ascent + metrics.descent) / 2, tagPaint);
        }
    }
}
