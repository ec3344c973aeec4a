package com.quabevik.libmarsview.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Keeps the last battery state (ACTION_BATTERY_CHANGED) for the pages' base params.
 */
public class BatteryReceiver extends BroadcastReceiver {
    /** battery level in percent, -1 before the first broadcast */
    public static volatile int level = -1;
    /**
     * True while charging or full; false before the first broadcast.
     */
    public static volatile boolean charging;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions leave the stored values untouched.
        if (intent == null || !Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            return;
        }
        int raw = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        // A missing scale defaults to 100, so the level is then taken as already in percent.
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Integer percent, truncated: raw 45 of scale 50 gives 90, raw 1 of 3 gives 33; a missing
        // level or a bad scale gives -1.
        level = raw < 0 || scale <= 0 ? -1 : raw * 100 / scale;
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }
}
