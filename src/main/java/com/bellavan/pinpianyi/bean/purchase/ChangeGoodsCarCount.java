package com.bellavan.pinpianyi.bean.purchase;

/**
 * One goods whose count in the cart changed, with its new count.
 */
public class ChangeGoodsCarCount {
    /**
     * Field names must match the JSON keys, or goodsId stays null and the count stays 0.
     */
    public String goodsId;
    public int cartGoodsBuyCount;
}
