/*
 * Draws a round check box and implements Checkable, keeping its state in one flag and its drawing
 * in one fraction from 0 to 1. The fill circle grows with the fraction, and the tick appears only
 * at 1. setChecked changes the flag, then either sets the fraction at once or animates it over 200
 * ms, and tells the listener only when the state really changes. Unless a subclass turns it off, a
 * click listener installed at construction toggles the box without animation.
 */
package com.bellavan.baseutillib.widget.checkbox;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * Round check box: a grey ring when unchecked, a filled circle with a white tick when checked.
 * A tap toggles it (unless the caller sets its own click listener, which then decides).
 */
public class SmoothCheckBox extends View implements Checkable {

    private static final int COLOR_CHECKED = Color.parseColor("#FB4E44");
    private static final int COLOR_UNCHECKED_STROKE = Color.parseColor("#DFDFDF");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();
    private boolean mChecked;
    /**
     * At 0 only the ring is drawn and at 1 the full fill plus tick; values in between occur only
     * while animating.
     */
    private float fraction;
    private ValueAnimator animator;
    private OnCheckedChangeListener mListener;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Called from the constructor, so an override runs before its subclass's own fields are
        // set and should return a fixed answer.
        if (toggleOnClick()) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle();
                }
            });
        }
    }

    /**
     * Whether a tap toggles the box by itself.
     */
    protected boolean toggleOnClick() {
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 20 dp square; resolveSize keeps an exact size from the layout and caps this
        // request at an at-most limit.
        int def = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(def, widthMeasureSpec), resolveSize(def, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = Math.min(w, h) / 2f;
        // Line width scales with the size: a 40 px box gives r = 20, stroke = max(2, 2.5) = 2.5, a
        // ring radius of 17.5 and a full fill radius of 18.75.
        float stroke = Math.max(2f, r / 8f);
        float cx = w / 2f;
        float cy = h / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(COLOR_UNCHECKED_STROKE);
        canvas.drawCircle(cx, cy, r - stroke, paint);
        if (fraction > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(COLOR_CHECKED);
            canvas.drawCircle(cx, cy, (r - stroke / 2f) * fraction, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(stroke * 1.2f);
            tickPath.reset();
            // Tick points are fractions of the radius from the centre, so the tick scales with the
            // view.
            tickPath.moveTo(cx - r * 0.45f, cy);
            tickPath.lineTo(cx - r * 0.1f, cy + r * 0.35f);
            tickPath.lineTo(cx + r * 0.5f, cy - r * 0.3f);
            // The path is built on every frame but drawn only when fully checked, so no tick shows
            // during either animation.
            if (fraction >= 1f) {
                canvas.drawPath(tickPath, paint);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        // Goes through the one-argument setter, so taps change the state without animation.
        setChecked(!mChecked);
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    /**
     * @param animate true to grow the fill in; false to show the new state at once
     */
    public void setChecked(boolean checked, boolean animate) {
        // Stops a running animation so it cannot overwrite the fraction after the new state is
        // set.
        if (animator != null) {
            animator.cancel();
        }
        boolean changed = mChecked != checked;
        mChecked = checked;
        if (animate && changed) {
            // Runs from 0 to 1 when checking and back from 1 to 0 when unchecking.
            animator = ValueAnimator.ofFloat(checked ? 0f : 1f, checked ? 1f : 0f);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fraction = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            // Also covers a repeated call with the same state, which snaps the drawing to that
            // state without calling the listener.
            fraction = checked ? 1f : 0f;
            invalidate();
        }
        // Fires at once, before any animation finishes, with the flag already updated.
        if (changed && mListener != null) {
            mListener.onCheckedChanged(this, mChecked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener l) {
        this.mListener = l;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }
}
