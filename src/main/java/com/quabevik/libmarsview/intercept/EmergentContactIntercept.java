package com.quabevik.libmarsview.intercept;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.quabevik.libmarsview.protocol.IUrlIntercept;
import com.quabevik.libmarsview.utils.PermissionCheck;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mars://emergentContact: the user picks one contact (system picker) and the page gets {name, phone}, or
 * {cancelled: true}. READ_CONTACTS is asked with code 48048 first; the pick's result comes back through
 * handleContactPicked (request code PICK_CONTACT).
 */
public class EmergentContactIntercept implements IUrlIntercept {
    /**
     * The host must pass onActivityResult with this code to handleContactPicked.
     */
    public static final int PICK_CONTACT = 48059;

    private final Activity activity;
    private WebView pendingView;

    public EmergentContactIntercept(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean intercept(WebView view, String url) {
        if (!"emergentContact".equals(MarsScheme.action(url))) {
            return false;
        }
        // Set before the permission check so that onPermissionResult knows a pick is waiting.
        pendingView = view;
        if (PermissionCheck.getInstance().hasPermission(activity, Manifest.permission.READ_CONTACTS)) {
            pick();
        } else {
            PermissionCheck.getInstance().requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, 48048);
        }
        return true;
    }

    /**
     * As in ContactsIntercept, requestCode is not compared with 48048; any call while a view waits
     * opens the picker.
     */
    public void onPermissionResult(int requestCode) {
        if (pendingView != null) {
            pick();
        }
    }

    private void pick() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        try {
            // Without an app for ACTION_PICK, the page is answered as cancelled at once.
            activity.startActivityForResult(intent, PICK_CONTACT);
        } catch (Exception e) {
            answer(null, null);
        }
    }

    public void handleContactPicked(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, as are results that arrive when nothing waits, such as
        // after an earlier answer.
        if (requestCode != PICK_CONTACT || pendingView == null) {
            return;
        }
        // A cancelled pick, a failure or missing data all answer as cancelled.
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (uri == null) {
            answer(null, null);
            return;
        }
        String name = null;
        String phone = null;
        try (Cursor c = activity.getContentResolver().query(uri, new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            // Only the first row of the picked URI is read.
            if (c != null && c.moveToFirst()) {
                name = c.getString(0);
                phone = c.getString(1);
            }
        } catch (Exception ignored) {
        }
        // A failed query leaves both values null, which answers as cancelled.
        answer(name, phone);
    }

    private void answer(String name, String phone) {
        // Cleared first so each request is answered at most once.
        WebView view = pendingView;
        pendingView = null;
        try {
            // Only both null means cancelled. A single null value leaves that key out, because
            // JSONObject.put with null removes the key.
            JSONObject data = name == null && phone == null ? new JSONObject().put("cancelled", true)
                    : new JSONObject().put("name", name).put("phone", phone);
            MarsScheme.answer(view, "emergentContact", data);
        } catch (JSONException ignored) {
        }
    }
}
