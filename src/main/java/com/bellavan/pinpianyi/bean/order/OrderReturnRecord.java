/*
 * Summarizes one refund record: its id, refund amount, type text and creation time.
 */
package com.bellavan.pinpianyi.bean.order;

public class OrderReturnRecord {

    public String id;
    public long actualRefundAmount;
    public String refundTypeText;
    public long createTime;
}
