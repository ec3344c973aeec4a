/*
 * Pairs a goods id string with a cash value stored as a double.
 */
package com.bellavan.pinpianyi.bean.home;

public class HorizontalGoods {


    public String goodsId;

    public double cash;
}
