/*
 * Pairs a spellId with an int count, defaulting to null and 0.
 */
package com.bellavan.pinpianyi.bean.purchase;

public class CheckGoodsStore {

    public String spellId;
    public int num;

}
