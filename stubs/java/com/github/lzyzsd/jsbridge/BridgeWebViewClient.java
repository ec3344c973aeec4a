// Stand-in for JsBridge's BridgeWebViewClient (com.github.lzyzsd:jsbridge, not served by any registry): when a
// page finishes it injects window.WebViewJavascriptBridge (callHandler / registerHandler for the page, and
// _fromNative for the native side), talking to BridgeWebView through window.AndroidBridge.send.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    static final String BRIDGE_JS = "javascript:(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},uid=0;"
            + "function send(m){window." + BridgeWebView.JS_INTERFACE + ".send(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,cb){var m={handlerName:name,"
            + "data:(typeof data==='string'||data==null)?data:JSON.stringify(data)};"
            + "if(cb){var id='js_cb_'+(++uid);callbacks[id]=cb;m.callbackId=id;}send(m);},"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "_fromNative:function(raw){var m=JSON.parse(raw);"
            + "if(m.responseId){var cb=callbacks[m.responseId];delete callbacks[m.responseId];if(cb)cb(m.responseData);return;}"
            + "var h=handlers[m.handlerName];if(!h)return;"
            + "h(m.data,function(r){if(m.callbackId)send({responseId:m.callbackId,"
            + "responseData:(typeof r==='string'||r==null)?r:JSON.stringify(r)});});}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.evaluateJavascript(BRIDGE_JS, null);
    }
}
