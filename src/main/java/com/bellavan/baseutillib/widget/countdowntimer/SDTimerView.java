/*
 * A countdown view that keeps hours, minutes and seconds as six single-digit TextViews and
 * decrements them once per second. setSecondTime or setTime check the value and write the digits.
 * start then schedules a java.util.Timer that posts message 0 every second to a Handler, which
 * runs countDown on the thread that built the view. countDown reads the digits back from the text
 * and borrows leftwards. On wrapping past 00:00:00 it calls stop and then the
 * CountTimeFinishListener. Detaching cancels the Timer, and reattaching restarts it from the
 * digits still shown.
 */
package com.bellavan.baseutillib.widget.countdowntimer;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellavan.baseutillib.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时器、 自用测试
 *
 */
public class SDTimerView extends LinearLayout {
    // 定义控件
    /**
     * 时
     */
    private TextView tv_hour_decade, tv_hour_unit;
    /**
     * 分
     */
    private TextView tv_min_decade, tv_min_unit;
    /**
     * 秒
     */
    private TextView tv_sec_decade, tv_sec_unit;
    /**
     * 时 对 分
     */
    private TextView tv_break_up_a;
    /**
     * 分 和 秒
     */
    private TextView tv_break_up_b;
    /**
     * 倒计时时间线性布局
     */
    private LinearLayout ll_count_down_timer_hour, ll_count_down_timer_minute, ll_count_down_timer_second;
    /**
     * 定时器
     */
    private Timer timer;
    /**
     * True only when onDetachedFromWindow cancelled a running Timer; onAttachedToWindow clears it
     * and restarts the count.
     */
    private boolean resumeOnAttach;
    /**
     * 计时标志
     */
    private int hour_decade;
    /**
     * setTime writes these digit fields to build the text, but countDown works from the TextView
     * text.
     */
    private int hour_unit;
    private int min_decade;
    private int min_unit;
    private int sec_decade;
    private int sec_unit;


