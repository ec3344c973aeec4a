/*
 * Holds beyond-price and freight as ints, both starting at 0.
 */
package com.bellavan.pinpianyi.bean.purchase;

public class OrderFreight {
    public int beyondPrice =0;
    public int freight =0;
}
