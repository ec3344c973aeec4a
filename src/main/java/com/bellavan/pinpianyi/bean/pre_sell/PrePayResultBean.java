/*
 * Holds a payment flag and the pick-up start and end times as strings.
 */
package com.bellavan.pinpianyi.bean.pre_sell;

public class PrePayResultBean {

    /**
     * paymentFlag : 1
     * takeGoodsEndTime : 2018-07-31 23:59:00
     * takeGoodsStartTime : 2018-07-11 00:00:00
     */

    public int paymentFlag;

    // 取货结束时间
    public String takeGoodsEndTime;
    // 取货开始时间
    public String takeGoodsStartTime;

}
