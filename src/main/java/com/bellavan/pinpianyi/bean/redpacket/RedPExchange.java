/*
 * Holds the result of a red packet exchange: a success flag and a double amount.
 */
package com.bellavan.pinpianyi.bean.redpacket;

public class RedPExchange {


    /**
     * result : true
     * amount : 1.87
     */

    public boolean result;
    public double amount;
}
