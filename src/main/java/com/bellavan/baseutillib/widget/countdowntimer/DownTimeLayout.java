/*
 * Shows a countdown as day, hour, minute and second fields inflated from item_down_time_layout,
 * driven by an inner CountDownTimer. Each setStart*Time call takes a total in seconds, cancels any
 * running LimitTimer and starts a new one that ticks every 1000 ms. Each tick stores the remaining
 * milliseconds in leftTime and rewrites the fields. An optional caller-supplied Handler gets
 * START_LIMIT_TIME_MSG on start and END_LIMIT_TIME_MSG on finish, and a LimitTimeListener is told
 * when time runs out. Detaching cancels the timer and reattaching restarts it from leftTime.
 */
package com.bellavan.baseutillib.widget.countdowntimer;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellavan.baseutillib.R;

import java.text.DecimalFormat;

/**
 * 宫格倒计时View
 *
 */

public class DownTimeLayout extends LinearLayout {

    private TextView dayView;
    private TextView dayViewText;
    private TextView hourView;
    private TextView hourViewText;
    private TextView minuteView;
    private TextView minuteViewText;
    private TextView secondView;
    private TextView secondViewText;
    private LinearLayout llRootContent;
    /**
     * Null before any start and after stopTimeCount. onDetachedFromWindow cancels it but leaves it
     * non-null, and onAttachedToWindow takes that as the sign to resume.
     */
    private LimitTimer mTimer;
    /**
     * Milliseconds still to count. It is set to the full span when a LimitTimer is built, updated
     * on each tick and set to 0 by onFinish.
     */
    private long leftTime;
    private long endTime;
    private Handler mHandler;
    private LimitTimeListener mLimitlistener = null;
    /**
     * Set true only by setStartDHMSTime and never reset, so later starts keep updating the day
     * field.
     */
    private boolean isOpenDay = false;
    /**
     * 定时器START标示
     */
    public static final int START_LIMIT_TIME_MSG = 0x111;
    /**
     * Sent to mHandler from LimitTimer.onFinish after every field shows 00.
     */
    public static final int END_LIMIT_TIME_MSG = 0x112;

    public DownTimeLayout(Context context) {
        super(context);
        initView(context);
    }

