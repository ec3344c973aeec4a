/*
 * Runs an endless vertical sweep animation on the fifth child of this layout, which must be an
 * ImageView. The animation object is built in the constructor, but it is configured and started
 * only after the first global layout, once the children exist. stopAnimation cancels that same
 * animation and startAnimation restarts it. startAnimation relies on mIvScan, which is set only in
 * that first layout callback.
 */
package com.bellavan.pinpianyi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * @describe 二维码扫描上下统约
 */

public class ScanView extends RelativeLayout {
    public ScanView(Context context) {
        this(context, null);
    }

    public ScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initDatas();
    }

    Animation mTop2Bottom;
    ImageView mIvScan;//扫静图片

    private void initDatas() {
        // 初始化平移动画
        mTop2Bottom = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, .9f);

        // Children are not attached yet while the constructor runs, so the target view is looked
        // up after layout instead.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout callbacks fire on every layout pass, so the listener removes itself.
                // Without this, the animation would be restarted each time.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Index 4 is the fifth child. The cast fails if that child is not an ImageView.
                mIvScan = (ImageView) getChildAt(4);

                // With REVERSE and INFINITE repeats, each 1500 ms pass alternates: down to 0.9 of
                // the parent height, then back up. In a 1000 px tall parent, it moves between 0
                // and 900 px.
                mTop2Bottom.setRepeatMode(Animation.REVERSE);// 从上扫到下，又从下扫到上,正负重复扫
                mTop2Bottom.setRepeatCount(Animation.INFINITE);//无限次重复
                mTop2Bottom.setInterpolator(new LinearInterpolator());// 匀速
                mTop2Bottom.setDuration(1500); //1500毫秒
                // 保持动画完成时的状态
                mTop2Bottom.setFillEnabled(true);
                mTop2Bottom.setFillAfter(true);
                mIvScan.startAnimation(mTop2Bottom);
            }
        });

    }

    public void stopAnimation() {
        mTop2Bottom.cancel();
    }

    public void startAnimation() {
        mIvScan.startAnimation(mTop2Bottom);
    }
}
