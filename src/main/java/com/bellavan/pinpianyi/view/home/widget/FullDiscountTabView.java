/*
 * Custom view that draws a tab label as a rounded pill. When selected, the pill is white with a
 * small downward triangle under it and red text; otherwise it is translucent white with dark text.
 * The size follows the text. onMeasure adds padding and always reserves the arrow's height below
 * the bubble, and onDraw spends that strip on the arrow only when selected. Labels longer than six
 * characters are cut to six plus "..." for both measuring and drawing. A text change remeasures,
 * while a selection change only redraws because the size does not depend on it.
 */
package com.bellavan.pinpianyi.view.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 满额活动 Tab：圆角气泡，选中时在底部绘制小下箭头。
 */
public class FullDiscountTabView extends View {
    private static final int MAX_TAB_TEXT_LENGTH = 6;
    private static final int COLOR_SELECTED_TEXT = 0xFFFE4C34;
    private static final int COLOR_NORMAL_TEXT = 0xFF323233;
    private static final int COLOR_WHITE = 0xFFFFFFFF;
    private static final int COLOR_NORMAL_BG = 0x80FFFFFF;

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private final RectF bubbleRect = new RectF();
    private final Path arrowPath = new Path();

    private CharSequence text = "";
    private boolean selectedState;
    private final float density;
    private final float scaledDensity;
    private final int horizontalPadding;
    private final int verticalPadding;
    private final int minTabWidth;
    private final int arrowWidth;
    private final int arrowHeight;
    private final int textSizePx;

    public FullDiscountTabView(Context context) {
        this(context, null);
    }

    public FullDiscountTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullDiscountTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        scaledDensity = getResources().getDisplayMetrics().scaledDensity;

        // Sizes are converted once from dp and sp to whole pixels at construction.
        horizontalPadding = dp(14);
        verticalPadding = dp(6);
        minTabWidth = dp(56);
        arrowWidth = dp(10);
        arrowHeight = dp(5);
        textSizePx = sp(12);

        textPaint.setTextSize(textSizePx);
        textPaint.setFakeBoldText(true);
        textPaint.setColor(COLOR_NORMAL_TEXT);
        setClickable(true);
    }

    public void setTabText(CharSequence text) {
        // Null text becomes empty. The width depends on the text, so a relayout is requested as
        // well as a redraw.
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public void setSelectedState(boolean selectedState) {
        // Redraws only on a real change. No relayout is needed because selection does not affect
        // size.
        if (this.selectedState != selectedState) {
            this.selectedState = selectedState;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence displayText = getDisplayText();
        String content = displayText == null ? "" : displayText.toString();
        // Measures the truncated label, the same string onDraw paints.
        textPaint.getTextBounds(content, 0, content.length(), textBounds);

        // For example, with density 2 the padding is 28 px, so a 60 px label gives max(112,
        // 28*2+60) = 116 px.
        int width = Math.max(minTabWidth, horizontalPadding * 2 + textBounds.width());
        // With density and font scale both 2, the height is 12*2 + max(textHeight, 24) + 10, which
        // is at least 58 px.
        int height = verticalPadding * 2 + Math.max(textBounds.height(), textSizePx) + arrowHeight;
        // resolveSize lets an exact or at-most constraint from the parent override the preferred
        // size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bottom arrowHeight pixels are kept for the arrow. In the unselected state that strip
        // stays empty.
        float bubbleHeight = getHeight() - arrowHeight;
        bubbleRect.set(0, 0, getWidth(), bubbleHeight);
        // A radius of half the smaller side rounds the ends fully into a pill.
        float bubbleRadius = Math.min(bubbleRect.height() / 2f, bubbleRect.width() / 2f);

        if (selectedState) {
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(COLOR_WHITE);
            canvas.drawRoundRect(bubbleRect, bubbleRadius, bubbleRadius, fillPaint);
            float centerX = getWidth() / 2f;
            arrowPath.reset();
            // The triangle starts one pixel inside the bubble so no seam shows where the two
            // shapes meet.
            arrowPath.moveTo(centerX - arrowWidth / 2f, bubbleHeight - 1f);
            arrowPath.lineTo(centerX + arrowWidth / 2f, bubbleHeight - 1f);
            arrowPath.lineTo(centerX, getHeight());
            arrowPath.close();
            canvas.drawPath(arrowPath, fillPaint);
            textPaint.setColor(COLOR_SELECTED_TEXT);
        } else {
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(COLOR_NORMAL_BG);
            canvas.drawRoundRect(bubbleRect, bubbleRadius, bubbleRadius, fillPaint);
            textPaint.setColor(COLOR_NORMAL_TEXT);
        }

        CharSequence displayText = getDisplayText();
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Since ascent is negative, this centres the glyphs on the bubble. For example, ascent -22
        // and descent 6 put the baseline at centerY + 8.
        float baseline = bubbleRect.centerY() - (fontMetrics.ascent + fontMetrics.descent) / 2f;
        canvas.drawText(displayText.toString(), getWidth() / 2f, baseline, centeredTextPaint());
    }

    /**
     * Sets centre alignment on the shared paint each time, so drawing at half the width centres
     * the label.
     */
    private TextPaint centeredTextPaint() {
        textPaint.setTextAlign(Paint.Align.CENTER);
        return textPaint;
    }

    private CharSequence getDisplayText() {
        CharSequence source = text;
        // For example, "满100减20活动" has nine characters and is shown as "满100减2...".
        if (!TextUtils.isEmpty(source) && text.length() > MAX_TAB_TEXT_LENGTH) {
            return text.subSequence(0, MAX_TAB_TEXT_LENGTH) + "...";
        }
        return source;
    }

    private int dp(int value) {
        // The cast truncates, so 14 dp at density 2.75 gives 38 px rather than 38.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int sp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
