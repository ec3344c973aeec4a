/*
 * Eases animation progress with a damped cosine, y = 1 - e^(-x/amplitude)·cos(frequency·x),
 * starting at 0 and swinging around 1 with shrinking overshoots; amplitude and frequency default
 * to 0.3 and 6.
 */
package com.bellavan.baseutillib.animator;

import android.view.animation.Interpolator;

class MyBounceInterpolator implements Interpolator
{
    double                                                 defaultAmplitude = 0.3f;
    double                                                 defaultFrequency = 6;

    public MyBounceInterpolator(double amplitude, double frequency)
    {
        defaultAmplitude = amplitude;
        defaultFrequency = frequency;
    }

    public MyBounceInterpolator()
    {
    }

    // 返回值为y，Y轴坐标，目标值为1，所以最终会在Y轴1的地方上下浮动，后期回弹效果就表现在这里了
    @Override
    public float getInterpolation(float x)
    {
        // 公式 : y = -e^(-(x/amplitude)) * cos(frequency * x ) + 1 ;
        double y = -1 * Math.pow(Math.E, -x / defaultAmplitude) * Math.cos(defaultFrequency * x) + 1;

        // With the defaults, x = 1 gives about 0.966, so the curve ends slightly short of 1.
        return (float) y;
    }
}
