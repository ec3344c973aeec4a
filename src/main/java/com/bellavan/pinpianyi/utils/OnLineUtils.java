/*
 * Reads the chat link saved in preferences and opens it in the web page activity, which is named
 * by its class string, with a fixed title; when no link is saved, it only shows a toast.
 */
package com.bellavan.pinpianyi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;

/**
 * 在线客服: the customer-service chat page whose link the app configuration gives (pref
 * "serviceChatLink"), opened in the app's web page.
 */
public class OnLineUtils {
    static final String WEB_ACTIVITY = "com.bellavan.pinpianyi.view.web.WebLoadActivity";

    public static void jumpToOnLineService(Context context, View view) {
        String link = PreferencesUtils.getString(context, "serviceChatLink");
        if (TextUtils.isEmpty(link)) {
            ToastUtils.showShortToast("在线客服暂不可用，请稍后再试");
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, WEB_ACTIVITY);
        intent.putExtra("url", link);
        intent.putExtra("title", "在线客服");
        intent.putExtra("hasTitle", true);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity, such as the application
            // context, needs a new task, or startActivity can throw.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
