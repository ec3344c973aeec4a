/*
 * Single-method callback that receives a reply string.
 */
package com.bellavan.baseutillib.tools.jsbridge;

public interface CallBackFunction {

   void onCallBack(String data);

}
