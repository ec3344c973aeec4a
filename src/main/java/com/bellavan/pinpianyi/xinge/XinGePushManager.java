/*
 * Static helpers around the Tencent XGPush SDK: switching its debug output, registering the
 * device, posting a local notification, closing an activity opened from a push, and testing for
 * the main process. The helpers share no state of their own and only the SDK and stored
 * preferences connect them. After a successful registration the token is saved under the
 * "xingetoken" preference key before UploadToken.upLoadToken() runs, so the saved token is already
 * in place when the upload starts. The two registration methods follow the same steps.
 */
package com.bellavan.pinpianyi.xinge;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.presenter.updateapp.UploadToken;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.util.List;

public class XinGePushManager {

    /**
     * 设置debug弹出信鸽debug信息
     * @param context
     * @param isDebug
     */
    public static void setDebug(Context context,boolean isDebug){
        // Passes the flag straight to the SDK, so false turns its debug output back off.
        XGPushConfig.enableDebug(context, isDebug);
    }

    /**
     * 注册信鸽推送
     * @param context
     */
    public static void registerPush(final Context context){
        // The vendor channel settings are applied before XGPushManager.registerPush so that they
        // are already set when registration starts.
        XGPushConfig.enableOtherPush(context, true);
        XGPushConfig.setHuaweiDebug(true);
        XGPushConfig.setMiPushAppId(context, "YOUR_MIPUSH_APP_ID");
        XGPushConfig.setMiPushAppKey(context, "YOUR_MIPUSH_APP_KEY");
        XGPushConfig.setMzPushAppId(context,"YOUR_MZPUSH_APP_ID");
        XGPushConfig.setMzPushAppKey(context,"YOUR_MZPUSH_APP_KEY");

        // The result arrives later through this callback, not as a return value. On success the
        // token text is stored and then uploaded. On failure the code only logs it and stores
        // nothing, so any token saved earlier stays in the preferences.
        XGPushManager.registerPush(context, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.d("xinge", "注册成功，设备token为：" + data.toString());
                PreferencesUtils.putString(context, "xingetoken", data.toString());
                //上传token
                UploadToken.upLoadToken();
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.d("xinge", "注册失败，错误码：" + errCode + "信息：" + msg);
            }

        });
    }

    /**
     * Performs the same configuration, storage and upload steps as registerPush. Only the log tag
     * and the wording of the messages differ.
     */
    public static void registerPush2(final Context context) {
        XGPushConfig.enableOtherPush(context, true);
        XGPushConfig.setHuaweiDebug(true);
        XGPushConfig.setMiPushAppId(context, "YOUR_MIPUSH_APP_ID");
        XGPushConfig.setMiPushAppKey(context, "YOUR_MIPUSH_APP_KEY");
        XGPushConfig.setMzPushAppId(context,"YOUR_MZPUSH_APP_ID");
        XGPushConfig.setMzPushAppKey(context,"YOUR_MZPUSH_APP_KEY");

        XGPushManager.registerPush(context, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.d("TPush", "注册成功，设备token为：" + data);
                PreferencesUtils.putString(context, "xingetoken", data.toString());
                //上传token
                UploadToken.upLoadToken();
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });
    }

    /**
     * 通知设置
     * @param title
     * @param content
     */
    public static void NotificationSetting(String title,String content){
        // Builds the local message from the given title and content. The target activity is named
        // by its class name string, so renaming that class will not update this value.
        XGLocalMessage msg = new XGLocalMessage();
        msg.setType(1);
        msg.setTitle(title);
        msg.setContent(content);
        msg.setActivity("com.bellavan.pinpianyi.view.person.SettingActivity");
        msg.setStyle_id(1);
        // Uses the application context, so callers can post the notification without holding any
        // context.
        XGPushManager.addLocalNotification(MyApplication.getContext(), msg);
    }

    /**
     * 由推送打开且不是任务栈根部时关闭当前页面
     * @param activity
     */
    public static void setReOpenLaucherQuestion(Activity activity){
        // The code only acts when the SDK returns a non-null value. A task-root activity is kept
        // so the task is not left empty, and otherwise the activity is finished.
        Activity acty = XGPushManager.onActivityStarted(activity);
        if (acty != null) {
            boolean isTaskRoot = activity.isTaskRoot();
            if (isTaskRoot)
                return;
            activity.finish();
        }
    }

    /**
     * 进程判断
     * @param context
     * @return
     */
    public static boolean isMainProcess(Context context) {
        // The current process counts as the main one only when an entry matches both this pid and
        // a process name equal to the package name. A process that has its own name does not
        // match, even though it shares the pid check.
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfo = am.getRunningAppProcesses();
        String packageName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfo) {
            if (info.pid == myPid && packageName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

}
