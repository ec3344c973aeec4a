/*
 * Holds one exchange order's detail as fastjson parses it from the detail response body, including
 * its sub-order goods lines and voucher image URLs; most amounts and counts arrive as strings,
 * while status and fetchRealNum are ints.
 */
package com.bellavan.pinpianyi.cash_prize.bean;

import java.util.List;

public class CashPrizeDetailBean {

    public String createTime;
    public String exchangeGoodsTotalAmount;
    public String exchangeOrderNo;
    public String fetchBdName;
    public String fetchBdPhoneNumber;
    public String goodsKindNum;
    public String goodsNum;
    public int status;
    public String statusName;
    public String walletFlowId;
    public List<ShopExchangeSubOrderVOsBean> shopExchangeSubOrderVOs;
    public List<String> voucherImgUrls;

    public static class ShopExchangeSubOrderVOsBean {

        public String exchangeGoodsAmount;
        public String exchangeGoodsUnitPrice;
        public String fetchReceivableNum;
        public String goodsName;
        public String goodsPic;
        public String orderNo;
        public int fetchRealNum;
    }
}
