/*
 * Draws a thin grey baseline across the view's full width with a small upward triangular notch
 * marking one of several equal segments, like a tab indicator. The width comes from normal
 * measurement while the height is fixed at 8 dp. setCurrent and setAverageAndCurrent move the
 * notch and redraw.
 */
package com.bellavan.pinpianyi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class LineIndicatorView extends View {

    Paint paint = new Paint();
    private float mLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, getResources().getDisplayMetrics());
    private float mOneRutSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics());
    int mWidth = 0;
    /**
     * Fixed view height; the notch peak reaches the top edge because the notch rises by exactly
     * this height.
     */
    float mHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics());
    int mAverageCount = 4;//分为四份
    int mCurrent = 0;
    public LineIndicatorView(Context context) {
        super(context);
        init();
    }

    public LineIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint.setAntiAlias(true);
        paint.setStrokeWidth(mLineWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#E0E0E0"));
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the width the parent allows but replaces the height with mHeight.
        mWidth = getMeasuredWidth();
        setMeasuredDimension(mWidth, (int) mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 底线在当前份的中点处向上凸起一个三角
        int averageW = mWidth / mAverageCount;
        Path path = new Path();
        path.moveTo(0, mHeight);
        path.lineTo(averageW / 2 + mCurrent * averageW - mOneRutSize, mHeight);
        path.lineTo(averageW / 2 + mCurrent * averageW, 0);
        path.lineTo(averageW / 2 + mCurrent * averageW + mOneRutSize, mHeight);
        path.lineTo(mWidth, mHeight);
        canvas.drawPath(path, paint);
    }

    /**
     * The color string goes through Color.parseColor, which throws on an unrecognised format.
     */
    public void setColor(String color) {
        paint.setColor(Color.parseColor(color));
        invalidate();
    }

    public void setCurrent(int current) {
        mCurrent = current;
        invalidate();
    }
    public void setAverageAndCurrent(int average,int current) {
        mAverageCount = average;
        mCurrent = current;
        invalidate();
    }

    public int getCurrent() {
        return mCurrent;
    }
}
