/*
 * Shows a countdown as day, hour, minute and second text views in a horizontal layout, driven in
 * one of two ways. The setStartDHMSTime(long), setStartHMSTime and setStartMSTime methods run a
 * CountDownTimer subclass that reports the remaining milliseconds. setStartDHMSTime(long, int) and
 * setStartDHMSTimeHandler instead post a message on a main-looper Handler; each handled message
 * schedules the next one and takes one second off mCurrentTime. Both paths split the time the same
 * way, update mDayTime and the OnTimeTick callback, set the digits to "00" at the end and may
 * notify the LimitTimeListener. Callers pass durations in seconds, which are multiplied by 1000.
 */
package com.bellavan.baseutillib.widget.countdowntimer;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellavan.baseutillib.R;

import java.text.DecimalFormat;

public class DownTimeDayLayout extends LinearLayout {

    private TextView dayView;
    private TextView dayViewText;
    private TextView hourView;
    private TextView hourViewText;
    private TextView minuteView;
    private TextView minuteViewText;
    private TextView secondView;
    private TextView secondViewText;

    private long endTime;  //倒计时时长 单位毫秒
    /**
     * Remaining milliseconds, written only by LimitTimer; the Handler-driven path leaves it
     * unchanged.
     */
    private long leftTime;

    /**
     * Message codes sent to the Handler given through setHandler: START when a countdown begins,
     * END only from LimitTimer.onFinish.
     */
    public final int START_LIMIT_TIME_MSG = 0x111;
    public final int END_LIMIT_TIME_MSG = 0x112;
    private Handler handler;
    private LimitTimer mTimer;
    private LimitTimeListener listener = null;
    /**
     * Set to true only by the two setStartDHMSTime overloads and never set back to false here, so
     * a later setStartHMSTime still updates the day view.
     */
    private boolean isOpenDay = false;
    // 主线程每秒递减 mCurrentTime 并刷新显示
    private Handler mBackHandle = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A chain that reaches zero ends here because it posts no next message. The listener
            // runs only when the value is exactly 0, as happens when counting down whole seconds
            // or when the start is 0. A negative start only zeroes the digits.
            if (mCurrentTime <= 0) {
                isStart = false;
                if (isOpenDay) {
                    dayView.setText("00");
                }
                hourView.setText("00");
                minuteView.setText("00");
                secondView.setText("00");
                if (null != listener && mCurrentTime == 0) {
                    listener.onTimeOver(true);
                }
                return;
            }
            // Example: 90061000 ms gives 90061 s, so day 1, hour 25 % 24 = 1, minute 1501 % 60 = 1
            // and second 1, which shows 1 01:01:01.
            long totalSeconds = mCurrentTime / 1000;
            int second = (int) (totalSeconds % 60);
            int minute = (int) ((totalSeconds / 60) % 60);
            int hour = (int) ((totalSeconds / 3600) % 24);
            int day = (int) (totalSeconds / 86400);
            mDayTime = day;
            if (isOpenDay) {
                formatDayView(dayView, day);
            }
            formatView(hourView, hour);
            formatView(minuteView, minute);
            formatView(secondView, second);
            if (null != mOnTimeTick) {
                mOnTimeTick.onTick(day);
            }
            // The value is lowered after it is displayed, so a 3 s start shows 3, 2 and 1, and the
            // fourth message sees 0 and finishes.
            mCurrentTime -= 1000L;
            mBackHandle.sendEmptyMessageDelayed(1, 1000);
        }
    };

    public interface OnTimeTick {
        void onTick(int day);
    }

    private OnTimeTick mOnTimeTick;
    /**
     * Remaining milliseconds for the Handler-driven path; it keeps its value after cancel or
     * detach, so the count can resume from there.
     */
    long mCurrentTime = 0;
    boolean isStart = false;
    /**
     * Whole days from the most recent tick of either path.
     */
    public int mDayTime = 0;

    public interface LimitTimeListener {
        void onTimeOver(boolean isOver);
    }

    /**
     * Older name of the end-of-countdown listener: endTiming is called where onTimeOver is.
     */
    public interface OnLimitTimeListener extends LimitTimeListener {
        void endTiming(boolean isTiming);

        @Override
        default void onTimeOver(boolean isOver) {
            endTiming(isOver);
        }
    }


    public DownTimeDayLayout(Context context) {
        super(context);
        initView(context);
    }

    public DownTimeDayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Passing this as the root adds the inflated views as children, so the findViewById calls
        // below find them; every setter needs these views.
        inflate(context, R.layout.item_down_time_day_layout, this);
        dayView = (TextView) findViewById(R.id.tv_down_time_day);
        dayViewText = (TextView) findViewById(R.id.tv_down_time_day_text);
        hourView = (TextView) findViewById(R.id.tv_down_time_hour);
        hourViewText = (TextView) findViewById(R.id.tv_down_time_hour_text);
        minuteView = (TextView) findViewById(R.id.tv_down_time_minute);
        minuteViewText = (TextView) findViewById(R.id.tv_down_time_minute_text);
        secondView = (TextView) findViewById(R.id.tv_down_time_second);
        secondViewText = (TextView) findViewById(R.id.tv_down_time_second_text);
    }

    public long getLeftTime() {
        return leftTime;
    }

    /**
     * 设置时间背景
     */
    public void setTimeBg(int res) {
        dayView.setBackgroundResource(res);
        hourView.setBackgroundResource(res);
        minuteView.setBackgroundResource(res);
        secondView.setBackgroundResource(res);
    }

    /**
     * Resource 0 clears the day background, and the padding is removed with it.
     */
    public void setDayBg0() {
        dayView.setBackgroundResource(0);
        dayView.setPadding(0, 0, 0, 0);
    }

    /**
     * 设置天数字体颜色
     */
    public void setDayViewTextColor(int res) {
        dayView.setTextColor(res);
    }

    /**
     * 设置冒号字体颜色
     */
    public void setPointTextColor(int res) {
        dayViewText.setTextColor(res);
        hourViewText.setTextColor(res);
        minuteViewText.setTextColor(res);
        secondViewText.setTextColor(res);
    }

    /**
     * formatDayView can show these views again on a later tick if isOpenDay is set and the day
     * count is not zero.
     */
    public void hideOpenDay() {
        dayView.setVisibility(View.GONE);
        dayViewText.setVisibility(View.GONE);
    }

    public void openDay() {
        dayView.setVisibility(View.VISIBLE);
        dayViewText.setVisibility(View.VISIBLE);
    }

    /**
     * 设置结束倒计时时间,有天
     *
     * @param endTimeMillis 倒计时秒数
     */
    public void setStartDHMSTime(long endTimeMillis) {
        isOpenDay = true;
        long endTimeMillis1 = endTimeMillis * 1000;
        // Cancels the earlier timer so that two timers do not write to the same views.
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
        this.endTime = endTimeMillis1;
        mTimer = new LimitTimer(endTimeMillis1, 1000);
        mTimer.start();
        //发通知
        if (null != handler) {
            handler.sendEmptyMessage(START_LIMIT_TIME_MSG);
        }
    }


    /**
     * 设置结束倒计时时间,有天
     *
     * @param endTimeMillis 倒计时秒数
     */
    public void setStartDHMSTime(long endTimeMillis, int textColor) {
        isOpenDay = true;
        // Example: 3600 seconds becomes 3,600,000 ms.
        long endTimeMillis1 = endTimeMillis * 1000;
        endTime = endTimeMillis1;
        mCurrentTime = endTimeMillis1;
        // Removing pending messages before posting keeps a restart from creating a second chain,
        // which would take two seconds off per second.
        mBackHandle.removeMessages(1);
        mBackHandle.sendEmptyMessage(1);
        //发通知
        if (null != handler) {
            handler.sendEmptyMessage(START_LIMIT_TIME_MSG);
        }
        dayView.setTextColor(textColor);
        hourView.setTextColor(textColor);
        minuteView.setTextColor(textColor);
        secondView.setTextColor(textColor);
    }

    /**
     * Stops only the Handler-driven path; the LimitTimer is stopped by stopTimeCount.
     */
    public void cancel() {
        mBackHandle.removeMessages(1);
    }

    /**
     * 设置结束倒计时时间,有天
     *
     * @param endTimeMillis 倒计时秒数
     */
    public void setStartDHMSTimeHandler(long endTimeMillis) {
        // Leaves isOpenDay and endTime unchanged, so day display follows whatever was set earlier.
        mCurrentTime = endTimeMillis * 1000;
        mBackHandle.removeMessages(1);
        mBackHandle.sendEmptyMessage(1);
    }


    /**
     * 设置结束倒计时时间，无天
     *
     * @param endTimeMillis 倒计时秒数
     */
    public void setStartHMSTime(long endTimeMillis) {
        long endTimeMillis1 = endTimeMillis * 1000;
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
        this.endTime = endTimeMillis1;
        mTimer = new LimitTimer(endTimeMillis1, 1000);
        mTimer.start();
        //发通知
        if (null != handler) {
            handler.sendEmptyMessage(START_LIMIT_TIME_MSG);
        }
    }

    /**
     * 设置结束倒计时时间，无天，无小时
     *
     * @param endTimeMillis 倒计时秒数
     */
    public void setStartMSTime(long endTimeMillis) {
        // The hour views stay hidden, because nothing here makes them visible again. Hour text is
        // still written, so for durations of an hour or more only the minutes and seconds within
        // the hour are shown.
        hourView.setVisibility(View.GONE);
        hourViewText.setVisibility(View.GONE);

        long endTimeMillis1 = endTimeMillis * 1000;
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
        this.endTime = endTimeMillis1;
        mTimer = new LimitTimer(endTimeMillis1, 1000);
        mTimer.start();
        //发通知
        if (null != handler) {
            handler.sendEmptyMessage(START_LIMIT_TIME_MSG);
        }
    }

    /**
     * 关闭倒计时功能
     */
    public void stopTimeCount() {
        // Cancels without onFinish, so neither END nor the listener is triggered.
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * This overrides View.getHandler, so it returns the handler set through setHandler, or null,
     * and not the view's own handler.
     */
    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * 倒计时(dhms)，从传入的时长开始
     */
    private class LimitTimer extends CountDownTimer {
        public LimitTimer(long milliUntil, long countInterval) {
            super(milliUntil, countInterval);
        }

        @Override
        public void onTick(long l) {
            leftTime = l;
            long totalSeconds = l / 1000;
            int second = (int) (totalSeconds % 60);
            int minute = (int) ((totalSeconds / 60) % 60);
            int hour = (int) ((totalSeconds / 3600) % 24);
            int day = (int) (totalSeconds / 86400);
            mDayTime = day;
            if (isOpenDay) {
                formatDayView(dayView, day);
            }
            formatView(hourView, hour);
            formatView(minuteView, minute);
            formatView(secondView, second);
            if (null != mOnTimeTick) {
                mOnTimeTick.onTick(day);
            }
        }

        @Override
        public void onFinish() {
            // Clears leftTime and zeroes the digits before notifying the END handler and the
            // listener.
            leftTime = 0L;
            if (isOpenDay) {
                dayView.setText("00");
            }
            hourView.setText("00");
            minuteView.setText("00");
            secondView.setText("00");
            if (null != handler)
                handler.sendEmptyMessage(END_LIMIT_TIME_MSG);
            if (null != listener)
                listener.onTimeOver(true);
        }

    }

    private void formatView(TextView label, int number) {
        // "#00" pads to at least two digits: 5 becomes "05" and 123 stays "123".
        DecimalFormat decimalFormat = new DecimalFormat("#00"); //格式化数字
        label.setText(decimalFormat.format(number));
    }

    /**
     * 天数单独处理(为0时隐藏)
     */
    private void formatDayView(TextView label, int number) {
        // A zero day count hides the day views, so a countdown under one day shows
        // hours:minutes:seconds only.
        if (number == 0) {
            dayView.setVisibility(GONE);
            dayViewText.setVisibility(GONE);

        } else {
            dayView.setVisibility(VISIBLE);
            dayViewText.setVisibility(VISIBLE);
            // "#0" does not pad, so 3 days shows "3". onFinish writes "00" directly instead.
            DecimalFormat decimalFormat = new DecimalFormat("#0"); //格式化数字
            label.setText(decimalFormat.format(number));
        }
    }

    public void setOnLimitTimeListener(LimitTimeListener listener) {
        this.listener = listener;
    }

    //清理
    public void resetInstance() {
        if (null != listener) {
            listener = null;
        }
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setOnTimeTick(OnTimeTick tick) {
        mOnTimeTick = tick;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only START is removed here; a pending END message is still delivered.
        if (handler != null) {
            handler.removeMessages(START_LIMIT_TIME_MSG);
        }
        // Pauses the Handler-driven count; mCurrentTime is kept, so no time is taken off while the
        // view is detached.
        mBackHandle.removeMessages(1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes from the kept mCurrentTime; a count that already reached zero is not restarted.
        if (mCurrentTime > 0) {
            mBackHandle.removeMessages(1);
            mBackHandle.sendEmptyMessage(1);
        }
    }
}
