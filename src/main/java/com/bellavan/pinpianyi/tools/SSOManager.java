package com.bellavan.pinpianyi.tools;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.MyApplication;

/**
 * Session expired / signed in elsewhere (4001, 4002, 700104, or an old-API command): the
 * session is dropped and the login page opens on a new task with the reason ("ssoNotice").
 * Requests failing together report it once: a second call finds no session left.
 */
public class SSOManager {
    /** the current login page (view.login.v2.Login2Activity), by name: it is built on this package */
    static final String LOGIN_ACTIVITY = "com.bellavan.pinpianyi.view.login.v2.Login2Activity";

    private static SSOManager instance;

    public static synchronized SSOManager getInstance() {
        if (instance == null) {
            instance = new SSOManager();
        }
        return instance;
    }

    public void ssoJudge(String msg) {
        // No message or no session means there is nothing to drop. A second failing request stops
        // here, so the login page opens once.
        if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(TokenUtils.getToken())) {
            return;
        }
        Context context = MyApplication.getContext();
        // The token is cleared first; that is what makes later calls stop at the check above.
        TokenUtils.cleanToken();
        PreferencesUtils.clearKeyData(context, "userId");
        MyApplication.mWaterBean = null;
        Intent intent = new Intent();
        intent.setClassName(context, LOGIN_ACTIVITY);
        // NEW_TASK is required from the application context. CLEAR_TASK removes the app's pages,
        // so back cannot return to the dropped session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("ssoNotice", msg);
        context.startActivity(intent);
    }
}
