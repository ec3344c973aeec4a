/*
 * Contract for a handler that takes a data string and replies through the supplied callback.
 */
package com.bellavan.baseutillib.tools.jsbridge;

public interface BridgeHandler {

   void handler(String data, CallBackFunction function);

}
