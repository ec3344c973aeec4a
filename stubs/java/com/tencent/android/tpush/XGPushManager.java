// Stand-in for the Tencent XG/TPNS push SDK (not served by any registry). There is no push service here:
// registration fails unless a device token was given with setStandInToken (as a test or a run may do);
// local notifications are posted with the platform NotificationManager.
package com.tencent.android.tpush;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class XGPushManager {
    /** Extra put on the Intent of a notification posted here: marks an activity opened from a push. */
    public static final String EXTRA_FROM_PUSH = "tpush.standin.fromPush";

    private static volatile String standInToken;

    /** The device token the next registration answers; null (the default) makes registration fail. */
    public static void setStandInToken(String token) {
        standInToken = token;
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        if (callback == null) {
            return;
        }
        String token = standInToken;
        if (token == null) {
            callback.onFail(null, -1, "push service not available");
        } else {
            callback.onSuccess(token, 0);
        }
    }

    public static void addLocalNotification(Context context, XGLocalMessage msg) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null || msg == null) {
            return;
        }
        String channelId = "tpush";
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(channelId, "push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setContentTitle(msg.title).setContentText(msg.content)
                .setSmallIcon(android.R.drawable.stat_notify_chat).setAutoCancel(true);
        if (msg.activity != null) {
            Intent intent = new Intent().setComponent(new ComponentName(context, msg.activity))
                    .putExtra(EXTRA_FROM_PUSH, true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        }
        nm.notify((int) (System.currentTimeMillis() & 0xffff), builder.build());
    }

    /** The activity itself when it was opened from a push notification, else null. */
    public static Activity onActivityStarted(Activity activity) {
        Intent intent = activity == null ? null : activity.getIntent();
        if (intent != null && intent.getBooleanExtra(EXTRA_FROM_PUSH, false)) {
            return activity;
        }
        return null;
    }
}
