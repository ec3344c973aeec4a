package com.quabevik.libmarsview.intercept;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.quabevik.libmarsview.protocol.IUrlIntercept;
import com.tencent.smtt.sdk.WebView;

/**
 * Links the web view cannot load itself (tel:, sms:, mailto:, other apps' schemes) go to the system.
 */
public class HostUrlIntercept implements IUrlIntercept {
    @Override
    public boolean intercept(WebView view, String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        // These schemes stay with the web view or, for mars, with the Mars interceptors. A null
        // scheme, such as a relative URL, does too.
        if (scheme == null || "http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)
                || "about".equals(scheme) || "javascript".equals(scheme) || MarsScheme.SCHEME.equals(scheme)) {
            return false;
        }
        // NEW_TASK is needed because the view's context may not be an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
        return true;
    }
}
