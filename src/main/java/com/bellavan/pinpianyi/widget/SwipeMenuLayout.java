package com.bellavan.pinpianyi.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row whose first child is the content and whose other children are menu buttons laid out to its
 * right: dragging the row left reveals them (it snaps open past half of the menu width, else closed).
 */
public class SwipeMenuLayout extends ViewGroup {
    private final int mTouchSlop;
    private boolean isSwipeEnable = true;
    private int mRightMenuWidths;
    private float mLastX;
    private float mDownX;
    private boolean isDragging;
    private ValueAnimator mAnimator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Being clickable makes the default onTouchEvent accept the down, so later moves reach
        // this view even when the content does not consume them.
        setClickable(true);
    }

    public void setSwipeEnable(boolean swipeEnable) {
        isSwipeEnable = swipeEnable;
    }

    public boolean isSwipeEnable() {
        return isSwipeEnable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Child 0 by index is the content, even if it is GONE. The row's width comes from the
        // content alone, and mRightMenuWidths is the sum of the menus' widths without their
        // margins.
        int height = 0;
        int contentWidth = 0;
        mRightMenuWidths = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            if (i == 0) {
                contentWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            } else {
                mRightMenuWidths += child.getMeasuredWidth();
            }
        }
        height = Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
        // menus take the row's height
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        // In this second pass each menu keeps its width and gets exactly the row's inner height.
        // For example, a 72 px row with 8 px padding top and bottom gives 56 px menus.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY), menuHeightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Menus are placed one after another past the content's right edge, outside the row.
        // Content 1080 px wide with menus of 200 and 160 px puts them at 1080..1280 and
        // 1280..1440, and fully open is scrollX 360.
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (i == 0) {
                child.layout(left + lp.leftMargin, getPaddingTop() + lp.topMargin,
                        left + lp.leftMargin + child.getMeasuredWidth(), getPaddingTop() + lp.topMargin + child.getMeasuredHeight());
                left += lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            } else {
                child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
                left += child.getMeasuredWidth();
            }
        }
    }

    /**
     * Measure and layout cast every child's params to MarginLayoutParams, so all three generators
     * return that type.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isSwipeEnable) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getRawX();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal travel beyond the touch slop takes the gesture from the content.
                // The list parent is then barred from intercepting.
                if (Math.abs(ev.getRawX() - mDownX) > mTouchSlop) {
                    isDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // a tap on the open row's content closes it
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    smoothClose();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isSwipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // dx is positive when the finger moves left, which opens the menu. The scroll is
                // clamped to 0..mRightMenuWidths, so from scrollX 340 a 30 px move left stops at
                // 360.
                float dx = mLastX - ev.getRawX();
                mLastX = ev.getRawX();
                // isDragging may already be set by onInterceptTouchEvent, in which case the slop
                // check is skipped.
                if (isDragging || Math.abs(ev.getRawX() - mDownX) > mTouchSlop) {
                    isDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    int x = (int) Math.max(0, Math.min(mRightMenuWidths, getScrollX() + dx));
                    scrollTo(x, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    // Snaps open only when strictly past half. With 360 px of menus, 181 opens and
                    // 180 closes.
                    if (getScrollX() > mRightMenuWidths / 2) {
                        smoothExpand();
                    } else {
                        smoothClose();
                    }
                    isDragging = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // Consumed so that a drag does not end in a click on the row.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void smoothExpand() {
        animateTo(mRightMenuWidths);
    }

    public void smoothClose() {
        animateTo(0);
    }

    /**
     * A running animation is cancelled first so two animators never drive scrollX at once. Each
     * animation starts from the current scroll and lasts 200 ms.
     */
    private void animateTo(int x) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(getScrollX(), x).setDuration(200);
        mAnimator.addUpdateListener(animation -> scrollTo((Integer) animation.getAnimatedValue(), 0));
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Reset to closed on detach, so a recycled row comes back closed.
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }
}
