package com.quabevik.libmarsview.intercept;

import com.quabevik.libmarsview.MarsConfig;
import com.quabevik.libmarsview.protocol.IUrlIntercept;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mars://login: answers whether a user is logged in and who ({loggedIn, userId, sessionToken}); the host app
 * logs in on its own side and posts LoginEvent, which reloads the page.
 */
public class LoginIntercept implements IUrlIntercept {
    @Override
    public boolean intercept(WebView view, String url) {
        if (!"login".equals(MarsScheme.action(url))) {
            return false;
        }
        // loggedIn is true only for a non-empty userId. userId and sessionToken are sent as held,
        // and a null one leaves its key out.
        MarsConfig config = MarsConfig.getInstance();
        try {
            MarsScheme.answer(view, "login", new JSONObject()
                    .put("loggedIn", config.getUserId() != null && !config.getUserId().isEmpty())
                    .put("userId", config.getUserId()).put("sessionToken", config.getSessionToken()));
        } catch (JSONException ignored) {
        }
        return true;
    }
}
