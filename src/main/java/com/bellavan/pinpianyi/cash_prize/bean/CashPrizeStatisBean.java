/*
 * Exchange counts parsed by fastjson from the statistics response body.
 */
package com.bellavan.pinpianyi.cash_prize.bean;

public class CashPrizeStatisBean {

    public int completeCount;
    public int totalCount;
    public int waitFetchCount;
}
