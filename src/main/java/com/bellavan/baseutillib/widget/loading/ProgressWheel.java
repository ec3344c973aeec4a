/*
 * Custom View that draws a 270-degree arc turning with elapsed time. Each onDraw fits the stroke
 * bounds inside the padding, advances the angle by the time since the last frame times spinSpeed,
 * draws the arc, and posts the next frame while the view is visible. The spin therefore needs no
 * separate timer.
 */
package com.bellavan.baseutillib.widget.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Spinning arc shown while something loads.
 */
public class ProgressWheel extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();
    private int barWidth;
    /** turns per second */
    private float spinSpeed = 230f / 360f;
    private float progress;
    private long lastTime;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        barWidth = (int) (4 * getResources().getDisplayMetrics().density);
        barPaint.setColor(Color.parseColor("#FB4E44"));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
        invalidate();
    }

    /**
     * @param spinSpeed turns per second
     */
    public void setSpinSpeed(float spinSpeed) {
        this.spinSpeed = spinSpeed;
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int def = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(def, widthMeasureSpec), resolveSize(def, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke width keeps the whole stroke inside the view, because a
        // stroke is centred on its path.
        float half = barWidth / 2f;
        circleBounds.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        barPaint.setStrokeWidth(barWidth);
        long now = SystemClock.uptimeMillis();
        if (lastTime != 0) {
            // The step depends on elapsed time, not frame rate: 16 ms at the default 230/360 turns
            // per second adds 16 × 0.639 × 360 / 1000 ≈ 3.68 degrees, and modulo 360 keeps the
            // angle in range. The first frame only records the time.
            progress = (progress + (now - lastTime) * spinSpeed * 360f / 1000f) % 360f;
        }
        lastTime = now;
        // The −90 offset starts the arc at the top of the circle.
        canvas.drawArc(circleBounds, progress - 90, 270, false, barPaint);
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
