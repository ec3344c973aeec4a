/*
 * Carries one page of redeem orders as plain mutable fields with getters and setters. Each
 * PageDataBean entry has an order number, a status label, picture URLs, two goods counts and a
 * total amount in fen. Nothing is validated or copied: unset lists stay null, and getters return
 * the stored list itself.
 */
package com.bellavan.pinpianyi.view.redeem.list;

import java.util.List;

/**
 * One page of the shop's redeem orders.
 */
public class RedeemListBean {
    /**
     * Null when never set, so readers must check it before iterating.
     */
    private List<PageDataBean> pageData;

    public List<PageDataBean> getPageData() {
        return pageData;
    }

    public void setPageData(List<PageDataBean> pageData) {
        this.pageData = pageData;
    }

    public static class PageDataBean {
        private String exchangeOrderNo;
        private String statusName;
        private List<String> exchangeGoodsPics;
        private int goodsKindNum;
        private int goodsNum;
        /** In fen. */
        private long exchangeGoodsTotalAmount;

        public String getExchangeOrderNo() {
            return exchangeOrderNo;
        }

        public void setExchangeOrderNo(String exchangeOrderNo) {
            this.exchangeOrderNo = exchangeOrderNo;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public List<String> getExchangeGoodsPics() {
            return exchangeGoodsPics;
        }

        public void setExchangeGoodsPics(List<String> exchangeGoodsPics) {
            this.exchangeGoodsPics = exchangeGoodsPics;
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

        /**
         * The amount is a long in fen, so divide by 100 for display; for example, 1250 is 12.50
         * yuan.
         */
        public long getExchangeGoodsTotalAmount() {
            return exchangeGoodsTotalAmount;
        }

        public void setExchangeGoodsTotalAmount(long exchangeGoodsTotalAmount) {
            this.exchangeGoodsTotalAmount = exchangeGoodsTotalAmount;
        }
    }
}
