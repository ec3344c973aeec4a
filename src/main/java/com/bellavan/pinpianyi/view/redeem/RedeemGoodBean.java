/*
 * Serializable record for one redeemable goods line of an order: its ids, name, image,
 * specification, unit price, redemption window and three counters. It has no logic, and each of
 * its fields is reached through a plain getter and setter. RedeemSelectSectionAdapter reads these
 * values to fill its rows.
 */
package com.bellavan.pinpianyi.view.redeem;

import java.io.Serializable;

public class RedeemGoodBean implements Serializable{

    /**
     * Shown in the selection rows as the redeemable count.
     */
    private int canExchangeNum;
    /**
     * Start and end times are kept as strings and shown as they are, between two label strings.
     */
    private String exchangeEndTime;
    /**
     * Integer amount that is passed to GlobalUtils.moneyConversion before it is shown after a
     * currency sign.
     */
    private int exchangeGoodsUnitPrice;
    private String exchangeStartTime;
    private String goodsId;
    private String goodsName;
    /**
     * Shown in the selection rows as the count already redeemed.
     */
    private int hasExchangeNum;
    private String mainImageUrl;
    private String orderNo;
    private String orderPreferentialDetailId;
    private String specification;
    /**
     * 提货数
     */
    private int receivableExchangeNum;

    public int getCanExchangeNum() {
        return canExchangeNum;
    }

    public void setCanExchangeNum(int canExchangeNum) {
        this.canExchangeNum = canExchangeNum;
    }

    public String getExchangeEndTime() {
        return exchangeEndTime;
    }

    public void setExchangeEndTime(String exchangeEndTime) {
        this.exchangeEndTime = exchangeEndTime;
    }

    public int getExchangeGoodsUnitPrice() {
        return exchangeGoodsUnitPrice;
    }

    public void setExchangeGoodsUnitPrice(int exchangeGoodsUnitPrice) {
        this.exchangeGoodsUnitPrice = exchangeGoodsUnitPrice;
    }

    public String getExchangeStartTime() {
        return exchangeStartTime;
    }

    public void setExchangeStartTime(String exchangeStartTime) {
        this.exchangeStartTime = exchangeStartTime;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getHasExchangeNum() {
        return hasExchangeNum;
    }

    public void setHasExchangeNum(int hasExchangeNum) {
        this.hasExchangeNum = hasExchangeNum;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderPreferentialDetailId() {
        return orderPreferentialDetailId;
    }

    public void setOrderPreferentialDetailId(String orderPreferentialDetailId) {
        this.orderPreferentialDetailId = orderPreferentialDetailId;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public int getReceivableExchangeNum() {
        return receivableExchangeNum;
    }

    public void setReceivableExchangeNum(int receivableExchangeNum) {
        this.receivableExchangeNum = receivableExchangeNum;
    }
}
