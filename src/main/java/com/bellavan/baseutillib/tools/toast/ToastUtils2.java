package com.bellavan.baseutillib.tools.toast;

import android.widget.Toast;

/**
 * Short toast, as ToastUtils shows it.
 */
public class ToastUtils2 {

    /**
     * Same checks and main-thread handling as ToastUtils.showShortToast.
     */
    public static void showToast(CharSequence text) {
        ToastUtils.show(text, Toast.LENGTH_SHORT);
    }
}
