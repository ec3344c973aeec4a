/*
 * Holds one deserialized page as a list of PageDataBean entries, each pairing an order number with
 * its RedeemGoodBean goods. Fields stay null until set, and getters return the stored lists
 * themselves rather than copies.
 */
package com.bellavan.pinpianyi.view.redeem;

import java.util.List;

/**
 * One page of the orders whose goods can be redeemed, each with its goods.
 */
public class RedeemGoodBody {
    /**
     * Null when never set, so check it before iterating.
     */
    private List<PageDataBean> pageData;

    public List<PageDataBean> getPageData() {
        return pageData;
    }

    public void setPageData(List<PageDataBean> pageData) {
        this.pageData = pageData;
    }

    public static class PageDataBean {
        private String orderNo;
        private List<RedeemGoodBean> shopOrderGoodsForExchangeInfoVOs;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public List<RedeemGoodBean> getShopOrderGoodsForExchangeInfoVOs() {
            return shopOrderGoodsForExchangeInfoVOs;
        }

        public void setShopOrderGoodsForExchangeInfoVOs(List<RedeemGoodBean> shopOrderGoodsForExchangeInfoVOs) {
            this.shopOrderGoodsForExchangeInfoVOs = shopOrderGoodsForExchangeInfoVOs;
        }
    }
}
