/*
 * Starts property animations on a given View through static helpers: vertical and horizontal
 * slides, fades, rotation and vertical scaling. Many of them use an AnimatorSet that plays a
 * translation together with an alpha fade. Each helper builds its animator and starts it at once;
 * an optional listener is attached after start, and only the two translationX helpers return the
 * set. goneAnim and scaleAnimHide add their own end listener that hides the view. addCart flies a
 * temporary image copy along a curve toward an end view while shrinking it, writing positions into
 * one static array.
 */
package com.bellavan.baseutillib.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bellavan.baseutillib.tools.system.DensityUtil;

public class AnimatorUtil {

    /**
     * Y轴平移动画
     */
    public static void translationYAnimator( View target,  float start,  float end,  int time){
        // ObjectAnimator builds the setter by capitalising the property's first letter, so
        // "TranslationY" reaches setTranslationY; values are pixels relative to the layout
        // position.
        ObjectAnimator translationYLogo = ObjectAnimator.ofFloat(target, "TranslationY", start, end);
        // The fade always starts at alpha 0, so an already visible view blinks out first.
        ObjectAnimator translationYLogo1 = ObjectAnimator.ofFloat(target, "Alpha", 0, 1);
        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        animatorSet.playTogether(translationYLogo,translationYLogo1);
        // The set's duration, in milliseconds, overrides each child's, so slide and fade end
        // together.
        animatorSet.setDuration(time);  //设置动画时间
        animatorSet.start(); //启动
    }
    /***
     * 上下起伏
     */
    public static void translationYMap( View target,  float start,  float center,  int time){
        // Keyframes start, center, start take the view out and back, reaching center at animated
        // fraction 0.5; e.g. start 0 and center -30 lifts it 30 px and sets it down where it
        // began.
        ObjectAnimator translationYLogo = ObjectAnimator.ofFloat(target, "TranslationY", start, center,start);
        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        animatorSet.play(translationYLogo);
        animatorSet.setDuration(time);  //设置动画时间
        animatorSet.start(); //启动
    }

    /**
     * X轴消息体平移动画
     */
    public static AnimatorSet translationXAnimatorA(View target, float start, float end, int time, Animator.AnimatorListener listener){
        ObjectAnimator translationYLogo = ObjectAnimator.ofFloat(target, "TranslationX", start, end);
        // Fades out from fully opaque while sliding; translationXAnimatorB is identical except the
        // fade runs from 0 to 1. The set's interpolator is passed to both children.
        ObjectAnimator translationYLogo1 = ObjectAnimator.ofFloat(target, "Alpha", 1, 0);
        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        animatorSet.playTogether(translationYLogo,translationYLogo1);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(time);  //设置动画时间
        animatorSet.start(); //启动
        if(listener!=null){
            animatorSet.addListener(listener);
        }
        // The set is returned already running, so the caller can cancel or end it.
        return animatorSet;
    }
    /**
     * X轴消息体平移动画
     */
    public static AnimatorSet translationXAnimatorB(View target, float start, float end, int time, Animator.AnimatorListener listener){
        ObjectAnimator translationYLogo = ObjectAnimator.ofFloat(target, "TranslationX", start, end);
        ObjectAnimator translationYLogo1 = ObjectAnimator.ofFloat(target, "Alpha", 0, 1);
        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        animatorSet.playTogether(translationYLogo,translationYLogo1);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(time);  //设置动画时间
        animatorSet.start(); //启动
        if(listener!=null){
            animatorSet.addListener(listener);
        }
        return animatorSet;
    }

    /**
     * 首页logo图片显示动画
     */
    public static void translationYLogo( View target, float start,  float end,  int time,  Animator.AnimatorListener listener){
        // No interpolator is set, so the ObjectAnimator keeps its default easing; translationY
        // below sets one explicitly.
        ObjectAnimator translationYLogo = ObjectAnimator.ofFloat(target, "TranslationY", start, end);
        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        animatorSet.play(translationYLogo);
        animatorSet.setDuration(time);  //设置动画时间
        animatorSet.start(); //启动
        if (listener != null){
            animatorSet.addListener(listener);
        }
    }

