package com.quabevik.libmarsview.intercept;

import com.quabevik.libmarsview.protocol.IUrlIntercept;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mars://alipayAuth: no Alipay auth plugin is bundled, so the page is told that auth is not available.
 */
public class AlipayAuthIntercept implements IUrlIntercept {
    @Override
    public boolean intercept(WebView view, String url) {
        // Returns false for any other URL, leaving it to the other interceptors.
        if (!"alipayAuth".equals(MarsScheme.action(url))) {
            return false;
        }
        try {
            MarsScheme.answer(view, "alipayAuth", new JSONObject().put("success", false).put("error", "alipay auth not available"));
        } catch (JSONException ignored) {
        }
        // True marks the URL as handled, even when building the answer failed.
        return true;
    }
}
