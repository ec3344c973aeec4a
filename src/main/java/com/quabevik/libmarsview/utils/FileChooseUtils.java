package com.quabevik.libmarsview.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;

/**
 * File input of a page (&lt;input type=file&gt;): opens the system picker and hands the chosen files back to the
 * page. Request code FILE_CHOOSER; permission codes 48054-48057 re-open the pending picker.
 */
public class FileChooseUtils {
    public static final int FILE_CHOOSER = 48058;

    private final Activity activity;
    private ValueCallback<Uri[]> pending;
    private String acceptType = "*/*";

    public FileChooseUtils(Activity activity) {
        this.activity = activity;
    }

    /** Process-wide set-up (nothing to prepare for the system picker). */
    public static void init() {
    }

    /** Opens the picker for a page; returns false if it cannot be opened (the page then gets no file). */
    public boolean openChooser(ValueCallback<Uri[]> callback, String acceptType) {
        // Only one page callback is pending at a time; the older one gets null (no file) so its
        // page is not left waiting.
        if (pending != null) {
            pending.onReceiveValue(null);
        }
        pending = callback;
        if (acceptType != null && !acceptType.isEmpty()) {
            this.acceptType = acceptType;
        }
        return startPicker();
    }

    private boolean startPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(acceptType);
        try {
            activity.startActivityForResult(Intent.createChooser(intent, null), FILE_CHOOSER);
            return true;
        } catch (Exception e) {
            // If no picker can start, the page gets null at once and the pending callback is
            // dropped.
            deliver(null);
            return false;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER) {
            return;
        }
        // A cancelled or empty result delivers null; only a single chosen Uri is handed back.
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        deliver(uri == null ? null : new Uri[]{uri});
    }

    /**
     * Any request code re-opens the picker, but only while a page callback is still waiting.
     */
    public void onPermissionResult(int requestCode) {
        if (pending != null) {
            startPicker();
        }
    }

    private void deliver(Uri[] uris) {
        if (pending != null) {
            pending.onReceiveValue(uris);
            // Cleared after delivery so each callback is answered at most once.
            pending = null;
        }
    }
}
