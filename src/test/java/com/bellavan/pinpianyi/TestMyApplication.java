package com.bellavan.pinpianyi;

import com.bellavan.baseutillib.tools.btn.NoDoubleClick;
import com.bellavan.baseutillib.tools.common.TimeUtil;
import com.facebook.soloader.SoLoader;
import com.quabevik.libmarsview.widget.CustomDialog;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The application under Robolectric: the JVM has no native library folder for SoLoader to scan when
 * MyApplication starts Fresco, so SoLoader is put in its test mode first (robolectric.properties).
 * <p>
 * Robolectric makes a new application for every test but keeps the classes' statics, so the click guards held in
 * statics start each test as in a freshly started process: ButterKnife's {@code enabled} is turned back on by a
 * runnable posted on a click, which Robolectric drops when a test ends before the main looper runs it (every bound
 * click of the later tests would be ignored); the others keep the time of the last accepted click.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        set(DebouncingOnClickListener.class, "enabled", true);
        set(NoDoubleClick.class, "lastClickTime", 0L);
        set(NoDoubleClick.class, "lastClickTimeThree", 0L);
        set(TimeUtil.class, "lastOperationTime", 0L);
        set(CustomDialog.class, "lastClickTime", 0L);
        // Must come before super.onCreate, where MyApplication starts Fresco.
        SoLoader.setInTestMode();
        super.onCreate();
    }

    /**
     * Resets a private static field by reflection.
     */
    private static void set(Class<?> owner, String name, Object value) {
        try {
            // getDeclaredField sees only fields declared on that class itself, not inherited ones.
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            // The receiver is null because the fields are static.
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field stops the run instead of silently skipping its reset.
            throw new IllegalStateException(e);
        }
    }
}
