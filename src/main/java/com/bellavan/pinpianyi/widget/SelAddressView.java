/*
 * Splits its height between exactly two children: a top view and an overlay pinned to the bottom.
 * On the first measure, the overlay gets one third of the height and the top view the remaining
 * two thirds. In look mode, the top view instead takes the full height and the overlay is hidden.
 * openOverView animates the overlay from one third up to two thirds while shrinking the top view,
 * and closeView animates it back down. A finish flag lets only one such animation run at a time.
 */
package com.bellavan.pinpianyi.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * @describe 选择 地址 的在定制view
 */

public class SelAddressView extends RelativeLayout {

    public SelAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SelAddressView(Context context) {
        this(context, null);
    }

    public SelAddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
    }

    /**
     * All four values are fixed on the first measure. With a height of 900, mDdefaultHeight is 300
     * and mDeviation is 600. Integer division truncates: a height of 100 gives 33 and 66.
     */
    private int mHeight, mWidth, mDdefaultHeight, mDeviation;

    //重写onMeasure作用1；重新获取控件高度
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Checked on every measure pass, so adding or removing a child later also throws.
        if (getChildCount() != 2) {
            throw new RuntimeException("mast two child view");
        }
        // The setLayoutParams calls below request another layout. This flag keeps the split from
        // being recomputed on those passes, so later size changes are not picked up.
        if (isFirstEnter) {
            isFirstEnter = false;
            mFirView = getChildAt(0);
            mOverView = getChildAt(1);
            mHeight = getMeasuredHeight();
            mWidth = getMeasuredWidth();
            measureChild(mFirView, widthMeasureSpec, heightMeasureSpec);
            measureChild(mOverView, widthMeasureSpec, heightMeasureSpec);
            mDeviation = mHeight / 3 * 2;
            mDdefaultHeight = mHeight / 3;
            mOverViewWidth = mWidth;
            LayoutParams layoutParams = new LayoutParams(mOverViewWidth, mDdefaultHeight);
            layoutParams.addRule(ALIGN_PARENT_BOTTOM);
            mOverView.setLayoutParams(layoutParams);
            LayoutParams params = new LayoutParams(mOverViewWidth, mHeight - mDdefaultHeight);
            mFirView.setLayoutParams(params);
            // Look mode gives the top view the whole height and removes the overlay from layout
            // entirely.
            if(isLook){
                LayoutParams lookParams = new LayoutParams(mOverViewWidth, mHeight);
                mFirView.setLayoutParams(lookParams);
                mOverView.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Cleared on the first measure, so the child sizing runs only once per view instance.
     */
    private boolean isFirstEnter = true;
    private boolean isLook;
    public boolean isClose = true;
    public boolean isFinishAnimat = true;
    private int mOverViewWidth;

    private View mOverView;
    private View mFirView;

    /**
     * isLook is read only inside the first onMeasure, so this must be called before the view is
     * first measured to have any effect.
     */
    public void setLook(boolean look) {
        isLook = look;
    }

    /***
     * 打开 遮罩层布局
     */
    public void openOverView() {
        chageView(false);
    }

    /***
     * 关闭 遮罩层布局
     */
    public void closeView() {
        chageView(true);
    }

    private void chageView(final boolean isClose) {

        // A request made while an animation is running is dropped, not queued. For example,
        // calling closeView 100 ms into a 200 ms open does nothing.
        if (!isFinishAnimat) {
            return;
        }
        isFinishAnimat = false;
        this.isClose = isClose;
        ValueAnimator valueAnimator;
        // On close, the top view is reset at once to its two-thirds height, and only the overlay
        // shrinks, from mDeviation back to mDdefaultHeight.
        if (isClose) {
            valueAnimator = ValueAnimator.ofFloat(1, 0);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mOverViewWidth, mHeight - mDdefaultHeight);
            mFirView.setLayoutParams(params);
        } else {
            valueAnimator = ValueAnimator.ofFloat(0, 1);
        }
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                // Interpolates the overlay height between one third and two thirds. With a height
                // of 900 and a fraction of 0.5, the height is 300 + 300 × 0.5 = 450.
                int value = (int) (mDdefaultHeight + (mDeviation - mDdefaultHeight) * fraction);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mOverViewWidth, value);
                layoutParams.addRule(ALIGN_PARENT_BOTTOM);
                mOverView.setLayoutParams(layoutParams);
                // This isClose is the method parameter. When opening, the top view gets the
                // remaining height so the two always add up to mHeight; an overlay of 450 leaves a
                // top view of 450.
                if (!isClose) {
                    LayoutParams layoutParams1 = new LayoutParams(mOverViewWidth, mHeight - value);
                    mFirView.setLayoutParams(layoutParams1);
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Re-arms the gate so the next openOverView or closeView call is accepted.
                isFinishAnimat = true;
            }
        });
        valueAnimator.start();
    }

    /**
     * Returns the height from the last measure pass, so during an animation it can trail the
     * layout params just set.
     */
    public int getOverHeight() {
        return mOverView.getMeasuredHeight();
    }
}
