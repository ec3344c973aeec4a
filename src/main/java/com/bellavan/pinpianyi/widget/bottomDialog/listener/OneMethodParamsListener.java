/*
 * Callback carrying a single String result, such as a remark.
 */
package com.bellavan.pinpianyi.widget.bottomDialog.listener;

/**
 * 带一个参数的方法
 */
public interface OneMethodParamsListener {

    void methodParams(String content);

}