    /**
     * 首页logo图片显示动画
     */
    public static void translationY( View target, float start,  float end,  int time,  Animator.AnimatorListener listener){
        ObjectAnimator translationYLogo = ObjectAnimator.ofFloat(target, "TranslationY", start, end);
        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        animatorSet.play(translationYLogo);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(time);  //设置动画时间
        animatorSet.start(); //启动
        if (listener != null){
            animatorSet.addListener(listener);
        }
    }

    public static void translationYLogoText( View targetView,  float start,  float end,  int time, Animator.AnimatorListener listener){
        ObjectAnimator translationYLogo = ObjectAnimator.ofFloat(targetView, "TranslationY", start, end);
        ObjectAnimator translationYLogo1 = ObjectAnimator.ofFloat(targetView, "Alpha", 0, 1);
        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        animatorSet.playTogether(translationYLogo, translationYLogo1);
        // Overshoot makes the translation run past end before settling back; the same curve drives
        // the alpha change.
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.setDuration(time);  //设置动画时间
        animatorSet.start(); //启动
        if (listener != null){
            animatorSet.addListener(listener);
        }
    }

    /**
     * Only alpha is animated; visibility is not touched, so a GONE view stays hidden.
     */
    public static void Alpha021(View targetView, int time){
        ObjectAnimator translationYLogo1 = ObjectAnimator.ofFloat(targetView, "Alpha", 0, 1);
        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        animatorSet.play(translationYLogo1);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(time);  //设置动画时间
        animatorSet.start(); //启动
    }

    /**
     * Reaching alpha 0 leaves visibility as is, so the view still occupies layout space.
     */
    public static void Alpha120(View targetView, int time){
        ObjectAnimator translationYLogo1 = ObjectAnimator.ofFloat(targetView, "Alpha", 1, 0);
        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        animatorSet.play(translationYLogo1);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(time);  //设置动画时间
        animatorSet.start(); //启动
    }

