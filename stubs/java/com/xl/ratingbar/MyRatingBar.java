// Stand-in for the MyRatingBar widget (com.xl.ratingbar.MyRatingBar), which no registry here serves.
// Only what the app calls: a row of five stars with setStar(float), setStarFillDrawable(Drawable) and
// setOnRatingChangeListener; tapping the n-th star reports rating n to the listener (setStar does not report).
package com.xl.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(MyRatingBar ratingBar, float rating);
    }

    private static final int STAR_COUNT = 5;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable starFillDrawable;
    private float star;
    private OnRatingChangeListener onRatingChangeListener;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The star count, star size, gap and empty-star look are fixed here, and the layout attributes
     * are ignored. The library's MyRatingBar takes these from XML attributes. Without a fill
     * drawable, filled and empty stars are drawn as plain circles.
     */
    public MyRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        emptyPaint.setColor(0xFFDDDDDD);
        fillPaint.setColor(0xFFFFB400);
        setClickable(true);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    public void setStar(float star) {
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setStarFillDrawable(Drawable drawable) {
        this.starFillDrawable = drawable;
        invalidate();
    }

    private float starSize() {
        return 24 * getResources().getDisplayMetrics().density;
    }

    private float starGap() {
        return 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (STAR_COUNT * starSize() + (STAR_COUNT - 1) * starGap()) + getPaddingLeft() + getPaddingRight();
        int h = (int) starSize() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            int n = (int) (x / (starSize() + starGap())) + 1;
            n = Math.max(1, Math.min(STAR_COUNT, n));
            setStar(n);
            if (onRatingChangeListener != null) {
                onRatingChangeListener.onRatingChange(this, n);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + starGap());
            boolean filled = i < (int) Math.ceil(star);
            if (filled && starFillDrawable != null) {
                starFillDrawable.setBounds((int) left, (int) top, (int) (left + size), (int) (top + size));
                starFillDrawable.draw(canvas);
            } else {
                canvas.drawCircle(left + size / 2, top + size / 2, size / 2, filled ? fillPaint : emptyPaint);
            }
        }
    }
}
