/*
 * Holds a computed order amount, goods counts, a submit flag and an explanation text.
 */
package com.bellavan.pinpianyi.bean.pre_sell;

public class CalculatePreOrderBean {
    public  long orderAmount;

    public int goodsCount;

    public int goodsTypeCount;

    public  boolean submit;
    public String amountExplain;



}
