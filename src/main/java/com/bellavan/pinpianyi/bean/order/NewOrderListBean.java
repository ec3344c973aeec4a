/*
 * Summarizes one order in a list: payment amounts in fen, cancel and refund flags, status text,
 * timestamps and its delivery packages. orderStatus starts as an empty string rather than null,
 * while the other strings and the lists start null.
 */
package com.bellavan.pinpianyi.bean.order;

import java.util.List;

public class NewOrderListBean {
    public long amountActualPayment;//实付金额分
    public long amountPayment;//应付金额分
    public boolean cancelFlag;//false表示暂不支持主动取消
    public List<CancelReasonListBean> cancelReasonList;//主动取消类型
    public boolean cashOnDelivery;//是否货到付款
    public boolean containRefund;//售后信息 是否含有退款中的商品
    public long expireTime;
    public int goodsCount;
    public boolean logisticsFlag;//是否包含物流信息
    public String orderNo;
    public String orderStatus = "";
    public String orderStatusText;
    public long timeCreate;//下单时间long
    public long timePayment;//支付时间
    public List<OrderPacketBean> packageList;//配送单id，用于查物流详情
    public List<OrderPacketBean> packageVO;//配送单id，用于查物流详情
    public int orderType;//0-普通订单,除包裹订单以外的都是0; 1-包裹订单
    public int skuCount;
}
