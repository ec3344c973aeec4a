package com.bellavan.pinpianyi.tools;

import android.app.Activity;
import android.text.TextUtils;

import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.ixrenix.jiyansdk.utils.JiYanException;

/**
 * A failed one-tap login: the user is told why (the SDK's message, else a general one) and stays
 * on the login page to use the SMS or password login.
 */
public class LoginError {

    public static void showLoginError(Activity activity, JiYanException exception) {
        // A finishing page gets no toast.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A null exception or an empty SDK message falls back to the general text.
        String msg = exception == null ? null : exception.getMsg();
        if (TextUtils.isEmpty(msg)) {
            msg = "一键登录失败，请使用验证码登录";
        }
        final String text = msg;
        // Shown on the UI thread, so callers on any thread can use it.
        activity.runOnUiThread(() -> ToastUtils.showShortToast(text));
    }
}
