/*
 * Holds an order's number, status, time, amounts and payment option values, with defaults for
 * number and status.
 */
package com.bellavan.pinpianyi.bean.purchase;

import java.io.Serializable;

public class PayOrder implements Serializable {
    public int alipay;
    public int   bailingPay;
    /**
     * Boxed Long, so unlike the other amounts it can be null and needs a check before unboxing.
     */
    public Long   bailingPayAvailableAmount;
    public String bailingPayText;
    public long balanceAmount;
    public long freightAmount;
    public String orderNo ="";
    public String orderStatus="10";
    public long orderAmount;
    public String orderTime;
    public int wechat;
    public long paymentAmount;
    public long   redPacketDeductedAmount;
    public boolean isUseRedPacket = false;
}
