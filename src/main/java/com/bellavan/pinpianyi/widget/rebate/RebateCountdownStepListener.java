/*
 * RebateTierAdapter attaches this to the row timer on every bind. It reaches the listener through
 * the adapter's rebateTakeView on each tick, so a listener set or cleared after binding is seen at
 * the next tick.
 */
package com.bellavan.pinpianyi.widget.rebate;

import com.bellavan.pinpianyi.widget.TimeTextView;

/**
 * Countdown callback: once the remaining step reaches zero or below, the owner is asked to reload
 * its data.
 */
class RebateCountdownStepListener implements TimeTextView.OnTimeStepListener {
    final RebateTierAdapter tierAdapter;

    RebateCountdownStepListener(RebateTierAdapter tierAdapter) {
        this.tierAdapter = tierAdapter;
    }

    @Override
    public void onTimeStep(long step) {
        // The <= check also covers a countdown that starts at or already below zero.
        if (step <= 0L && this.tierAdapter.rebateTakeView.mOnTakeViewListener != null) {
            this.tierAdapter.rebateTakeView.mOnTakeViewListener.refreshData();
        }
    }
}
