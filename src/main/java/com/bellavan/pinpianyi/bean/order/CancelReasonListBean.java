/*
 * Pairs an integer reason code with its description text, as held in the cancel reason lists of
 * the order beans.
 */
package com.bellavan.pinpianyi.bean.order;

public class CancelReasonListBean {
    public int reasonCode;
    public String reasonDesc;
}
