package com.bellavan.pinpianyi.view.web;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

/**
 * WebLoadActivity's page client: the bridge client (injects the JS bridge when a page finishes); the
 * activity overrides the page events it needs.
 */
public class MyWebChomeClient extends BridgeWebViewClient {

    /**
     * The bridge acts on this view. Pass the same BridgeWebView this client is set on.
     */
    public MyWebChomeClient(BridgeWebView webView) {
        super(webView);
    }
}
