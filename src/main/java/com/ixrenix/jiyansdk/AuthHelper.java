package com.ixrenix.jiyansdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ixrenix.jiyansdk.net.CarrierGateway;
import com.ixrenix.jiyansdk.ui.LoginActivity;
import com.ixrenix.jiyansdk.ui.LoginActivityCallback;
import com.ixrenix.jiyansdk.utils.CompletionCallback;
import com.ixrenix.jiyansdk.utils.NetworkInfo;
import com.ixrenix.jiyansdk.utils.OperatorType;

/**
 * Entry of the one-tap login SDK: initialisation, pre-login (masked number), the login screen and the login
 * itself, through the carrier gateway. Answers always come later on the main thread.
 */
public class AuthHelper {
    private static final String SDK_VERSION = "1.0.0";
    /** a pre-login result is valid this long */
    private static final long PRE_LOGIN_VALID_MS = 2 * 60 * 1000;

    private static Context context;
    private static LoginActivityCallback loginActivityCall;
    private static Activity loginActivity;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return context;
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    /** Opens the login screen; its events go to callback. extras are handed to the screen's Intent. */
    public static void startLoginActivity(Context ctx, Bundle extras, LoginActivityCallback callback) {
        context = ctx.getApplicationContext();
        loginActivityCall = callback;
        Intent intent = new Intent(ctx, LoginActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    public static void initJiYanSDK(final CompletionCallback callback) {
        InitStateObserver.setState(InitState.INITING);
        CarrierGateway.init((result, exception) -> MAIN.post(() -> {
            if (exception != null) {
                InitState.FAILED.exp = exception;
                InitStateObserver.setState(InitState.FAILED);
            } else {
                InitStateObserver.setState(InitState.SUCCESSED);
            }
            if (callback != null) {
                callback.handler(result, exception);
            }
        }));
    }

    public static void preLogin(final CompletionCallback callback) {
        CarrierGateway.preLogin((result, exception) -> MAIN.post(() -> {
            if (exception == null) {
                GlobalAuthInfo.set(result, System.currentTimeMillis() + PRE_LOGIN_VALID_MS,
                        OperatorType.getString(NetworkInfo.getOperatorType()), "");
            }
            if (callback != null) {
                callback.handler(result, exception);
            }
        }));
    }

    public static void oneClickLogin(final CompletionCallback callback) {
        CarrierGateway.login((result, exception) -> MAIN.post(() -> {
            if (callback != null) {
                callback.handler(result, exception);
            }
        }));
    }

    public static LoginActivityCallback getLoginActivityCall() {
        return loginActivityCall;
    }

    public static void setLoginActivityCall(LoginActivityCallback callback) {
        loginActivityCall = callback;
    }

    public static void setLoginActivity(Activity activity) {
        loginActivity = activity;
    }

    public static void closeLoginActivity() {
        if (loginActivity != null && !loginActivity.isFinishing()) {
            loginActivity.finish();
        }
    }
}
