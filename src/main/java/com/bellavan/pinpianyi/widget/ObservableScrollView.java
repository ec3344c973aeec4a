/*
 * Calls onScrolling on every scroll position change and treats the scroll as stopped once
 * STOP_DELAY milliseconds pass without another change.
 */
package com.bellavan.pinpianyi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener while it scrolls and when it has come to rest.
 */
public class ObservableScrollView extends ScrollView {
    /** Time without a scroll change after which the scroll counts as stopped. */
    private static final long STOP_DELAY = 100;
    /**
     * Read when each event fires, so a listener set or cleared in between is the one that gets
     * called.
     */
    private OnScrollStatusListener onScrollStatusListener;
    private final Runnable mStopCheck = new Runnable() {
        @Override
        public void run() {
            if (onScrollStatusListener != null) {
                onScrollStatusListener.onScrollStop();
            }
        }
    };

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollStatusListener(OnScrollStatusListener onScrollStatusListener) {
        this.onScrollStatusListener = onScrollStatusListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollStatusListener != null) {
            onScrollStatusListener.onScrolling();
        }
        // Each change cancels the pending stop check and posts a fresh one, so onScrollStop fires
        // once, 100 ms after the last change; changes at 0, 40 and 70 ms give a single stop at 170
        // ms.
        removeCallbacks(mStopCheck);
        postDelayed(mStopCheck, STOP_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending stop check so no onScrollStop arrives after the view leaves the window.
        removeCallbacks(mStopCheck);
        super.onDetachedFromWindow();
    }

    public interface OnScrollStatusListener {
        void onScrolling();

        void onScrollStop();
    }
}
