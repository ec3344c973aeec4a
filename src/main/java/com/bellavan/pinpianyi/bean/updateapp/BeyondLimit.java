/*
 * Holds an over-limit popup's id and its message text.
 */
package com.bellavan.pinpianyi.bean.updateapp;

/**
 * 	超限弹窗内容
 */
public class BeyondLimit {

    public int id;
    public String content;//	弹窗提示
}
