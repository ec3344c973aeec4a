/*
 * Pairs an int id with an int count.
 */
package com.bellavan.pinpianyi.bean.purchase;

public class CommitOrder {

    public int id;
    public int num;

}
