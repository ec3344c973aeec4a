package com.bellavan.pinpianyi.widget.rebate;

import com.bellavan.pinpianyi.widget.TimeTextView;

/**
 * Countdown callback: once the remaining step reaches zero or below, the owner is asked to reload
 * its data.
 */
class RebateTakeViewClosure1x3 implements TimeTextView.OnTimeStepListener {
    final RebateTakeViewClosure closure;

    RebateTakeViewClosure1x3(RebateTakeViewClosure closure) {
        this.closure = closure;
    }

    @Override
    public void onTimeStep(long step) {
        // The <= check also covers a countdown that starts at or already below zero.
        if (step <= 0L && this.closure.rebateTakeView.mOnTakeViewListener != null) {
            this.closure.rebateTakeView.mOnTakeViewListener.refreshData();
        }
    }
}
