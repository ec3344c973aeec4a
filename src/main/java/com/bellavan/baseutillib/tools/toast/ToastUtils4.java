package com.bellavan.baseutillib.tools.toast;

import android.widget.Toast;

/**
 * Short and long toasts, as ToastUtils shows them.
 */
public class ToastUtils4 {

    /**
     * Both methods go through ToastUtils.show, with its empty-text and thread handling.
     */
    public static void showToast(CharSequence text) {
        ToastUtils.show(text, Toast.LENGTH_SHORT);
    }

    public static void showToastLong(CharSequence text) {
        ToastUtils.show(text, Toast.LENGTH_LONG);
    }
}