    public static void visibleAnim( View targetView, int time, Animator.AnimatorListener listener){
        // Keyframes 300, 0, 0 fit the 300 px slide into the first half of the animated fraction
        // and hold at 0 for the second half, while the fade spans the whole duration.
        ObjectAnimator translationYLogo = ObjectAnimator.ofFloat(targetView, "TranslationX", 300, 0, 0);
        ObjectAnimator translationYLogo1 = ObjectAnimator.ofFloat(targetView, "Alpha", 0.0f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        animatorSet.playTogether(translationYLogo, translationYLogo1);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(time);  //设置动画时间
        animatorSet.start(); //启动
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        // Setting VISIBLE here lets this reveal a view that goneAnim left GONE, since the
        // animation resets translation and alpha itself.
        targetView.setVisibility(View.VISIBLE);
    }

    public static void goneAnim( View targetView,  int time){
        ObjectAnimator translationYLogo = ObjectAnimator.ofFloat(targetView, "TranslationX", 0, 300);
        ObjectAnimator translationYLogo1 = ObjectAnimator.ofFloat(targetView, "Alpha", 1.0f, 0.0f);
        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        animatorSet.playTogether(translationYLogo, translationYLogo1);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(time);  //设置动画时间
        animatorSet.start(); //启动

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android calls onAnimationEnd after a cancel too, so the view becomes GONE either
                // way; translation 300 and alpha 0 stay until visibleAnim or something else resets
                // them.
                targetView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 旋转动画
     * @param target  目标对象
     * @param start   开始角度
     * @param end     结束角度
     * @param time    动画持续时间
     * @param listener 动画监听
     */
    public static void rotationAnim(View target, float start, float end, int time, Animator.AnimatorListener listener){
        // Rotation is in degrees about the view's pivot, its center unless changed; 0 to 360 is
        // one full turn.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target,"rotation",start,end);
        objectAnimator.setDuration(time);
        objectAnimator.start();
        if (listener != null) {
            objectAnimator.addListener(listener);
        }
    }

    /**
     * 动画展开
     * @param view 展开view
     * @param start  初始大小
     * @param end  结束大小
     */
    public static void scaleAnim(View view, float start, float end) {

        // A pivot Y of 0 anchors scaling at the top edge, so the view unfolds downward; the pivot
        // stays changed afterwards.
        view.setPivotY(0);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                // Each frame copies the value into scaleY over a fixed 200 ms; e.g. start 0 and
                // end 1 passes 0.5 halfway in value. Visibility is never changed here.
                view.setScaleY(currentValue);
            }
        });
        valueAnimator.setDuration(200);
        valueAnimator.start();
    }

    public static void scaleAnimHide(View view, float start, float end) {

        view.setPivotY(0);
        ObjectAnimator valueAnimator = ObjectAnimator.ofFloat(view, "scaleY", start, end);
        valueAnimator.setDuration(200);
        valueAnimator.start();
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // INVISIBLE keeps the layout space, unlike goneAnim; scaleY stays at end, so
                // showing the view again needs scaleAnim or a reset.
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


    }

    /**
     * Shared by every addCart call: each frame getPosTan writes the current path point here, x at
     * index 0 and y at index 1, before it becomes the copy's translation.
     */
    private static float[] mCurrentPosition = new float[2];
    /**
     * 动画效果　移动到购物车
     * @param mStartbtnView 播放动画的控件（更加自己的需求传入不同的控件）
     * @param mContentView 动画播放目标容器
     * @param mEndView 目标View
     */
    public static void addCart(ImageView mStartbtnView, ViewGroup mContentView, View mEndView) {
        //创建ImageView对象
        final ImageView goods = new ImageView(mStartbtnView.getContext());
        //设置图片
        goods.setImageDrawable(mStartbtnView.getDrawable());
        //添加到mContentView容器中
        mContentView.addView(goods, new RelativeLayout.LayoutParams(DensityUtil.dip2px(mStartbtnView.getContext(),100), DensityUtil.dip2px(mStartbtnView.getContext(),100)));

        //1.分别获取到容器、起始按钮和目标控件在窗口中的位置
        int startLoc[] = new int[2];
        // Locations are taken in window coordinates and offset by the container's, giving
        // positions relative to the container, where the copy's translation applies.
        mContentView.getLocationInWindow(startLoc);
        int btnLoc[] = new int[2];
        mStartbtnView.getLocationInWindow(btnLoc);
        int baseLoc[] = new int[2];
        mEndView.getLocationInWindow(baseLoc);//得到目标控件在窗口中的位置

        //3、获取起始控件的位置
        float startX = btnLoc[0] - startLoc[0] + mStartbtnView.getWidth() / 2;
        // Start is the start view's center; e.g. a view at window (100, 400) sized 80 by 80 in a
        // container at (0, 200) gives startX 140 and startY 240, with the halves taken by integer
        // division.
        float startY = btnLoc[1] - startLoc[1] + mStartbtnView.getHeight() / 2;

        //4、获取终点控件的位置
        float toX = baseLoc[0] - startLoc[0] - mEndView.getWidth()/5;
        // End is the end view's top edge, shifted left by a fifth of its width; e.g. a 50 px wide
        // view at (600, 100) in that same container gives toX 590 and toY -100.
        float toY = baseLoc[1] - startLoc[1];

        //5、创建路径，计算属性动画
        Path mPath = new Path();
        // The control point at mid x and start y makes the curve leave level and bend toward the
        // end, so the copy arcs instead of moving straight.
        mPath.moveTo(startX, startY);
        //使用二次贝塞尔曲线,控制点决定弧度
        //控制点的X坐标：动画运动开始的X坐标和运动结束的X坐标的平均值。
        //控制点的Y坐标：动画运动开始的Y坐标的值
        mPath.quadTo((startX + toX) /2, startY,  toX, toY);

        //创建PathMeasure对象
        final PathMeasure mPathMeasure = new PathMeasure(mPath, false);

        // Animates distance along the curve from 0 to its length; the linear interpolator keeps
        // speed constant over the 500 ms.
        ValueAnimator mValueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        mValueAnimator.setDuration(500);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //获取当前运动的距离
                float value = (float) animation.getAnimatedValue();
                // 获取当前点坐标封装到mCurrentPosition
                mPathMeasure.getPosTan(value, mCurrentPosition, null);

                //动画的位置不断的修改
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);

                //缩小动画
                float animatedFraction = animation.getAnimatedFraction();
                // Scale falls linearly from 1 to 0 with the fraction, so the copy is half size
                // midway and vanishes on arrival.
                goods.setScaleX(1f - animatedFraction);
                goods.setScaleY(1f - animatedFraction);

            }
        });
        mValueAnimator.start();

        mValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes the temporary copy; this also runs after a cancel, so the copy is not
                // left behind.
                mContentView.removeView(goods);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }
}
