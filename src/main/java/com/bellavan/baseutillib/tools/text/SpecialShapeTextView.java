/*
 * Draws a filled rounded rectangle behind the text view's own drawing; its colour is set by
 * setFillColor and starts transparent.
 */
package com.bellavan.baseutillib.tools.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Tab-like TextView drawn on a rounded-top shape whose fill colour can be changed
 * (setFillColor); a transparent fill shows the background behind.
 */
public class SpecialShapeTextView extends AppCompatTextView {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SpecialShapeTextView(Context context) {
        this(context, null);
    }

    public SpecialShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setStyle(Paint.Style.FILL);
        // Fully transparent until setFillColor is called, so nothing is drawn behind the text at
        // first.
        fillPaint.setColor(0x00000000);
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        // Redraws so the new colour shows at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 8 * getResources().getDisplayMetrics().density;
        // The rectangle runs past the bottom edge by one radius, so its lower rounded corners fall
        // outside the view and only the top corners show; at density 2 the radius is 16 px.
        rect.set(0, 0, getWidth(), getHeight() + radius);
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
        // The fill is drawn first so the text lands on top of it.
        super.onDraw(canvas);
    }
}
