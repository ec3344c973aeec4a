package com.quabevik.libmarsview.intercept;

import android.Manifest;
import android.app.Activity;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.quabevik.libmarsview.protocol.IUrlIntercept;
import com.quabevik.libmarsview.utils.PermissionCheck;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mars://contacts: answers the phone's contacts ({contacts: [{name, phone}]}, at most MAX) once READ_CONTACTS
 * is granted (asked with code 48050; the host hands the grant back through onPermissionResult).
 */
public class ContactsIntercept implements IUrlIntercept {
    private static final int MAX = 500;
    private WebView pendingView;

    @Override
    public boolean intercept(WebView view, String url) {
        if (!"contacts".equals(MarsScheme.action(url))) {
            return false;
        }
        // With the permission, the answer goes out at once. Otherwise the view waits in
        // pendingView until onPermissionResult.
        if (PermissionCheck.getInstance().hasPermission(view.getContext(), Manifest.permission.READ_CONTACTS)) {
            answer(view);
        } else {
            // Only one view is kept. A second request before the result replaces it, and the first
            // page then gets no answer.
            pendingView = view;
            Activity activity = MarsScheme.activity(view.getContext());
            // Without an activity in the context chain no request is made, and the page gets no
            // answer.
            if (activity != null) {
                PermissionCheck.getInstance().requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, 48050);
            }
        }
        return true;
    }

    /**
     * Any call answers the waiting page; requestCode is not compared with 48050.
     */
    public void onPermissionResult(int requestCode) {
        if (pendingView != null) {
            WebView view = pendingView;
            // Cleared before answering so a second result cannot answer twice.
            pendingView = null;
            answer(view);
        }
    }

    private void answer(WebView view) {
        JSONArray list = new JSONArray();
        try (Cursor c = view.getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null)) {
            // Stops at 500 kept rows. The limit is checked after moveToNext, so one extra row is
            // read but not kept.
            while (c != null && c.moveToNext() && list.length() < MAX) {
                list.put(new JSONObject().put("name", c.getString(0)).put("phone", c.getString(1)));
            }
        } catch (Exception ignored) {
        }
        try {
            MarsScheme.answer(view, "contacts", new JSONObject().put("contacts", list));
        } catch (JSONException ignored) {
        }
    }
}
