/*
 * Draws a progress bar behind the view's own text. onDraw first fills the whole rounded rect in
 * the second colour, then, unless the state is NORMAL, a rect from the left edge to the progress
 * fraction in the main colour, and last lets TextView draw the text on top. Progress is kept in
 * 0..100; setProgress and setProgressText jump to a value, while setProgressAndStart animates from
 * the current value over 500 ms, each frame writing mProgress and redrawing. INSTALLING is drawn
 * the same as DOWNLOADING.
 */
package com.bellavan.pinpianyi.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A rounded progress bar that may carry text: the done part in the background colour, the rest in the
 * second colour. State NORMAL shows no progress, DOWNLOADING shows it.
 */
public class AnimDownloadProgressButton extends AppCompatTextView {
    public static final int NORMAL = 0;
    public static final int DOWNLOADING = 1;
    public static final int INSTALLING = 2;

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBackgroundBounds = new RectF();
    private int mBackgroundColor = 0xFF3385FF;
    private int mBackgroundSecondColor = 0xFFE0E0E0;
    private float mButtonRadius;
    private float mProgress;
    private float mToProgress;
    private final float mMaxProgress = 100;
    private int mState = NORMAL;
    private ValueAnimator mProgressAnimation;

    public AnimDownloadProgressButton(Context context) {
        this(context, null);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(android.view.Gravity.CENTER);
    }

    /**
     * Overridden so the colour goes to the done part of the bar and not to the view's own
     * background.
     */
    @Override
    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
        invalidate();
    }

    public void setBackgroundSecondColor(int color) {
        mBackgroundSecondColor = color;
        invalidate();
    }

    public void setButtonRadius(float buttonRadius) {
        mButtonRadius = buttonRadius;
        invalidate();
    }

    public void setState(int state) {
        if (mState != state) {
            mState = state;
            invalidate();
        }
    }

    public int getState() {
        return mState;
    }

    public float getProgress() {
        return mProgress;
    }

    public void setProgress(float progress) {
        // Clamped to the bar's range, so 130 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(mMaxProgress, progress));
        mToProgress = mProgress;
        invalidate();
    }

    /**
     * Moves the bar from where it is to the given progress.
     */
    public void setProgressAndStart(float progress) {
        mToProgress = Math.max(0, Math.min(mMaxProgress, progress));
        // A running animation is cancelled so two animators do not write mProgress in turn.
        if (mProgressAnimation != null) {
            mProgressAnimation.cancel();
        }
        // Starts from the value now shown, so a move from 20 to 60 passes through the values
        // between.
        mProgressAnimation = ValueAnimator.ofFloat(mProgress, mToProgress).setDuration(500);
        mProgressAnimation.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mProgressAnimation.start();
    }

    /**
     * Shows the text with the percentage after it while downloading.
     */
    public void setProgressText(String text, float progress) {
        // Values outside 0..100 are dropped whole, leaving text and bar as they were; a fraction
        // is cut in the text only, so "Loading " with 45.7 shows "Loading 45%" while the bar uses
        // 45.7.
        if (progress >= 0 && progress <= mMaxProgress) {
            setText(text + (int) progress + "%");
            mToProgress = progress;
            mProgress = progress;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bounds are reset each frame because the step below narrows their right edge.
        mBackgroundBounds.set(0, 0, getWidth(), getHeight());
        mBackgroundPaint.setColor(mBackgroundSecondColor);
        canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
        if (mState != NORMAL && mProgress > 0) {
            // Width 300 and progress 40 give a done part 120 pixels wide.
            mBackgroundBounds.right = getWidth() * mProgress / mMaxProgress;
            mBackgroundPaint.setColor(mBackgroundColor);
            canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it no longer redraws a view that has left the window.
        if (mProgressAnimation != null) {
            mProgressAnimation.cancel();
        }
        super.onDetachedFromWindow();
    }
}
