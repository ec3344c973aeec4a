/*
 * Counts an h:m:s value down once per second using static state, and reports each new value to a
 * CountTimeChangeListener. setSecondTime or setTime split the time into six decimal digits and
 * call start. start's java.util.Timer posts message 0 every second to a Handler, which runs
 * countDownTime; that method borrows digit by digit and stops the Timer at 00:00:00. Because all
 * state is static, there is one countdown per process, and a new setTime replaces its digits and
 * listener.
 */
package com.bellavan.baseutillib.widget.countdowntimer;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时器、 自用测试
 *
 */
public class DownTimeUtil {


    /**
     * Non-null only while counting; start creates it and stop clears it.
     */
    private static Timer timer;
    /**
     * 计时标志
     */
    private static int hour_decade;
    private static int hour_unit;
    private static int min_decade;
    private static int min_unit;
    private static int sec_decade;
    private static int sec_unit;

    private static CountTimeChangeListener timeChangeListener;
    /**
     * A no-argument Handler binds to the looper of the thread that initializes this class, so
     * countDownTime and the listener run there and not on the Timer thread.
     */
    private static Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            countDownTime();
        }
    };

    public static void start() {
        if (null == timer) {
            timer = new Timer();
            // With a delay of 0, the first decrement happens at once rather than after one second.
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
     * 设置秒的总时间
     */
    public static void setSecondTime(int minute_time, CountTimeChangeListener timeChangeListener) {
        DownTimeUtil.timeChangeListener = timeChangeListener;
        //将总的时间转换为h\min\s
        int hour = (minute_time % (24 * 3600)) / 3600;
        int min = (minute_time % 3600) / 60;
        int sec = minute_time % 60;
        setTime(hour, min, sec, timeChangeListener);
    }

    /**
     * h\m\s
     * 设置时间
     */
    public static void setTime(int h, int m, int s, CountTimeChangeListener timeChangeListener) {
        // Hours are accepted up to 59, because the hour digits wrap like minutes.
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

        // If a Timer is already running, start keeps it, and the new digits continue on the
        // existing one-second schedule.
        DownTimeUtil.timeChangeListener = timeChangeListener;
        // 2.在开始计时
        start();
    }

    public static void countDownTime() {

        // Borrow chain: each digit only decrements when the digit to its right wraps. Stop happens
        // as soon as every digit is 0, and a time already at 00:00:00 is not decremented.
        if (!isAllZero() && isCarry4UnitS(sec_unit)) {
            // For example, 01:00:00 wraps the second unit to 9, the second decade to 5, the minute
            // unit to 9 and the minute decade to 5. The hour unit then goes from 1 to 0 without a
            // borrow, giving 00:59:59.
            if (isCarry4DecadeS(sec_decade)) {
                if (isCarry4UnitM(min_unit)) {
                    if (isCarry4DecadeM(min_decade)) {
                        if (isCarry4UnitH(hour_unit)) {
                            if (isCarry4DecadeH(hour_decade)) {
                                //说明全部为0
                                stop();
                            }
                        }
                    }
                }
            }
        }
        if (isAllZero()) {
            stop();
        }
        // The 00:00:00 value is reported once, after stop.
        String sHour = String.valueOf(hour_decade) + hour_unit;
        String sMin = String.valueOf(min_decade) + min_unit;
        String sSecond = String.valueOf(sec_decade) + sec_unit;
        // Joins each pair of digits and parses them: "0" + 5 gives "05", which parses to 5.
        int hour = Integer.parseInt(sHour);
        int minute = Integer.parseInt(sMin);
        int second = Integer.parseInt(sSecond);
        timeChangeListener.timeChangeParams(hour,minute,second);
    }

    public static void stop() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    private static boolean isAllZero() {
        return hour_decade == 0 && hour_unit == 0 && min_decade == 0 && min_unit == 0
                && sec_decade == 0 && sec_unit == 0;
    }

    /**
     * The parameter shadows the field. The copy is decremented and written back, 0 wraps to 5, and
     * true tells the caller to borrow from the next digit.
     */
    private static boolean isCarry4DecadeS(int sec_decade) {
        sec_decade -= 1;
        if (sec_decade < 0) {
            DownTimeUtil.sec_decade = 5;
            return true;
        }
        DownTimeUtil.sec_decade = sec_decade;
        return false;
    }

    private static boolean isCarry4DecadeM(int min_decade) {
        min_decade -= 1;
        if (min_decade < 0) {
            DownTimeUtil.min_decade = 5;
            return true;
        }
        DownTimeUtil.min_decade = min_decade;
        return false;
    }

    /**
     * The hour decade also wraps to 5, in line with setTime's limit of 59 hours.
     */
    private static boolean isCarry4DecadeH(int hour_decade) {
        hour_decade -= 1;
        if (hour_decade < 0) {
            DownTimeUtil.hour_decade = 5;
            return true;

        }
        DownTimeUtil.hour_decade = hour_decade;
        return false;
    }

    /**
     * 应该减1
     */
    private static boolean isCarry4UnitS(int sec_unit) {
        // Unit digits wrap from 0 to 9; true means the next digit to the left must be decremented.
        sec_unit -= 1;
        if (sec_unit < 0) {
            DownTimeUtil.sec_unit = 9;
            return true;
        }
        DownTimeUtil.sec_unit = sec_unit;
        return false;
    }

    /**
     * 如果小于0就进位
     */
    private static boolean isCarry4UnitM(int min_unit) {
        min_unit -= 1;
        if (min_unit < 0) {
            DownTimeUtil.min_unit = 9;
            return true;
        }
        DownTimeUtil.min_unit = min_unit;
        return false;
    }

    private static boolean isCarry4UnitH(int hour_unit) {
        hour_unit -= 1;
        if (hour_unit < 0) {
            DownTimeUtil.hour_unit = 9;
            return true;
        }
        DownTimeUtil.hour_unit = hour_unit;
        return false;
    }
    public static void removeHandler(){
        if (null != handler){
            handler.removeCallbacks(null);
        }
    }


    /**
     * 定时器变化接口
     */
    public interface CountTimeChangeListener {
        /**
         * Receives the value after each tick as plain numbers, such as 0, 59, 59.
         */
        void timeChangeParams(int hour, int minute, int second);
    }

}
