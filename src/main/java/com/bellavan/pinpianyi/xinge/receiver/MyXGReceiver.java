/*
 * Handles XGPush SDK callbacks. Only three callbacks do any work. A text message is logged. A
 * shown notification writes "close" to the "launcher" preference. A notification click reads its
 * custom content as JSON, binds it to XGPushInfoBean and routes it: an empty pathValue opens
 * WebLoadActivity with the bean's url and title, and otherwise the path goes to
 * PushRoute.jumpToOther. Every other callback has an empty body, so those results are ignored.
 */
package com.bellavan.pinpianyi.xinge.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.bean.xinge.XGPushInfoBean;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MyXGReceiver extends XGPushBaseReceiver {


    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
        if (context != null && xgPushTextMessage != null){
            Log.i("bobobo", String.valueOf(xgPushTextMessage.toString()));
        }
    }

    @Override
    public void onNotificationClickedResult(Context context, XGPushClickedResult xgPushClickedResult) {
        if (context == null || xgPushClickedResult == null){
            return;
        }
        // Only the clicked type leads to navigation. The deleted type just builds a message text.
        if (xgPushClickedResult.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE){
            String json = xgPushClickedResult.getCustomContent();
            Log.i("MyXGReceiver", "onNotificationClickedResult-->" + json);
            // Null or empty custom content skips parsing entirely, so the click opens nothing.
            if (json != null && json.length() != 0) {
                try {
                    // The org.json parse throws JSONException on malformed text, which is caught
                    // below, before fastjson binds the re-serialised object to the bean.
                    JSONObject object = new JSONObject(json);
                    XGPushInfoBean xgPushInfoBean = JSON.parseObject(object.toString(), XGPushInfoBean.class);
                    if (xgPushInfoBean != null) {
                        // Null and "" both count as empty here, so either one sends the click to
                        // the web page route.
                        if (TextUtils.isEmpty(xgPushInfoBean.pathValue)) {
                            Intent intent = new Intent(MyApplication.getContext(), WebLoadActivity.class);
                            // NEW_TASK is needed because the start comes from the application
                            // context rather than from an activity. CLEAR_TASK removes the
                            // existing task, which leaves the web page as the only screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("url", xgPushInfoBean.url);
                            intent.putExtra("title", xgPushInfoBean.title);
                            // Marks the launch as coming from a push so that the web screen can
                            // tell it apart from other launches.
                            intent.putExtra("tPush", "tPush");
                            MyApplication.getContext().startActivity(intent);
                        } else {
                            // Uses the receiver's context here, unlike the web route, which uses
                            // the application context.
                            PushRoute.jumpToOther(context, xgPushInfoBean.pathValue, xgPushInfoBean.title);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (xgPushClickedResult.getActionType() == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {
            String message = "通知被清除 :" + xgPushClickedResult;
        }
        // Logs the action type for every event that passed the null check, including deletions and
        // any other types.
        Log.i("bobobo", String.valueOf(xgPushClickedResult.getActionType()));
    }

    @Override
    public void onNotificationShowedResult(Context context, XGPushShowedResult xgPushShowedResult) {
        if (context != null && xgPushShowedResult != null){
            // Each displayed notification overwrites the preference with the same value. The
            // notification's own contents are not read.
            PreferencesUtils.putString(MyApplication.getContext(), "launcher", "close");
        }
    }

    /**
     * This callback and the ones after it have empty bodies, so results for unregistering, tags,
     * accounts, attributes and registration are ignored here.
     */
    @Override
    public void onUnregisterResult(Context context, int i) {

    }

    @Override
    public void onSetTagResult(Context context, int i, String s) {

    }

    @Override
    public void onDeleteTagResult(Context context, int i, String s) {

    }

    @Override
    public void onSetAccountResult(Context context, int i, String s) {

    }

    @Override
    public void onDeleteAccountResult(Context context, int i, String s) {

    }

    @Override
    public void onSetAttributeResult(Context context, int i, String s) {

    }

    @Override
    public void onQueryTagsResult(Context context, int i, String s, String s1) {

    }

    @Override
    public void onDeleteAttributeResult(Context context, int i, String s) {

    }

    @Override
    public void onRegisterResult(Context context, int i, XGPushRegisterResult xgPushRegisterResult) {

    }
}
