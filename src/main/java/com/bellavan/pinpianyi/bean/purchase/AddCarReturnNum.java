/*
 * Holds two integer counts, num and singleNum, both starting at zero.
 */
package com.bellavan.pinpianyi.bean.purchase;

public class AddCarReturnNum {
    public int num=0;
    public int singleNum=0;
}
