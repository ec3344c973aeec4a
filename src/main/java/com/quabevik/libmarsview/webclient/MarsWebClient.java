package com.quabevik.libmarsview.webclient;

import com.quabevik.libmarsview.protocol.IUrlIntercept;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers every URL the page navigates to the intercepts, in the order they were added; the first that handles
 * it stops the load. After a user change the history is cleared once the new page has loaded, so back does not
 * return to the previous user's pages.
 */
public class MarsWebClient extends WebViewClient {
    private final List<IUrlIntercept> intercepts = new ArrayList<>();
    private boolean userChanged;

    public void addUrlIntercept(IUrlIntercept intercept) {
        // Duplicates (by equals) are ignored, so an intercept is offered each URL once.
        if (intercept != null && !intercepts.contains(intercept)) {
            intercepts.add(intercept);
        }
    }

    public void setUserChanged(boolean changed) {
        this.userChanged = changed;
    }

    public void setUserReset(boolean reset) {
        this.userChanged = reset;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The first intercept to return true wins, so the order of addition is the priority.
        for (IUrlIntercept intercept : intercepts) {
            if (intercept.intercept(view, url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // History is cleared on the first finished page after the flag is set, then the flag
        // resets so later pages keep their history.
        if (userChanged) {
            userChanged = false;
            view.clearHistory();
        }
    }
}
