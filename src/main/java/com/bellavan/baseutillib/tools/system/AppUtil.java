package com.bellavan.baseutillib.tools.system;

import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

/**
 * App and device facts: version, device model, installed apps, foreground state, install of a downloaded apk.
 */
public class AppUtil {

    /**
     * versionName of this app, "" when the package manager does not know it.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName may be unset in the build, hence the null check.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * "sys_miui" on Xiaomi phones, "sys_emui" on Huawei, "sys_flyme" on Meizu, "sys_other" elsewhere.
     */
    public static String getSystem() {
        // Lowercased and matched by substring, so any suffix to the maker name still counts. A
        // null maker gives "sys_other".
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("xiaomi")) {
            return "sys_miui";
        } else if (manufacturer.contains("huawei")) {
            return "sys_emui";
        } else if (manufacturer.contains("meizu")) {
            return "sys_flyme";
        }
        return "sys_other";
    }

    /**
     * Whether an app with this package name is installed.
     */
    public static boolean appIsAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when no process of this app is in the foreground.
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // The list can be null when the system reports no processes; that counts as background.
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Matched on the process named like the package, so only the main process decides. No
            // match means background.
            if (process.processName.equals(context.getPackageName())) {
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    /**
     * Folder the app keeps its downloaded install packages in.
     */
    public static String getAppSystemPath(Context context) {
        // Null when shared storage is not available; then the internal files folder is used.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Opens the system installer for a downloaded apk (through this app's FileProvider from Android 7 on).
     */
    public static void openAppFile(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed when context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Whether the system download manager is enabled.
     */
    public static boolean isOpenSystemDownloadManager(Context context) {
        try {
            // Throws IllegalArgumentException when the downloads provider package does not exist.
            // Default and enabled states count as on.
            int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        } catch (IllegalArgumentException e) {
            // In that case the answer is whether the system still offers a DownloadManager
            // service.
            return context.getSystemService(Context.DOWNLOAD_SERVICE) instanceof DownloadManager;
        }
    }
}
