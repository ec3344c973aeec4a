package com.quabevik.libmarsview.intercept;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

/**
 * The pages' native calls: the page navigates to mars://&lt;action&gt;?&lt;params&gt;; the answer goes back by
 * window.marsCallback(action, answerJson) when the page defines it.
 */
final class MarsScheme {
    static final String SCHEME = "mars";

    private MarsScheme() {
    }

    /** The mars:// URL's action when it is one, else null. */
    static String action(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        return SCHEME.equals(uri.getScheme()) ? uri.getHost() : null;
    }

    static void answer(WebView view, String action, JSONObject data) {
        if (view == null) {
            return;
        }
        // Both arguments are quoted as JS strings, so the page receives the answer as a JSON
        // string to parse itself. The && guard skips the call when the page defines no
        // marsCallback.
        String script = "javascript:window.marsCallback&&window.marsCallback(" + JSONObject.quote(action) + ","
                + JSONObject.quote(data.toString()) + ")";
        view.evaluateJavascript(script, null);
    }

    static Activity activity(Context context) {
        // Unwraps contexts until an Activity is found, and returns null for application or service
        // contexts.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
