package com.bellavan.pinpianyi.i9b;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.bellavan.pinpianyi.xinge.receiver.PushRoute;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** Small shared steps of the i9b screen tests. */
public final class Screens {

    private Screens() {
    }

    /** Idles the main looper until {@code done} holds (at most 5 s), then asserts it. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle(); // first, so a click's re-enable runs even when done already holds
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Idles the main looper until the backend has received a request for {@code path}; returns the last one. */
    public static BackendStandIn.Request sent(BackendStandIn backend, String path) throws InterruptedException {
        idleUntil(() -> backend.lastRequest(path) != null);
        return backend.lastRequest(path);
    }

    /**
     * Follows an in-app link (banner, push, cart notice) from a screen the way the app does, and returns the screen
     * it opens (past the MainActivity it starts first when the app has none).
     */
    public static Intent route(String url) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PushRoute.jumpToOther(from, url, "");
        Intent target = null;
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (target == null && !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                target = next;
            }
        }
        assertNotNull("nothing opened for " + url, target);
        return target;
    }
}
