/*
 * Concrete BaseWebViewFragment whose page hooks do nothing and whose buildUrl returns the URL
 * unchanged.
 */
package com.quabevik.libmarsview;

import com.quabevik.libmarsview.base.BaseWebViewFragment;
import com.quabevik.libmarsview.protocol.IUrlIntercept;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

public class MarsFragment extends BaseWebViewFragment {

    @Override
    public void onPageStarted(String url) {

    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {

    }

    @Override
    public void onPageFinished(WebView webView) {

    }

    @Override
    public List<IUrlIntercept> getInterceptors() {
        // Returns null, meaning no additional interceptors.
        return null;
    }

    @Override
    public String buildUrl(String url, String userId, String sessionToken, String appId, String channelId) {
        return url;
    }
}
