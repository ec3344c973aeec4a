package com.bellavan.pinpianyi.run;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.bellavan.pinpianyi.xinge.receiver.PushRoute;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.SelectorProviders;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the screen tests share: waiting on the main looper for an answer, finding a shown text or view, the
 * screen an in-app link opens, and the picture selector's answer.
 */
public final class Views {

    private Views() {
    }

    /**
     * Idles the main looper until {@code done} holds (at most 5 s); returns whether it holds. {@code done} is asked
     * once after each idle and not again once it has held, so it may take what it looks at (a started intent).
     */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle(); // first, so a click's re-enable runs even when done already holds
        boolean held = done.getAsBoolean();
        // 100 rounds of 50 ms give the 5 s cap; the loop stops the moment done holds, so done is
        // never asked again after that.
        for (int i = 0; i < 100 && !held; i++) {
            // The sleep lets work on other threads finish and post to the main looper before the
            // next idle.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            held = done.getAsBoolean();
        }
        return held;
    }

    /** Idles the main looper until the backend has received a request for {@code path}; returns the last one. */
    public static BackendStandIn.Request sent(BackendStandIn backend, String path) throws InterruptedException {
        assertTrue("no request for " + path, idleUntil(() -> backend.lastRequest(path) != null));
        // Asked again after the wait, since the value seen inside idleUntil is not kept.
        return backend.lastRequest(path);
    }

    /** The first TextView under root showing exactly text, or null. */
    public static TextView findText(View root, String text) {
        // contentEquals compares characters, so styled (Spanned) text matches too; a parent is
        // checked before its children.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The nearest view around {@code inside} that holds a view with the given id (e.g. the list row of a text). */
    public static View rowWith(View inside, int id) {
        View row = inside;
        // Starts at inside itself and walks up one parent at a time until the subtree holds id.
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The newest window (activity, dialog or popup) showing a view with the given id, or null. */
    @SuppressWarnings("unchecked")
    public static View windowWith(int id) {
        try {
            // WindowManagerGlobal is hidden API, reached by reflection; mViews holds the root view
            // of each added window in the order added.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            View found = null;
            for (View w : (List<View>) views.get(instance)) {
                // Later matches overwrite earlier ones, so the newest shown window wins; hidden
                // windows are skipped.
                if (w.findViewById(id) != null && w.isShown()) {
                    found = w;
                }
            }
            return found;
        } catch (ReflectiveOperationException e) {
            // Reflection failures become unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Lays a view out on a phone-sized area, so its lists bind their rows. */
    public static void layout(View v) {
        // Exactly 1080x1920 px; an unmeasured view has zero size, so its lists have no room and
        // bind no rows.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /**
     * Follows an in-app link (banner, push, cart notice) from a screen the way the app does, and returns the screen
     * it opens (past the MainActivity it starts first when the app has none).
     */
    public static Intent route(String url) {
        // A bare Activity as starting point, so every start it records comes from jumpToOther.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PushRoute.jumpToOther(from, url, "");
        Intent target = null;
        // Drains every started intent, so none stay queued; only the first one that is not
        // MainActivity is kept.
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (target == null && !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                target = next;
            }
        }
        assertNotNull("nothing opened for " + url, target);
        return target;
    }

    /** The picture selector answers the open picker with one picture, written to the app's cache as {@code name}. */
    public static void albumAnswers(String name) throws IOException {
        File photo = new File(ApplicationProvider.getApplicationContext().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 20x20 blank PNG; PNG is lossless, so the quality 100 has no effect.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        // Path and real path both name the file, so code reading either one finds it.
        picked.setPath(photo.getAbsolutePath());
        picked.setRealPath(photo.getAbsolutePath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        // Works only while an open picker has set its result listener on the shared selector
        // config.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
    }
}
