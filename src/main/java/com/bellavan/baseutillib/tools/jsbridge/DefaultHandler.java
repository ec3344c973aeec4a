/*
 * Fallback handler that ignores the incoming data, replies with a fixed string, and skips the
 * reply when no callback is given.
 */
package com.bellavan.baseutillib.tools.jsbridge;

public class DefaultHandler  implements BridgeHandler {
    String TAG = "DefaultHandler";

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {

            function.onCallBack("DefaultHandler response data");
        }
    }
}
