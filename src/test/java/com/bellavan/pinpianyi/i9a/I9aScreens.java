package com.bellavan.pinpianyi.i9a;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bellavan.pinpianyi.xinge.receiver.PushRoute;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** Shared steps of the i9a screen tests (not a test). */
public final class I9aScreens {

    private I9aScreens() {
    }

    /** Follows a native link from a screen, as in-app banners and hot words do, and returns the page it starts. */
    public static Intent route(String url) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PushRoute.jumpToOther(from, url, "");
        return shadowOf(from).getNextStartedActivity();
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle(); // first, so a click's re-enable runs even when done already holds
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
