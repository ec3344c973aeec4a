package com.bellavan.pinpianyi.screens6;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** What a screen was told, in order, and a wait (real time, main looper idled) until enough was told. */
public final class Screens6Views {
    public final List<Object> seen = new CopyOnWriteArrayList<>();

    public void waitFor(int callbacks) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (seen.size() < callbacks && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
