package com.bellavan.pinpianyi.bean.purchase;

/**
 * Cart answer after goods were added: the goods whose count changed and their new count in the cart.
 */
public class AddShopCarBean {
    /**
     * Field names must match the JSON keys of the answer, or the values stay empty.
     */
    public String goodsId;
    public int cartGoodsBuyCount;
}
