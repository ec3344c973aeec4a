/*
 * Common response header fields, a code, a command and a text, all kept as strings.
 */
package com.bellavan.pinpianyi.bean;

/**
 * 头部公共参数
 */
public class HeadRespond {
    /**
     * 是否成功
     */
    public String code;
    public String command;
    /**
     * 描述
     */
    public String text;
}
