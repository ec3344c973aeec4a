package com.quabevik.libmarsview.intercept;

import android.net.Uri;
import android.text.TextUtils;

import com.quabevik.libmarsview.MarsActivity;
import com.quabevik.libmarsview.protocol.IUrlIntercept;
import com.tencent.smtt.sdk.WebView;

/**
 * mars://jump?url=&lt;page&gt;: opens the page in a new Mars screen.
 */
public class JumpIntercept implements IUrlIntercept {
    @Override
    public boolean intercept(WebView view, String url) {
        if (!"jump".equals(MarsScheme.action(url))) {
            return false;
        }
        // getQueryParameter decodes the value, so the target must be URL-encoded inside the link.
        String target = Uri.parse(url).getQueryParameter("url");
        // A missing or empty url parameter opens nothing, yet the link still counts as handled.
        if (!TextUtils.isEmpty(target)) {
            MarsActivity.launch(view.getContext(), target);
        }
        return true;
    }
}
