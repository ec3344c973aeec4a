/*
 * Shows a countdown split into days, hours, minutes and seconds, driven by an inner CountDownTimer
 * that ticks every second from a duration given in seconds. Each start method cancels any earlier
 * timer, builds a new one and sends a start message to an optional handler. Ticks record the
 * remaining time and redraw the fields; finishing zeros them, sends an end message and notifies
 * the listener. Detaching cancels the timer but keeps it, so attaching again resumes from the
 * recorded time.
 */
package com.bellavan.baseutillib.widget.countdowntimer;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellavan.baseutillib.R;

import java.text.DecimalFormat;
import java.text.Format;

/**
 * @desc 倒计时控件（天时分秒），黑色样式
 */
public class DownTimeDayBlackLayout extends LinearLayout {
    /**
     * Message codes sent to the optional handler when a countdown starts and when it finishes.
     */
    public final int START_LIMIT_TIME_MSG = 0x111;
    public final int END_LIMIT_TIME_MSG = 0x112;
    /**
     * Static, so shared by every instance; it is only ever set to true, so after any day-style
     * start all instances write the day fields on each tick.
     */
    private static boolean isOpenDay = false;
    /**
     * Milliseconds left as of the last tick; 0 before any start and after finishing, which keeps
     * onAttachedToWindow from restarting.
     */
    private long leftTime;


    private TextView dayView;
    private TextView dayViewText;
    private TextView hourView;
    private TextView hourViewText;
    private TextView minuteView;
    private TextView minuteViewText;
    private TextView secondView;
    private TextView secondViewText;

    private LimitTimer mTimer;
    private long endTime;
    private Handler handler;
    private LimitTimeListener listener = null;

    public interface LimitTimeListener {
        void onTimeOver(boolean isTimeOver);
    }


    public DownTimeDayBlackLayout(Context context) {
        super(context);
        initView(context);
    }


    public DownTimeDayBlackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.item_down_time_day_black_layout, this);

        dayView = findViewById(R.id.tv_down_time_day);
        dayViewText = findViewById(R.id.tv_down_time_day_text);
        hourView = findViewById(R.id.tv_down_time_hour);
        hourViewText = findViewById(R.id.tv_down_time_hour_text);
        minuteView = findViewById(R.id.tv_down_time_minute);
        minuteViewText = findViewById(R.id.tv_down_time_minute_text);
        secondView = findViewById(R.id.tv_down_time_second);
        secondViewText = findViewById(R.id.tv_down_time_second_text);
    }

    public long getLeftTime() {
        return leftTime;
    }
    /**
     * Takes a duration in seconds and shows days too; the running timer is cancelled first so two
     * timers never write the same views.
     */
    public void setStartDHMSTime(long time) {
        isOpenDay = true;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        endTime = time * 1000;
        mTimer = new LimitTimer(time * 1000, 1000);
        mTimer.start();
        if (handler != null) {
            handler.sendEmptyMessage(START_LIMIT_TIME_MSG);
        }
    }
    /**
     * Same start as the one-argument form, then colors the day, hour and minute labels; the
     * seconds label keeps its color.
     */
    public void setStartDHMSTime(long time,int TextColor) {
        isOpenDay = true;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        endTime = time * 1000;
        mTimer = new LimitTimer(time * 1000, 1000);
        mTimer.start();
        if (handler != null) {
            handler.sendEmptyMessage(START_LIMIT_TIME_MSG);
        }
        dayViewText.setTextColor(TextColor);
        hourViewText.setTextColor(TextColor);
        minuteViewText.setTextColor(TextColor);
    }

    /**
     * Does not turn on the day fields, though they still update if the shared flag is already
     * true.
     */
    public void setStartHMSTime(long time) {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        endTime = time * 1000;
        mTimer = new LimitTimer(time * 1000, 1000);
        mTimer.start();
        if (handler != null) {
            handler.sendEmptyMessage(START_LIMIT_TIME_MSG);
        }
    }
    /**
     * Hides the hour number and label before starting; no method here makes them visible again.
     */
    public void setStartMSTime(long time) {
        hourView.setVisibility(View.GONE);
        hourViewText.setVisibility(View.GONE);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        endTime = time * 1000;
        mTimer = new LimitTimer(time * 1000, 1000);
        mTimer.start();
        if (handler != null) {
            handler.sendEmptyMessage(START_LIMIT_TIME_MSG);
        }
    }

    /**
     * Cancelling keeps leftTime; the next start begins from the duration it is given.
     */
    public void stopTimeCount() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }


    private class LimitTimer extends CountDownTimer {

        // 从传入的时长开始计时
        public LimitTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // leftTime is this timer's from the start, so a reattach resumes it, not an earlier one.
            leftTime = millisInFuture;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            leftTime = millisUntilFinished;
            // 秒total%60
            // 分(total/60)%60
            // 时(total/60/60)%24
            // 天total/60/60/24
            long total = millisUntilFinished / 1000;
            int second = (int) (total % 60);
            int minute = (int) (total / 60 % 60);
            int hour = (int) (total / 60 / 60 % 24);
            int day = (int) (total / 60 / 60 / 24);
            if(isOpenDay){
                formatDayView(dayView, day);
            }
            formatView(hourView, hour);
            formatView(minuteView, minute);
            formatView(secondView, second);
        }

        @Override
        public void onFinish() {
            // Zeroing leftTime stops a later reattach from restarting a finished countdown; the
            // day field gets 00 without a visibility change.
            leftTime = 0;
            if(isOpenDay){
                dayView.setText("00");
            }
            hourView.setText("00");
            minuteView.setText("00");
            secondView.setText("00");
            // The handler gets the end message first, then the listener is told the time is over.
            if (handler != null) {
                handler.sendEmptyMessage(END_LIMIT_TIME_MSG);
            }
            if (listener != null) {
                listener.onTimeOver(true);
            }
        }

        private void formatView(TextView v, int time) {
            // "#00" pads to at least two digits: 5 becomes "05", 123 stays "123".
            Format format = new DecimalFormat("#00");
            v.setText(format.format(time));
        }
        /**
         * Visibility is set on dayView and its label directly, while the text goes to v, which its
         * one caller passes as dayView.
         */
        private void formatDayView(TextView v, int time) {
            if(time ==0){
                // A zero day count hides the day fields; a nonzero count shows them again.
                dayView.setVisibility(View.GONE);
                dayViewText.setVisibility(View.GONE);
            }else{
                dayView.setVisibility(View.VISIBLE);
                dayViewText.setVisibility(View.VISIBLE);
                Format format = new DecimalFormat("#00");
                v.setText(format.format(time));
            }
        }


    }


    /**
     * Returns the handler given to setHandler, or null, in place of the view's own handler.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setOnLimitTimeListener(LimitTimeListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the listener and every pending message and callback on the handler; the timer keeps
     * running.
     */
    public void resetInstance() {
        if (listener != null) {
            listener = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A countdown started before attaching, or detached mid-run, continues from leftTime,
        // which can be up to one tick old.
        if (mTimer != null && leftTime > 0) {
            mTimer.cancel();
            mTimer = new LimitTimer(leftTime, 1000);
            mTimer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer reference is kept after cancelling so the next attach can resume it;
        // stopTimeCount clears it to prevent that.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if(handler!=null){
            // Only pending start messages are removed; end messages are left alone.
            handler.removeMessages(START_LIMIT_TIME_MSG);
        }
    }
}
