package com.bellavan.baseutillib.tools.toast;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toasts on the main thread with the context given to ToastContextUtils; empty text shows nothing,
 * and a new toast replaces the one still showing.
 */
public class ToastUtils {
    private static Toast sToast;

    public static void showShortToast(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    static void show(final CharSequence text, final int duration) {
        if (TextUtils.isEmpty(text) || ToastContextUtils.getContext() == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Toasts must be made on the main thread, so the call is replayed there and then takes
            // the path below.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(text, duration);
                }
            });
            return;
        }
        if (sToast != null) {
            // Cancelling the last toast keeps toasts from queueing up behind one another.
            sToast.cancel();
        }
        sToast = Toast.makeText(ToastContextUtils.getContext(), text, duration);
        sToast.show();
    }
}
