package com.quabevik.libmarsview.protocol;

import com.tencent.smtt.sdk.WebView;

/**
 * Page loading events for the host screen; each has an empty default.
 */
public interface UrlLoadCallBack {
    /**
     * Defaults are empty so a screen overrides only the events it needs; MarsWebChromeClient calls
     * all four.
     */
    default void onPageStarted(String url) {
    }

    default void onProgressChanged(WebView webView, int progress) {
    }

    default void onPageFinished(WebView webView) {
    }

    default void onReceivedTitle(String title) {
    }
}
