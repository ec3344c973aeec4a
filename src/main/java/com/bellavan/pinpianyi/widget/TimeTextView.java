/*
 * Counts down on a TextView, driven by what=0 messages on a main-looper Handler. The setTimes
 * method stores the remaining milliseconds and starts a tick. Each tick shows appendHead, the
 * formatted time and appendFoot, subtracts 1000 ms, schedules the next tick one second later, and
 * passes the value it displayed to an optional listener. Once Time reaches zero or below, the view
 * shows a fixed "00:00:00" and stops scheduling ticks. Detaching removes the pending tick and
 * reattaching resumes from the stored Time, so the countdown pauses while the view is off-window
 * instead of catching up.
 */
package com.bellavan.pinpianyi.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import com.bellavan.baseutillib.widget.bigtxt.MyTextView;

public class TimeTextView extends MyTextView {
    /**
     * Remaining milliseconds. It goes down by exactly 1000 per tick and does not follow the wall
     * clock.
     */
    long Time;// ms
    private OnTimeStepListener mOnTimeStepListener;
    String appendFoot = "";
    String appendHead = "";
    /**
     * True gives "HH:MM:SS". False uses 时, 分 and 秒 as units instead.
     */
    boolean splitPoint = true;
    /**
     * Set to false by stop and back to true by setTimes.
     */
    private boolean run = true;

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the tick chain so the handler holds no more work for a detached view.
        handler.removeMessages(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (Time > 0) {
            // Removes any pending tick before sending a new one, so only one chain of ticks runs.
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        }
    }

    public String getCountTimeByLong(long finishTime) {
        return getCountTimeByLong(finishTime, true);
    }

    /**
     * 计算倒计时
     */
    public String getCountTimeByLong(long finishTime, boolean showSecond) {
        // Drops the leftover milliseconds before splitting. For example, 90061000 ms gives 90061
        // s, which is 1 day, 1 hour, 1 minute and 1 second: "1天01:01:01", or "1天01时01分01秒" when
        // splitPoint is false.
        int totalTime = (int) (finishTime / 1000);// 秒
        int day = 0, hour = 0, min = 0, sec = 0;

        if (86400 <= totalTime) {
            day = totalTime / 86400;
            totalTime = totalTime - 86400 * day;
        }
        if (3600 <= totalTime) {
            hour = totalTime / 3600;
            totalTime = totalTime - 3600 * hour;
        }
        if (60 <= totalTime) {
            min = totalTime / 60;
            totalTime = totalTime - 60 * min;
        }
        // For a negative input every guard above is skipped, sec stays 0, and the result is
        // "00:00:00".
        if (0 <= totalTime) {
            sec = totalTime;
        }

        StringBuilder sb = new StringBuilder();

        // Days appear only when nonzero. Hours and minutes always have two digits.
        if (day > 0) {
            sb.append(day + "天");
        }

        if (hour < 10) {
            sb.append("0").append(hour).append(splitPoint ? ":" : "时");
        } else {
            sb.append(hour).append(splitPoint ? ":" : "时");
        }
        if (min < 10) {
            sb.append("0").append(min).append(!splitPoint ? "分" : ":");
        } else {
            sb.append(min).append(!splitPoint ? "分" : ":");
        }

        if (showSecond) {
            if (sec < 10) {
                sb.append("0").append(sec).append(!splitPoint ? "秒" : "");
            } else {
                sb.append(sec).append(!splitPoint ? "秒" : "");
            }
        }

        return sb.toString();
    }

    public void setTimes(long time) {
        run = true;
        Time = time;
        if (time > 0) {
            // Without this removal, repeated setTimes calls would stack parallel chains that count
            // down faster than once per second.
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        } else {
            setVisibility(GONE);
        }
    }

    public void stop() {
        Time = 0;
        handler.removeMessages(0);
        run = false;
    }

    public long getTime() {
        return Time;
    }

    public String getAppendFoot() {
        return appendFoot;
    }

    public void setSplitPoint(boolean splitPoint) {
        this.splitPoint = splitPoint;
    }

    public void setAppendFoot(String appendFoot) {
        this.appendFoot = appendFoot;
    }

    public String getAppendHead() {
        return appendHead;
    }

    public void setAppendHead(String appendHead) {
        this.appendHead = appendHead;
    }

    public void setOnTimeStepListener(OnTimeStepListener mOnTimeStepListener) {
        this.mOnTimeStepListener = mOnTimeStepListener;
    }

    /**
     * Bound to the main looper, so setText and the listener always run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (run) {
                        // Keeps the value before the decrement, so the listener gets what this
                        // tick displayed. For example, Time 3000 shows "00:00:03", reports 3000,
                        // and leaves 2000.
                        long now = Time;
                        if (Time > 0) {
                            setText(appendHead + getCountTimeByLong(Time) + appendFoot);
                            Time -= 1000;
                            handler.sendEmptyMessageDelayed(0, 1000);
                            if (mOnTimeStepListener != null) {
                                mOnTimeStepListener.onTimeStep(now);
                            }
                        } else {
                            // The terminal state: nothing is scheduled, so this text stays and the
                            // listener is told 0 just once.
                            setText(appendHead + "00:00:00" + appendFoot);
                            if (mOnTimeStepListener != null) {
                                mOnTimeStepListener.onTimeStep(0);
                            }
                        }
                    } else {
                        setVisibility(GONE);
                    }
                    break;
            }
        }
    };

    public interface OnTimeStepListener {
        /**
         * 每1秒执行一次
         */
        void onTimeStep(long time);
    }


}
