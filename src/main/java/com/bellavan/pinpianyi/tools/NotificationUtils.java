/*
 * Checks whether notifications are allowed through NotificationManagerCompat and opens the system
 * settings screen for this app. The screen is picked by API level in one helper, so
 * startNotificationSetting and startForResult open the same page.
 */
package com.bellavan.pinpianyi.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the app may post notifications, and the system page where the user switches them on.
 */
public class NotificationUtils {
    public static final int REQUEST_NOTIFICATION_SETTING = 0x110;

    public static boolean isNotifyEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    private static Intent settingIntent(Context context) {
        Intent intent = new Intent();
        // From Android O the per-app notification page takes the package as an extra; older
        // versions open the app details page addressed by a package URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        return intent;
    }

    public static void startNotificationSetting(Context context) {
        Intent intent = settingIntent(context);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开通知设置，返回时页面的onActivityResult收到REQUEST_NOTIFICATION_SETTING
     */
    public static void startForResult(Activity activity) {
        activity.startActivityForResult(settingIntent(activity), REQUEST_NOTIFICATION_SETTING);
    }
}
