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

/**
 * @desc 倒计时控件（天时分秒），黑色样式
 */
public class DownTimeDayBlackLayout extends LinearLayout {

    /**
     * Widget fields are bound once in initView from the inflated layout; every method below
     * assumes they are non-null.
     */
    private TextView dayView;
    private TextView dayViewText;
    private TextView hourView;
    private TextView hourViewText;
    private TextView minuteView;
    private TextView minuteViewText;
    private TextView secondView;
    private TextView secondViewText;
    /**
     * Duration in milliseconds, set by the setStart methods. LimitTimer reads it only when
     * leftTime is 0.
     */
    private long endTime;  //倒计时时长 单位毫秒
    /**
     * Last remaining milliseconds reported by onTick. While non-zero, a new LimitTimer resumes
     * from it instead of endTime.
     */
    private long leftTime;
    /**
     * Static, so it is shared by every instance of this class. Once any instance calls
     * setStartDHMSTime, all instances format the day field.
     */
    private static boolean isOpenDay = false;

    /**
     * Message codes sent to the external handler when a countdown starts and when it ends.
     */
    public final int START_LIMIT_TIME_MSG = 0x111;
    public final int END_LIMIT_TIME_MSG = 0x112;
    private Handler handler;
    private LimitTimer mTimer;
    private LimitTimeListener listener = null;

    public interface LimitTimeListener {
        void onTimeOver(boolean isOver);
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
     * 设置结束倒计时时间,有天
     *
     * @param endTimeMillis 倒计时秒数
     */
    public void setStartDHMSTime(long endTimeMillis) {
        // Set before the timer starts so the first onTick already fills the day field.
        isOpenDay = true;
        // The argument is in seconds. For example, 90 becomes 90000 ms.
        long endTimeMillis1 = endTimeMillis * 1000;
        // Cancel any running timer first so two timers never write to the same views.
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
        this.endTime = endTimeMillis1;
        // The first argument is ignored by LimitTimer. The real duration comes from leftTime or
        // endTime.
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
        // Only the separator labels are recoloured. The digit views keep their colour, and
        // secondViewText is left unchanged.
        dayViewText.setTextColor(textColor);
        hourViewText.setTextColor(textColor);
        minuteViewText.setTextColor(textColor);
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
        // Hides the hour pair for good. No method in this class makes it visible again.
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
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Returns the handler set by setHandler, not a handler owned by the view.
     */
    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * 倒计时(dhms)，有剩余时间时从剩余时间继续
     */
    private class LimitTimer extends CountDownTimer {
        public LimitTimer(long milliUntil, long countInterval) {
            // Resumes from leftTime when it is non-zero. Otherwise it starts from endTime, so the
            // milliUntil parameter has no effect.
            super(leftTime == 0L ? endTime : leftTime, countInterval);
        }

        @Override
        public void onTick(long l) {
            leftTime = l;
            // Splits the remaining time into units. For example, 90061000 ms is 90061 s, which
            // gives day 1, hour 1, minute 1, second 1. Hours wrap at 24 because whole days move
            // into the day field.
            long totalSeconds = l / 1000;
            int second = (int) (totalSeconds % 60);
            int minute = (int) ((totalSeconds / 60) % 60);
            int hour = (int) ((totalSeconds / 3600) % 24);
            int day = (int) (totalSeconds / 86400);
            if (isOpenDay) {
                formatDayView(dayView, day);
            }
            formatView(hourView, hour);
            formatView(minuteView, minute);
            formatView(secondView, second);
        }

        @Override
        public void onFinish() {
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

        private void formatView(TextView label, int number) {
            DecimalFormat decimalFormat = new DecimalFormat("#00"); //格式化数字
            label.setText(decimalFormat.format(number));
        }

        /**
         * 天数单独处理(为0时隐藏)
         */
        private void formatDayView(TextView label, int number) {
            // A zero day count hides the day pair. This method never shows it again, so it stays
            // hidden for the rest of the run.
            if (number == 0) {
                dayView.setVisibility(GONE);
                dayViewText.setVisibility(GONE);
            } else {
                DecimalFormat decimalFormat = new DecimalFormat("#00"); //格式化数字
                label.setText(decimalFormat.format(number));
            }
        }
    }

    public void setOnLimitTimeListener(LimitTimeListener listener) {
        this.listener = listener;
    }

    //清理
    public void resetInstance() {
        // Drops the listener and clears every pending message on the external handler. The running
        // timer is not stopped here.
        if (null != listener) {
            listener = null;
        }
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes only the start message. Pending end messages and the running timer are left
        // untouched on detach.
        if (handler != null) {
            handler.removeMessages(START_LIMIT_TIME_MSG);
        }
    }
}
