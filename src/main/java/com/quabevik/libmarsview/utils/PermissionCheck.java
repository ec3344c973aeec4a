package com.quabevik.libmarsview.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions for the Mars pages. Only permissions not yet granted are asked for; asking for granted
 * ones does nothing. The answer comes back to the asker's onRequestPermissionsResult (BaseFragment hands a grant
 * on to PermissionsResult.onPermissionResult).
 */
public class PermissionCheck {
    private static final PermissionCheck INSTANCE = new PermissionCheck();

    public static PermissionCheck getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission(Context context, String permission) {
        if (context == null) {
            return false;
        }
        // Below API 23 permissions are granted at install, so every check passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        String[] missing = missing(activity, permissions);
        // When nothing is missing, no request is made and no onRequestPermissionsResult follows.
        // The API check keeps Activity.requestPermissions, an API 23 call, off older systems.
        if (missing.length > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(missing, requestCode);
        }
    }

    public void requestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        // A detached fragment has a null context, which makes every permission count as missing.
        String[] missing = missing(fragment.getContext(), permissions);
        if (missing.length > 0) {
            fragment.requestPermissions(missing, requestCode);
        }
    }

    private String[] missing(Context context, String[] permissions) {
        List<String> out = new ArrayList<>();
        for (String p : permissions) {
            if (!hasPermission(context, p)) {
                out.add(p);
            }
        }
        return out.toArray(new String[0]);
    }
}
