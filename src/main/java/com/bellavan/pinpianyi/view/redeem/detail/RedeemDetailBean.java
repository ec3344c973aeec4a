/*
 * Holds one redemption order as parsed from the "body" string of the detail response, with its
 * prize lines in a nested class. The activity reads the status, statusName, exchangeOrderNo,
 * fetchBdName, createTime, the first voucher image and the lines. The JSON parser fills the fields
 * through the plain setters.
 */
package com.bellavan.pinpianyi.view.redeem.detail;

import java.util.List;

public class RedeemDetailBean {
    private String createTime;
    private int exchangeGoodsTotalAmount;
    private String exchangeOrderNo;
    private String fetchBdName;
    private String fetchBdPhoneNumber;
    private int goodsKindNum;
    private int goodsNum;
    /**
     * Numeric code the activity switches on: 10, 20, 30 and 40 each have their own banner text,
     * any other value shows the closed text, and only 10 and 20 show the cancel button.
     */
    private int status;
    /**
     * Server-supplied label, shown as is beside the banner, which itself is chosen from status.
     */
    private String statusName;
    private String walletFlowId;
    /**
     * Each entry is one prize line; entries sharing an orderNo are grouped under one header on
     * screen, and a null list shows as an empty list with zero totals.
     */
    private List<ShopExchangeSubOrderVOsBean> shopExchangeSubOrderVOs;
    /**
     * The screen shows only the entry at index 0, loaded with rounded corners of radius 5.
     */
    private List<String> voucherImgUrls;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getExchangeGoodsTotalAmount() {
        return exchangeGoodsTotalAmount;
    }

    public void setExchangeGoodsTotalAmount(int exchangeGoodsTotalAmount) {
        this.exchangeGoodsTotalAmount = exchangeGoodsTotalAmount;
    }

    public String getExchangeOrderNo() {
        return exchangeOrderNo;
    }

    public void setExchangeOrderNo(String exchangeOrderNo) {
        this.exchangeOrderNo = exchangeOrderNo;
    }

    public String getFetchBdName() {
        return fetchBdName;
    }

    public void setFetchBdName(String fetchBdName) {
        this.fetchBdName = fetchBdName;
    }

    public String getFetchBdPhoneNumber() {
        return fetchBdPhoneNumber;
    }

    public void setFetchBdPhoneNumber(String fetchBdPhoneNumber) {
        this.fetchBdPhoneNumber = fetchBdPhoneNumber;
    }

    public int getGoodsKindNum() {
        return goodsKindNum;
    }

    public void setGoodsKindNum(int goodsKindNum) {
        this.goodsKindNum = goodsKindNum;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getWalletFlowId() {
        return walletFlowId;
    }

    public void setWalletFlowId(String walletFlowId) {
        this.walletFlowId = walletFlowId;
    }

    public List<ShopExchangeSubOrderVOsBean> getShopExchangeSubOrderVOs() {
        return shopExchangeSubOrderVOs;
    }

    public void setShopExchangeSubOrderVOs(List<ShopExchangeSubOrderVOsBean> shopExchangeSubOrderVOs) {
        this.shopExchangeSubOrderVOs = shopExchangeSubOrderVOs;
    }

    public List<String> getVoucherImgUrls() {
        return voucherImgUrls;
    }

    public void setVoucherImgUrls(List<String> voucherImgUrls) {
        this.voucherImgUrls = voucherImgUrls;
    }

    /**
     * One prize line within the order; the adapter receives it wrapped as a non-header section
     * item.
     */
    public static class ShopExchangeSubOrderVOsBean {
        private String exchangeGoodsAmount;
        /**
         * Kept as a string but parsed with Integer.parseInt when totalling, so it has to hold a
         * whole number such as "150".
         */
        private String exchangeGoodsUnitPrice;
        private int fetchRealNum;
        /**
         * Summed across lines into the voucher count and multiplied by the unit price for the
         * amount; for example, 2 at "150" adds 2 to the count and 300 to the amount.
         */
        private int fetchReceivableNum;
        private String goodsName;
        private String goodsPic;
        /**
         * Key for grouping lines into sections; the section header shows this number.
         */
        private String orderNo;

        public String getExchangeGoodsAmount() {
            return exchangeGoodsAmount;
        }

        public void setExchangeGoodsAmount(String exchangeGoodsAmount) {
            this.exchangeGoodsAmount = exchangeGoodsAmount;
        }

        public String getExchangeGoodsUnitPrice() {
            return exchangeGoodsUnitPrice;
        }

        public void setExchangeGoodsUnitPrice(String exchangeGoodsUnitPrice) {
            this.exchangeGoodsUnitPrice = exchangeGoodsUnitPrice;
        }

        public int getFetchRealNum() {
            return fetchRealNum;
        }

        public void setFetchRealNum(int fetchRealNum) {
            this.fetchRealNum = fetchRealNum;
        }

        public int getFetchReceivableNum() {
            return fetchReceivableNum;
        }

        public void setFetchReceivableNum(int fetchReceivableNum) {
            this.fetchReceivableNum = fetchReceivableNum;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }
}
