/*
 * Holds a response message string and an integer code, both filled by direct field assignment.
 */
package com.bellavan.pinpianyi.bean.order;

public class AgainBuyBean {

    public String msg;
    public int code;
}
