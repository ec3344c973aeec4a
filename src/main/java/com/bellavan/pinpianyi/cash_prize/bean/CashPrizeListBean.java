/*
 * One row of the exchange record list, parsed from pageData; the total amount is a long here.
 */
package com.bellavan.pinpianyi.cash_prize.bean;

import java.util.List;

public class CashPrizeListBean {

    public long exchangeGoodsTotalAmount;
    public String exchangeOrderNo;
    public int goodsKindNum;
    public int goodsNum;
    public String statusName;
    public List<String> exchangeGoodsPics;
}
