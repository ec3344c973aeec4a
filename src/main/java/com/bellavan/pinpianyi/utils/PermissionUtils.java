package com.bellavan.pinpianyi.utils;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.bellavan.pinpianyi.MyApplication;

/**
 * Whether the app already holds the given permissions (all of them).
 */
public class PermissionUtils {

    public static boolean havePermission(String... permissions) {
        // With no permissions given, the answer is true. It stops at the first permission not
        // granted.
        for (String permission : permissions) {
            // Only checks; nothing here requests a permission.
            if (ContextCompat.checkSelfPermission(MyApplication.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
