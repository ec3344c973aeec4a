/*
 * Layout wrapper that inflates a MarsWebView into itself and forwards setup, loading and lifecycle
 * calls to it. The web view and its JS intercept are looked up once when the view is constructed.
 * destroyWebView tears the web view down and sets the reference to null, so getMarsCore returns
 * null afterwards.
 */
package com.quabevik.libmarsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quabevik.libmarsview.protocol.IUrlIntercept;
import com.quabevik.libmarsview.protocol.MarsJsIntercept;
import com.quabevik.libmarsview.protocol.UrlLoadCallBack;
import com.quabevik.libmarsview.utils.FileChooseUtils;
import com.quabevik.libmarsview.webview.MarsWebView;

public class MarsView extends LinearLayout {

    private LinearLayout webViewGroup;
    private MarsWebView webView;
    private MarsJsIntercept jsIntercept;

    public MarsView(Context context) {
        super(context);
        initView();
    }

    public MarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MarsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Every constructor runs this method. attachToRoot set to true places the inflated layout
        // inside this view.
        LayoutInflater.from(getContext()).inflate(R.layout.mars_webview, this, true);
        webViewGroup = findViewById(R.id.mars_web_view_group);
        webView = findViewById(R.id.mars_web_view_content);

        // The JS intercept is read once from the web view and kept.
        jsIntercept = webView.getJsIntercept();
    }

    public void setDebugModel(boolean debug) {
        if (webView == null) {
            return;
        }
        // Passing false leaves the current state alone; this method never turns debug off.
        if (debug) {
            webView.setDebugModel(true);
        }
    }

    public void addIntercept(IUrlIntercept intercept) {
        webView.addUrlIntercept(intercept);
    }

    public void setFileChooser(FileChooseUtils fileChooser) {
        if (webView != null) {
            webView.setFileChooser(fileChooser);
        }
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void setUrlCallback(UrlLoadCallBack callback) {
        if (webView != null) {
            webView.setUrlCallback(callback);
        }
    }

    public void onStop() {
        // Stopping switches off the page's JavaScript, and onResume only forwards to
        // MarsWebView.onResume.
        webView.disableJavaScript();
    }

    public void onResume() {
        webView.onResume();
    }

    public MarsWebView getMarsCore() {
        return webView;
    }

    public void destroyWebView() {
        try {
            // Children are detached from the group first. Then the page is blanked, loading
            // stopped, JavaScript disabled, history cleared and the web view destroyed.
            webViewGroup.removeAllViews();
            if (webView != null) {
                webView.loadUrl("about:blank");
                webView.stopLoading();
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearHistory();
                webView.removeAllViews();
                webView.destroy();
            }
        } catch (Throwable ex) {
            webView = null;
        }
        webView = null;
    }
}
