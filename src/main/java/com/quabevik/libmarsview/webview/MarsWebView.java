/*
 * Sets up a WebView subclass with fixed settings and installs its own page client and chrome
 * client whenever it is constructed. Every constructor calls setupWebView, which applies the
 * settings first and then installs the clients. The later setters for URL callback, JS intercept,
 * file chooser and URL intercepts all forward to those installed clients. Downloads go to an
 * external activity. On destroy, the page client is swapped for one that blocks all loading before
 * the base teardown runs.
 */
package com.quabevik.libmarsview.webview;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.quabevik.libmarsview.protocol.IUrlIntercept;
import com.quabevik.libmarsview.protocol.MarsJsIntercept;
import com.quabevik.libmarsview.protocol.UrlLoadCallBack;
import com.quabevik.libmarsview.utils.FileChooseUtils;
import com.quabevik.libmarsview.utils.MimeUtils;
import com.quabevik.libmarsview.utils.io.stream.ClosedInputStream;
import com.quabevik.libmarsview.webclient.MarsWebChromeClient;
import com.quabevik.libmarsview.webclient.MarsWebClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class MarsWebView extends NestedWebView {
    private MarsWebClient webClient;
    private MarsWebChromeClient webChromeClient;
    private MarsJsIntercept jsIntercept;
    private UrlLoadCallBack urlCallback;


    public MarsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupWebView();
    }

    public MarsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupWebView();
    }

    public MarsWebView(Context context) {
        super(context);
        setupWebView();
    }

    /**
     * Must run after the superclass constructor because it calls getSettings and the setter
     * methods on this fully built view.
     */
    private void setupWebView() {
        configureSettings();
        // Creates a client only when none exists, so a second setup would keep the existing client
        // and any URL intercepts already added to it.
        if (webClient == null) {
            webClient = new MarsWebClient();
        }
        setWebViewClient(webClient);

        // The default JS intercept is created only together with a new chrome client, so
        // jsIntercept and webChromeClient are first set as a pair.
        if (webChromeClient == null) {
            jsIntercept = new DefaultJsIntercept();
            webChromeClient = new MarsWebChromeClient();
            webChromeClient.setJsIntercept(jsIntercept);
        }
        setWebChromeClient(webChromeClient);
        // Called from the constructor, so an override of getDownloadListener runs before a
        // subclass's own fields are initialized.
        setDownloadListener(getDownloadListener());

        setLongClickable(true);
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false leaves the long press unconsumed, so the view's default
                // long-press handling still runs.
                return false;
            }
        });

    }

    private void configureSettings() {
        WebSettings settings = getSettings();
        setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // Appends the marker straight onto the existing agent string with no separator.
        settings.setUserAgentString(getSettings().getUserAgentString() + "mars");

        settings.setDefaultTextEncodingName("utf-8");
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setLoadWithOverviewMode(true);
        settings.setGeolocationEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        //开启本地DOM StorageAPI功能
        settings.setDomStorageEnabled(true);
        //开启AppCache
        settings.setAppCacheEnabled(true);
        // 10 * 1024 * 1024 = 10,485,760 bytes, a 10 MB cap for AppCache.
        settings.setAppCacheMaxSize(10 * 1024 * 1024);
        // getDir creates the app-private directory when it does not exist yet, so the path is
        // usable at once.
        settings.setAppCachePath(getContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(getContext().getDir("database", Context.MODE_PRIVATE).getPath());
        // LOAD_NO_CACHE makes page loads skip the HTTP cache, while AppCache and the database stay
        // enabled.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            settings.setUseWideViewPort(true);
        }

        //LOLLIPOP之后禁用安全策略
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // 设置缩放控制
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setDisplayZoomControls(false);
        }
        // 设置字体大小
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        try {
            settings.setDomStorageEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the callback and passes it to the current chrome client. The client is then set again
     * on the view.
     */
    public void setUrlCallback(UrlLoadCallBack callback) {
        urlCallback = callback;
        if (webChromeClient != null) {
            webChromeClient.setUrlCallback(callback);
            setWebChromeClient(webChromeClient);
        }
    }

    public MarsJsIntercept getJsIntercept() {
        return jsIntercept;
    }

    /**
     * Only lasts until the next onResume, which always turns JavaScript back on.
     */
    public void disableJavaScript() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
    }

    /**
     * Replaces the default brace-matching intercept for the installed chrome client.
     */
    public void setJsIntercept(MarsJsIntercept jsIntercept) {
        this.jsIntercept = jsIntercept;
        if (webChromeClient != null) {
            webChromeClient.setJsIntercept(jsIntercept);
        }
    }

    public void addUrlIntercept(IUrlIntercept intercept) {
        // A null intercept is ignored without notice instead of being registered.
        if (null == webClient || null == intercept) {
            return;
        }
        webClient.addUrlIntercept(intercept);
    }

    public void setFileChooser(FileChooseUtils choose) {
        if (webChromeClient != null) {
            webChromeClient.setFileChooser(choose);
        }
    }

    protected DownloadListener getDownloadListener() {
        return new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // Hands the download URL to any activity that can view it. The MIME type, content
                // disposition and length are not used.
                Intent intent = new Intent(
                        Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // NEW_TASK lets startActivity work when getContext() is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException exception) {
                    exception.printStackTrace();
                }
            }
        };
    }

    /**
     * 替换为不做任何加载的WebViewClient
     */
    @Override
    public void destroy() {
        // Swapping clients first means any load or request that happens during teardown reaches
        // the blocking client instead of the real one.
        MarsWebView.this.setWebViewClient(new NullWebViewClient());
        super.destroy();
    }

    public void setDebugModel(boolean model) {
        // Skips the call below KitKat, where it is not available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setWebContentsDebuggingEnabled(model);
        }
    }

    public MarsWebClient getWebClient() {
        return webClient;
    }

    private static class NullWebViewClient extends MarsWebClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning true tells the view it must not load the URL itself, so all navigation
            // stops.
            return true;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(request.getUrl().toString());
            String mimeType = MimeUtils.getMimeTypeFromExtension(extension);
            return new WebResourceResponse(mimeType, "UTF-8", new ClosedInputStream());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            String mimeType = MimeUtils.getMimeTypeFromExtension(extension);
            return new WebResourceResponse(mimeType, "UTF-8", new ClosedInputStream());
        }
    }

    private class DefaultJsIntercept extends MarsJsIntercept {

        @Override
        public boolean shouldIntercept(String message) {
            // A message counts as handled only when its first and last characters are braces. For
            // example, '{"a":1}' returns true and 'hello' returns false.
            if (message.startsWith("{") && message.endsWith("}")) {
                return true;
            }
            return false;
        }
    }

}
