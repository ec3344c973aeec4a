/*
 * Throttles clicks per listener instance before handing them to onSafeClick.
 */
package com.ixrenix.jiyansdk.ui;

import android.view.View;

/**
 * A click listener that ignores a second click within MIN_INTERVAL_MS.
 */
public abstract class OnSafeClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 800;
    private long lastClick;

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        // Clicks at 1000 and 1500 ms: the second is dropped; lastClick starts at 0, so a first
        // click always passes.
        if (now - lastClick < MIN_INTERVAL_MS) {
            return;
        }
        lastClick = now;
        onSafeClick(v);
    }

    public abstract void onSafeClick(View v);
}
