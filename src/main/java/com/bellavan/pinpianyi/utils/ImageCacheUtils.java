/*
 * Measures and empties the app's internal and external cache folders. getCacheSize adds up the
 * file sizes under both folders recursively. deleteCacheFloder empties them through the
 * application context and keeps the two folders themselves. getFormatSize turns a byte count into
 * the text shown on the settings page.
 */
package com.bellavan.pinpianyi.utils;

import android.content.Context;

import com.bellavan.pinpianyi.MyApplication;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's cache (images and other cached files): its size for the settings page, and clearing
 * it.
 */
public class ImageCacheUtils {
    private static ImageCacheUtils instance;

    public static synchronized ImageCacheUtils getInstance() {
        if (instance == null) {
            instance = new ImageCacheUtils();
        }
        return instance;
    }

    /**
     * 缓存大小（字节）
     */
    public long getCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            // The external cache can be missing, for example with no shared storage, and then
            // counts as nothing.
            size += folderSize(external);
        }
        return size;
    }

    /**
     * 清除缓存目录里的文件
     */
    public void deleteCacheFloder() {
        Context context = MyApplication.getContext();
        deleteContents(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            deleteContents(external);
        }
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File folder) {
        File[] children = folder == null ? null : folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first, since a directory can only be deleted once it is
                // empty.
                deleteContents(child);
            }
            child.delete();
        }
    }

    /**
     * 字节数显示为 B/KB/MB/GB（两位小数）
     */
    public static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            // Anything below 1024 bytes shows as "0KB", never in bytes.
            return "0KB";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            // Rounded half-up to two places; e.g. 1536 bytes gives 1.5 KB, shown as "1.50KB", and
            // 5242880 bytes gives "5.00MB".
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
