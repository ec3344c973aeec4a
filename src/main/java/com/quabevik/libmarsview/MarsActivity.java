/*
 * Minimal concrete host for BaseMarsActivity. Its page hooks do nothing, it adds no intercepts,
 * and buildUrl returns the start URL unchanged, so the login values are never appended to it.
 */
package com.quabevik.libmarsview;

import android.content.Context;
import android.os.Bundle;

import com.quabevik.libmarsview.protocol.IUrlIntercept;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

public class MarsActivity extends BaseMarsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A shortcut that opens this class with the given URL.
     */
    public static void launch(Context context, String url) {
        BaseMarsActivity.launch(context, url, MarsActivity.class);
    }

    @Override
    public void onUrlChanged(String url) {

    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {

    }

    @Override
    public void onPageFinished(WebView webView) {

    }

    @Override
    public List<IUrlIntercept> getIntercepts() {
        // Returning null means only the base class's built-in intercepts are installed.
        return null;
    }

    @Override
    public String buildUrl(String url, String userId, String sessionToken, String appId, String channelId) {
        return url;
    }
}
