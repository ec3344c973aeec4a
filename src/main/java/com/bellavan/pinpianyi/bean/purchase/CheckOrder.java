/*
 * Holds a spellId, an int count and a batchNo string.
 */
package com.bellavan.pinpianyi.bean.purchase;

public class CheckOrder {

    public String spellId;
    public int num;
    public String batchNo;

}
