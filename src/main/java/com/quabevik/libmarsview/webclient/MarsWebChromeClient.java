package com.quabevik.libmarsview.webclient;

import android.net.Uri;

import com.quabevik.libmarsview.protocol.MarsJsIntercept;
import com.quabevik.libmarsview.protocol.UrlLoadCallBack;
import com.quabevik.libmarsview.utils.FileChooseUtils;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Page progress and title go to the UrlLoadCallBack (started at the first progress of a load, finished at 100);
 * prompt() messages the MarsJsIntercept accepts are answered by it; file inputs open the FileChooseUtils picker.
 */
public class MarsWebChromeClient extends WebChromeClient {
    private MarsJsIntercept jsIntercept;
    private FileChooseUtils fileChooser;
    private UrlLoadCallBack urlCallback;
    /**
     * True between the started and finished callbacks of one load.
     */
    private boolean loading;

    public void setJsIntercept(MarsJsIntercept jsIntercept) {
        this.jsIntercept = jsIntercept;
    }

    public void setFileChooser(FileChooseUtils fileChooser) {
        this.fileChooser = fileChooser;
    }

    public void setUrlCallback(UrlLoadCallBack urlCallback) {
        this.urlCallback = urlCallback;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        if (urlCallback == null) {
            return;
        }
        // Started fires once per load, on its first progress below 100; a load that reports 100
        // right away gets only progress and finished.
        if (!loading && progress < 100) {
            loading = true;
            urlCallback.onPageStarted(view.getUrl());
        }
        urlCallback.onProgressChanged(view, progress);
        // Resetting here lets the next load fire started again.
        if (progress >= 100) {
            loading = false;
            urlCallback.onPageFinished(view);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (urlCallback != null) {
            urlCallback.onReceivedTitle(title);
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Only accepted messages are answered; confirm's string becomes prompt()'s return value,
        // and true stops the dialog from showing.
        if (jsIntercept != null && message != null && jsIntercept.shouldIntercept(message)) {
            result.confirm(jsIntercept.onMessage(message));
            return true;
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // Without a picker, false tells the web view that no chooser was shown.
        if (fileChooser == null) {
            return false;
        }
        String[] types = params == null ? null : params.getAcceptTypes();
        return fileChooser.openChooser(callback, types != null && types.length > 0 ? types[0] : null);
    }
}
