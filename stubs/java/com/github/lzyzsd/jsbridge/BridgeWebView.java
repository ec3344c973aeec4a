// Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd:jsbridge, not served by any registry), built on the
// app's own com.bellavan.baseutillib.tools.jsbridge interfaces. Its own small protocol, written from the callers:
// the page talks to the native side through the JavaScript interface "AndroidBridge" (send(String message)),
// the native side answers through window.WebViewJavascriptBridge._fromNative(message) (script injected by
// BridgeWebViewClient when a page finishes). A message is a JSON object:
//   page -> native call:   {handlerName, data, callbackId}      native -> page reply: {responseId, responseData}
//   native -> page call:   {handlerName, data, callbackId}      page -> native reply: {responseId, responseData}
// A message that is not a JSON object is dropped.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bellavan.baseutillib.tools.jsbridge.BridgeHandler;
import com.bellavan.baseutillib.tools.jsbridge.CallBackFunction;
import com.bellavan.baseutillib.tools.jsbridge.DefaultHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    public static final String JS_INTERFACE = "AndroidBridge";
    private static final String TAG = "BridgeWebView";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private long uniqueId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsReceiver(), JS_INTERFACE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /** Calls the page's handler handlerName with data; its reply goes to responseCallback. */
    public void callHandler(String handlerName, String data, CallBackFunction responseCallback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (responseCallback != null) {
                String callbackId = "native_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            return;
        }
        sendToPage(message);
    }

    private void sendToPage(JSONObject message) {
        String script = "javascript:window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge._fromNative("
                + JSONObject.quote(message.toString()) + ");";
        evaluateJavascript(script, null);
    }

    /** Handles one message from the page (on the UI thread). */
    void dispatchMessage(String raw) {
        JSONObject message;
        try {
            message = new JSONObject(raw);
        } catch (JSONException | NullPointerException e) {
            Log.w(TAG, "dropped bridge message that is not JSON: " + raw);
            return;
        }
        String responseId = message.optString("responseId");
        if (!responseId.isEmpty()) {
            CallBackFunction callback = responseCallbacks.remove(responseId);
            if (callback != null) {
                callback.onCallBack(message.optString("responseData"));
            }
            return;
        }
        final String callbackId = message.optString("callbackId");
        CallBackFunction reply = data -> {
            if (callbackId.isEmpty()) {
                return;
            }
            JSONObject response = new JSONObject();
            try {
                response.put("responseId", callbackId);
                response.put("responseData", data);
            } catch (JSONException e) {
                return;
            }
            sendToPage(response);
        };
        BridgeHandler handler = handlers.get(message.optString("handlerName"));
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler != null) {
            handler.handler(message.isNull("data") ? null : message.optString("data"), reply);
        }
    }

    /** The object the page sees as window.AndroidBridge. */
    public class JsReceiver {
        @JavascriptInterface
        public void send(final String message) {
            post(() -> dispatchMessage(message));
        }
    }
}
