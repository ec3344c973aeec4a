/*
 * Holds the number of an unpaid order in a single private field.
 */
package com.bellavan.pinpianyi.bean.home;

public class OrderUnpayBean {

    /**
     * orderNo : 123456
     */

    private String orderNo;
}
