/*
 * Runtime permission helper that works in two steps. requestRunPermission checks which permissions
 * are missing; it either reports success at once or asks the system and remembers the activity.
 * The activity's onRequestPermissionsResult then forwards to the static method. That method uses
 * the remembered activity to split refusals into denied and denied-for-good, then calls one of the
 * listener's methods.
 */
package com.bellavan.baseutillib.tools.system;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Run-time permissions: asks for the ones not yet granted and sorts the answer into granted,
 * denied (may be asked again) and denied for good (the system will not ask again).
 */
public class PermissionManager {
    public static final int REQUEST_CODE = 0x101;
    /**
     * The reference is weak so this static field does not keep a finished activity alive. It is
     * set only when a request is actually sent.
     */
    private static WeakReference<Activity> sActivity;

    public interface PermissionListener {
        void onGranted();

        void onDenied(List<String> deniedPermissions);

        /**
         * Permissions the user denied for good ("don't ask again"); by default handled as denied.
         */
        default void onNoAsked(List<String> noAskedPermissions) {
            onDenied(noAskedPermissions);
        }
    }

    public static void requestRunPermission(String[] permissions, PermissionListener listener, Activity activity) {
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        if (needed.isEmpty()) {
            if (listener != null) {
                // When everything is already granted, the listener is called synchronously and no
                // dialog appears.
                listener.onGranted();
            }
        } else {
            sActivity = new WeakReference<>(activity);
            ActivityCompat.requestPermissions(activity, needed.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /**
     * Call from Activity.onRequestPermissionsResult with the listener given to requestRunPermission.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  PermissionListener listener) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        Activity activity = sActivity == null ? null : sActivity.get();
        List<String> denied = new ArrayList<>();
        List<String> noAsked = new ArrayList<>();
        // Walks only as far as the shorter of the two arrays.
        for (int i = 0; i < grantResults.length && i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // After a refusal, no rationale means "don't ask again" was chosen. If the
                // activity is gone, refusals count as plain denials.
                if (activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    noAsked.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                }
            }
        }
        if (denied.isEmpty() && noAsked.isEmpty()) {
            listener.onGranted();
        } else if (!noAsked.isEmpty()) {
            listener.onNoAsked(noAsked);
        } else {
            listener.onDenied(denied);
        }
    }
}
