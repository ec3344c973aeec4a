/*
 * Pairs an order number with a list of detail goods lines.
 */
package com.bellavan.pinpianyi.cash_prize.bean;

import java.util.List;

public class CashPrizeDetailCollBean {

    public String orderNo;
    public List<CashPrizeDetailBean.ShopExchangeSubOrderVOsBean> items;
}
