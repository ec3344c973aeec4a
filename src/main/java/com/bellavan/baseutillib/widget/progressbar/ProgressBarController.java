package com.bellavan.baseutillib.widget.progressbar;

import android.os.Handler;
import android.os.Looper;

/**
 * Drives a page-load progress bar. preloading() starts it and creeps it forward by itself up to
 * 90 while the real progress is unknown; setCurrentValue() moves it to the real value (never back)
 * and at 100 the bar is told to stop.
 */
public class ProgressBarController {

    private static final int PRELOAD_MAX = 90;
    private static final long STEP_MILLIS = 50;

    private final ControllerListener controllerListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int currentValue;
    private boolean loading;

    private final Runnable preloadStep = new Runnable() {
        @Override
        public void run() {
            // Stops itself once loading has ended or the value has reached 90. One step runs every
            // 50 ms, so 0 to 90 takes about 4.5 s.
            if (!loading || currentValue >= PRELOAD_MAX) {
                return;
            }
            currentValue++;
            controllerListener.setProgress(currentValue);
            handler.postDelayed(this, STEP_MILLIS);
        }
    };

    public ProgressBarController(ControllerListener controllerListener) {
        this.controllerListener = controllerListener;
    }

    public void preloading() {
        // Cancels any running chain first, so repeated calls never run two chains at once.
        handler.removeCallbacks(preloadStep);
        loading = true;
        currentValue = 0;
        controllerListener.start();
        controllerListener.setProgress(currentValue);
        handler.postDelayed(preloadStep, STEP_MILLIS);
    }

    public void setCurrentValue(int value) {
        // Lower or equal values are ignored, so the bar never moves back.
        if (value > currentValue) {
            currentValue = value;
            controllerListener.setProgress(value);
        }
        // Stops only once, and only after preloading(). A call with 100 without preloading() just
        // sets the value.
        if (value >= 100 && loading) {
            loading = false;
            handler.removeCallbacks(preloadStep);
            controllerListener.stop();
        }
    }

    public interface ControllerListener {
        void setProgress(int progress);

        void start();

        void stop();
    }
}