    private CountTimeFinishListener finishListener;
    /**
     * Created during construction, so the no-argument Handler uses that thread's looper, and
     * countDown runs there instead of on the Timer thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            countDown();
        }
    };

    public SDTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 指定View对象的布局文件
        View view = inflater.inflate(R.layout.view_countdowntimer, this);
        // 实例化View的内部控件
        tv_hour_decade = (TextView) view.findViewById(R.id.tv_hour_decade);
        tv_hour_unit = (TextView) view.findViewById(R.id.tv_hour_unit);

        tv_min_decade = (TextView) view.findViewById(R.id.tv_min_decade);
        tv_min_unit = (TextView) view.findViewById(R.id.tv_min_unit);

        tv_sec_decade = (TextView) view.findViewById(R.id.tv_sec_decade);
        tv_sec_unit = (TextView) view.findViewById(R.id.tv_sec_unit);

        tv_break_up_a = (TextView) view.findViewById(R.id.colon_hour);
        tv_break_up_b = (TextView) view.findViewById(R.id.colon_minute);

        ll_count_down_timer_hour = (LinearLayout) view.findViewById(R.id.ll_count_down_timer_hour);
        ll_count_down_timer_minute = (LinearLayout) view.findViewById(R.id.ll_count_down_timer_minute);
        ll_count_down_timer_second = (LinearLayout) view.findViewById(R.id.ll_count_down_timer_second);

        // viewSize defaults to 12. It is applied through setTextSize(float), which uses sp units,
        // to all six digits and both colons.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SnapUpCountDownTimerView);
        int size = typedArray.getInteger(R.styleable.SnapUpCountDownTimerView_viewSize, 12);
        tv_hour_decade.setTextSize(size);
        tv_hour_unit.setTextSize(size);
        tv_min_decade.setTextSize(size);
        tv_min_unit.setTextSize(size);
        tv_sec_decade.setTextSize(size);
        tv_sec_unit.setTextSize(size);
        tv_break_up_a.setTextSize(size);
        tv_break_up_b.setTextSize(size);
    }
    /**
     * 隐藏 时间边框
     */
    public void setFadeCountDownTimerBg(boolean isFade) {
        // Only false has an effect, making the three boxes transparent; true leaves the current
        // background unchanged.
        if (!isFade) {
            ll_count_down_timer_hour.setBackgroundResource(R.color.transparent);
            ll_count_down_timer_minute.setBackgroundResource(R.color.transparent);
            ll_count_down_timer_second.setBackgroundResource(R.color.transparent);
        }
    }
    /**
     * 设置 背景色 R.color.red
     */
    public void setCountDownTimerBgColor(int sigColor) {
        // Takes a colour resource id, not a colour value, and resolves it here.
        int color = getResources().getColor(sigColor);
        ll_count_down_timer_hour.setBackgroundColor(color);
        ll_count_down_timer_minute.setBackgroundColor(color);
        ll_count_down_timer_second.setBackgroundColor(color);
    }
    /**
     * 设置 背景图 R.drawable.bg_count_down_timer
     */
    public void setCountDownTimerBgRes(int sigColor) {
        // Takes a background resource id, such as a drawable.
        ll_count_down_timer_hour.setBackgroundResource(sigColor);
        ll_count_down_timer_minute.setBackgroundResource(sigColor);
        ll_count_down_timer_second.setBackgroundResource(sigColor);
    }
    /**
     * 时分 秒 文字颜色
     *
     * @param clorHM R.color.items_text_898989
     * @param clorS  R.color.fe6936
     */
    public void setTimerTextColor(int clorHM, int clorS) {
        // Hours and minutes share the first colour and seconds get the second; the colons keep
        // their own colour.
        int HMTxbc = getResources().getColor(clorHM);
        int STxbc = getResources().getColor(clorS);
        tv_hour_decade.setTextColor(HMTxbc);
        tv_hour_unit.setTextColor(HMTxbc);
        tv_min_decade.setTextColor(HMTxbc);
        tv_min_unit.setTextColor(HMTxbc);
        tv_sec_decade.setTextColor(STxbc);
        tv_sec_unit.setTextColor(STxbc);
    }

    /**
     * 设置时间分割文本颜色
     */
    public void setTimerBreakUpColor(int color) {
        int timertxbc = getResources().getColor(color);
        tv_break_up_a.setTextColor(timertxbc);
        tv_break_up_b.setTextColor(timertxbc);
    }

    /**
     * <h5>
     * 是否为分和秒
     * </h5>
     * <h6>
     * 通过{@link #setMinuteSecond(boolean)} 来设置隐藏小时域
     * <h6/>
     */
    public void setMinuteSecond(boolean is) {
        // Only hides the hour field; passing false does not show a hidden hour field again.
        if (is) {
            ll_count_down_timer_hour.setVisibility(GONE);
            tv_break_up_a.setVisibility(GONE);
        }
    }

