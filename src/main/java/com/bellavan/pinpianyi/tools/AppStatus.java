/*
 * Stateless static probes that read device and app state through Android system services, StatFs
 * and /proc/stat. Several turn a failure into a fallback value instead of an exception.
 * isBackground falls back to background when there is no process list, getNetWorkClass to NONE
 * without a connection, and getCpuUsed to 0 when /proc/stat cannot be read. Memory and storage are
 * given in whole megabytes by integer division.
 */
package com.bellavan.pinpianyi.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.bellavan.pinpianyi.MyApplication;

import java.io.RandomAccessFile;
import java.util.List;

/**
 * Device and app state for the performance upload (TrackPresenter): foreground, network kind,
 * memory, storage, CPU, screen.
 */
public class AppStatus {

    /**
     * 应用是否在后台
     */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        // With no activity service or no process list, the app is counted as in the background.
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only the entry named like the package decides; any importance other than foreground,
            // such as visible, counts as background, and no match also counts as background.
            if (info.processName.equals(context.getPackageName())) {
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 是否移动网络
     */
    public static boolean isCellular(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * 网络类型：WIFI、2G、3G、4G、5G、UNKNOWN、NONE
     */
    public static String getNetWorkClass(Context context) {
        NetworkInfo info = activeNetwork(context);
        // No active network, or one not connected, reports NONE before its type is examined.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "UNKNOWN";
        }
        // Mobile subtypes are grouped by generation; any subtype not listed here falls to UNKNOWN.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * 可用内存（MB）
     */
    public static long getAvailMemory() {
        ActivityManager am = (ActivityManager) MyApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // Without the service, memoryInfo keeps its default availMem of 0, so the method returns
        // 0.
        if (am != null) {
            am.getMemoryInfo(memoryInfo);
        }
        // Integer division truncates: 3,221,225,472 bytes gives 3072 MB.
        return memoryInfo.availMem / (1024 * 1024);
    }

    /**
     * 内部存储可用空间（MB）
     */
    public static long getAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Multiplying before dividing keeps partial megabytes in the sum: 1,000,000 blocks of 4096
        // bytes gives 3906 MB.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong() / (1024 * 1024);
    }

    /**
     * CPU使用率（%），读不到时为0
     */
    public static int getCpuUsed() {
        try {
            long[] first = readCpu();
            // Two samples 100 ms apart; usage is the share of non-idle time between them.
            Thread.sleep(100);
            long[] second = readCpu();
            long total = second[0] - first[0];
            long idle = second[1] - first[1];
            // If total grows by 400 and idle by 300, usage is (400-300)*100/400 = 25; a
            // non-positive total gives 0 instead of dividing by zero.
            return total <= 0 ? 0 : (int) ((total - idle) * 100 / total);
        } catch (Exception e) {
            return 0;
        }
    }

    /** total and idle jiffies of the first line of /proc/stat */
    private static long[] readCpu() throws Exception {
        try (RandomAccessFile reader = new RandomAccessFile("/proc/stat", "r")) {
            // The first line is the aggregate cpu row; parts[0] is its label, so summing starts at
            // index 1.
            String[] parts = reader.readLine().trim().split("\\s+");
            long total = 0;
            for (int i = 1; i < parts.length; i++) {
                total += Long.parseLong(parts[i]);
            }
            // parts[4] is the fourth numeric field, the idle time.
            return new long[]{total, Long.parseLong(parts[4])};
        }
    }

    /**
     * 屏幕密度
     */
    public static float getDisplayMetrics() {
        return MyApplication.getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * 屏幕尺寸：宽x高（像素）
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }
}