    public DownTimeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates the layout with this view as root and caches the children by id; every other method
     * uses these references.
     */
    private void initView(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.item_down_time_layout, this);
        dayView = findViewById(R.id.tv_down_time_day);
        dayViewText = findViewById(R.id.tv_down_time_day_text);
        hourView = findViewById(R.id.tv_down_time_hour);
        hourViewText = findViewById(R.id.tv_down_time_hour_text);
        minuteView = findViewById(R.id.tv_down_time_minute);
        minuteViewText = findViewById(R.id.tv_down_time_minute_text);
        secondView = findViewById(R.id.tv_down_time_second);
        secondViewText = findViewById(R.id.tv_down_time_second_text);
        llRootContent = findViewById(R.id.ll_root_content);
    }

    /**
     * 剩余时间
     */
    public long getLeftTime() {
        return leftTime;
    }

    /**
     * 开启计时器
     *
     * @param DHMSTime 总秒数
     */
    public void setStartDHMSTime(final long DHMSTime) {
        // Also turns the hour, minute and second views white, which overrides a colour set earlier
        // with setTextColor.
        isOpenDay = true;
        dayView.setVisibility(VISIBLE);
        dayViewText.setVisibility(VISIBLE);
        hourView.setTextColor(Color.WHITE);
        hourViewText.setText(" : ");
        hourViewText.setTextColor(Color.WHITE);
        minuteView.setTextColor(Color.WHITE);
        minuteViewText.setText(" : ");
        minuteViewText.setTextColor(Color.WHITE);
        secondView.setTextColor(Color.WHITE);
        secondViewText.setText("");
        secondViewText.setTextColor(Color.WHITE);

        // Seconds to milliseconds: 90061 s becomes 90061000 ms, which is shown as day 01 and
        // 01:01:01.
        long HMSTime = DHMSTime * 1000;
        // Cancel before replacing, so that two timers never write the same fields.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // endTime records the total that the new LimitTimer counts down from.
        endTime = HMSTime;
        mTimer = new LimitTimer(HMSTime, 1000);
        mTimer.start();
        if (null != mHandler) {
            mHandler.sendEmptyMessage(START_LIMIT_TIME_MSG);
        }
    }

    /**
     * Applies one colour to all eight text views; a later setStartDHMSTime turns the hour, minute
     * and second views white again.
     */
    public void setTextColor(int color) {
        dayView.setTextColor(color);
        dayViewText.setTextColor(color);
        hourView.setTextColor(color);
        hourViewText.setTextColor(color);
        minuteView.setTextColor(color);
        minuteViewText.setTextColor(color);
        secondView.setTextColor(color);
        secondViewText.setTextColor(color);
    }

    /**
     * Only hides or shows the inner container; the timer keeps running and updating the hidden
     * fields.
     */
    public void setVisibleView(boolean isShow) {
        if (isShow) {
            llRootContent.setVisibility(VISIBLE);
        } else {
            llRootContent.setVisibility(GONE);
        }
    }

    /**
     * 开启计时器
     *
     * @param HMSTime 总秒数
     */
    public void setStartHMSTime(final long HMSTime) {
        // Same start sequence as setStartDHMSTime, without changing visibility or colours; a day
        // field enabled earlier is still updated.
        long totalTime = HMSTime * 1000;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        endTime = totalTime;
        mTimer = new LimitTimer(totalTime, 1000);
        mTimer.start();
        if (null != mHandler) {
            mHandler.sendEmptyMessage(START_LIMIT_TIME_MSG);
        }
    }

    /**
     * 开启计时器 无小时时间
     *
     * @param MSTime 总秒数
     */
    public void setStartMSTime(final long MSTime) {
        // Hides the hour field, and nothing in this class shows it again. Hours are still
        // computed, so 3661 s is shown as 01:01.
        hourView.setVisibility(GONE);
        hourViewText.setVisibility(GONE);
        long totalTime = MSTime * 1000;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        endTime = totalTime;
        mTimer = new LimitTimer(totalTime, 1000);
        mTimer.start();
        if (null != mHandler) {
            mHandler.sendEmptyMessage(START_LIMIT_TIME_MSG);
        }
    }

    /**
     * 停止定时器
     */
    public void stopTimeCount() {
        // Nulling mTimer also keeps onAttachedToWindow from restarting it; leftTime keeps its last
        // value.
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Overrides View.getHandler, so callers get the handler given to setHandler, or null if none
     * was given, instead of the view's own handler.
     */
    @Override
    public Handler getHandler() {
        return mHandler;
    }

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    public void setOnLimitTimeListener(LimitTimeListener mLimitlistener) {
        this.mLimitlistener = mLimitlistener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Builds a new timer from leftTime, because calling start again on the cancelled one would
        // count from its original span. The leftTime > 0 check skips finished countdowns.
        if (mTimer != null && leftTime > 0) {
            mTimer.cancel();
            mTimer = new LimitTimer(leftTime, 1000);
            mTimer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (null != mHandler) {
            // END_LIMIT_TIME_MSG is not removed here; the timer is cancelled and resumes on reattach.
            mHandler.removeMessages(START_LIMIT_TIME_MSG);
        }
    }

    /**
     * Each tick writes leftTime; the constructor counts down from its own argument.
     */
    private class LimitTimer extends CountDownTimer {
        /**
         * Setting leftTime here lets a reattach before the first tick resume from the full span.
         */
        public LimitTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            leftTime = millisInFuture;
        }

        @Override
        public void onTick(long d) {
            // Seconds are truncated. For example, d = 90061500 gives old = 90061: seconds 90061 %
            // 60 = 1, minutes 1501 % 60 = 1, hours 25 % 24 = 1 and days 1. Without the day field,
            // hours wrap at 24.
            leftTime = d;
            long old = d / 1000;
            int seconds = (int) (old % 60);
            int minutes = (int) (old / 60 % 60);
            int hours = (int) (old / 3600 % 24);
            int Day = (int) (old / 86400);
            if (isOpenDay) {
                formatDayView(dayView, Day);
            }
            formatView(hourView, hours);
            formatView(minuteView, minutes);
            formatView(secondView, seconds);
        }

        @Override
        public void onFinish() {
            // Writes 00 directly rather than waiting for a last tick. It then notifies the
            // handler, and after that the listener.
            leftTime = 0;
            if (isOpenDay) {
                dayView.setText("00");
            }
            hourView.setText("00");
            minuteView.setText("00");
            secondView.setText("00");
            if (null != mHandler) {
                mHandler.sendEmptyMessage(END_LIMIT_TIME_MSG);
            }
            if (null != mLimitlistener) {
                mLimitlistener.onTimeOver(true);
            }
        }

        /**
         * The pattern #00 pads to at least two digits, so 5 becomes "05"; values of 100 or more
         * print in full.
         */
        private void formatView(TextView v, int i) {
            DecimalFormat df = new DecimalFormat("#00");
            v.setText(df.format(i));
        }

        private void formatDayView(TextView v, int i) {
            // When the remaining days reach 0, the day field and its label are hidden. They stay
            // hidden until setStartDHMSTime shows them again.
            if (i == 0) {
                dayView.setVisibility(GONE);
                dayViewText.setVisibility(GONE);
            } else {
                DecimalFormat df = new DecimalFormat("#00");
                v.setText(df.format(i));
            }
        }
    }

    /**
     * Called only from onFinish, with true, when the count runs out. stopTimeCount and detaching
     * do not call it.
     */
    public interface LimitTimeListener {
        void onTimeOver(boolean isTimeOver);
    }
}
