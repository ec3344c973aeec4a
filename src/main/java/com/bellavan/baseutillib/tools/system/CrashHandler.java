/*
 * Installs itself as the process-wide default uncaught exception handler through init. It keeps
 * whatever handler was installed before. On a crash it writes the throwable to Logcat, then passes
 * it on to that earlier handler.
 */
package com.bellavan.baseutillib.tools.system;

import android.content.Context;
import android.util.Log;

/**
 * Uncaught exception handler: logs the crash, then hands it to the system's handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();
    /**
     * The handler that was the default before init; null if there was none.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Repeated init calls do nothing after the first, so this handler never records itself as
        // the one to forward to. The context argument is not read.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        // Without an earlier handler the crash is only logged and nothing else is called.
        if (mDefaultHandler != null && mDefaultHandler != this) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
