/*
 * Holds one goods entry's id, picture, specification and price text.
 */
package com.bellavan.pinpianyi.bean.promotion;

public class PurchaseGoods {

    public int id;
    public String pic;
    public String goodsSpecification;
    public String spellPrice;

}
