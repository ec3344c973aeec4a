package com.quabevik.libmarsview.protocol;

import com.tencent.smtt.sdk.WebView;

/**
 * Looks at a URL the page navigates to; returns true when it handled it (the page then does not load it).
 */
public interface IUrlIntercept {
    /**
     * Called for each navigation in the order MarsWebClient holds; returning true also keeps the
     * remaining intercepts from seeing the URL.
     */
    boolean intercept(WebView view, String url);
}
