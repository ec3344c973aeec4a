// Stand-in for the quick-pay SDK (com.pellavio.qucklypaysdk, no artifact served; short names as the app calls them).
// Device facts for the device record: model, OS version, package, app version, Android id, Wi-Fi or not.
package com.pellavio.qucklypaysdk.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.provider.Settings;

public class e {
    public static String a() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String b() {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    public static String d(Context context) {
        return context.getPackageName();
    }

    public static String a(Context context) {
        try {
            String v = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return v == null ? "" : v;
        } catch (Exception ex) {
            return "";
        }
    }

    public static String b(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static boolean c(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null || cm.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