    /**
     * 开始时间
     */
    public void start() {
        // Creates the Timer only once, so repeated calls do not speed up the count. The first
        // message is posted at once. Call setTime first, because countDown parses whatever text
        // the digit views hold.
        if (null == timer) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // 1.发消息
                    handler.sendEmptyMessage(0);
                }
            }, 0, 1000);
        }
    }

    /**
     * 停止计时
     */
    public void stop() {
        // Resets only when a Timer was running. Removing message 0 drops ticks already queued, so
        // no decrement follows the reset. When called from countDown, it also overwrites the
        // 59:59:59 left by the final borrow.
        if (null != timer) {
            timer.cancel();
            timer = null;
            handler.removeMessages(0);
            tv_hour_decade.setText("0");
            tv_hour_unit.setText("0");
            tv_min_decade.setText("0");
            tv_min_unit.setText("0");
            tv_sec_decade.setText("0");
            tv_sec_unit.setText("0");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes from the digits still shown, because detaching does not change them.
        if (resumeOnAttach) {
            resumeOnAttach = false;
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // resumeOnAttach is set only when a count was active, so a view that is stopped or never
        // started stays idle after reattaching.
        if (null != timer) {
            timer.cancel();
            timer = null;
            handler.removeMessages(0);
            resumeOnAttach = true;
        }
    }

    /**
     * 设置秒的总时间
     */
    public void setSecondTime(int minute_time, CountTimeFinishListener finishListener) {
        this.finishListener = finishListener;
        //将总的时间转换为h\min\s
        int hour = (minute_time % (24 * 3600)) / 3600;
        int min = (minute_time % 3600) / 60;
        int sec = minute_time % 60;
        setTime(hour, min, sec, finishListener);
    }

    /**
     * h\m\s
     * 设置时间
     */
    public void setTime(int h, int m, int s, CountTimeFinishListener finishListener) {
        // Each part may be 0 to 59, so hours can also go up to 59.
        if (h >= 60 || m >= 60 || s >= 60 || h < 0 || m < 0 || s < 0) {
            throw new RuntimeException("时间格式错误,请检查你的代码");
        }
        // 1.先拆分出各个位置上的数字
        hour_decade = h / 10;
        hour_unit = h - hour_decade * 10;

        min_decade = m / 10;
        min_unit = m - min_decade * 10;

        sec_decade = s / 10;
        sec_unit = s - sec_decade * 10;
        // 4.将其显示在文本上
        tv_hour_decade.setText(hour_decade + "");
        tv_hour_unit.setText(hour_unit + "");

        tv_min_decade.setText(min_decade + "");
        tv_min_unit.setText(min_unit + "");

        tv_sec_decade.setText(sec_decade + "");
        tv_sec_unit.setText(sec_unit + "");

        // setTime only displays the value; counting begins when start is called.
        this.finishListener = finishListener;
    }

    private void countDown() {
        // From 00:00:01, one tick shows 00:00:00. The next tick wraps every digit to 59:59:59,
        // which triggers stop (resetting the digits to 0) and then the listener, so the finish
        // comes one second after zero is shown.
        if (isCarry4Unit(tv_sec_unit)) {
            if (isCarry4Decade(tv_sec_decade)) {
                if (isCarry4Unit(tv_min_unit)) {
                    if (isCarry4Decade(tv_min_decade)) {
                        if (isCarry4Unit(tv_hour_unit)) {
                            if (isCarry4Decade(tv_hour_decade)) {
                                // 说明进入了00:00:00的状态,此时需要停止计时器
                                stop();
                                finishListener.countTimeFinish();
                            }
                        }
                    }
                }
            }
        }
    }

    private boolean isCarry4Decade(TextView tv_sec_decade) {
        // Integer.valueOf throws NumberFormatException on non-numeric text. Decade digits wrap
        // from 0 to 5, and this method serves all three decade views.
        int currentValue = Integer.valueOf(tv_sec_decade.getText().toString());
        currentValue--;
        if (currentValue < 0) {
            tv_sec_decade.setText(5 + "");
            return true;
        }
        tv_sec_decade.setText(currentValue + "");
        return false;
    }

    /**
     * 如果小于0就进位
     */
    private boolean isCarry4Unit(TextView tv_sec_unit) {
        // Unit digits wrap from 0 to 9; true tells countDown to borrow from the next digit.
        int currentValue = Integer.valueOf(tv_sec_unit.getText().toString());
        currentValue--;
        if (currentValue < 0) {
            tv_sec_unit.setText(9 + "");
            return true;
        }
        tv_sec_unit.setText(currentValue + "");
        return false;
    }

    public interface CountTimeFinishListener {
        /**
         * Called after stop has reset the digits, once the count passes zero.
         */
        void countTimeFinish();
    }

}
