/*
 * Wraps a single long predictAmount, which stays 0 if never set.
 */
package com.bellavan.pinpianyi.view.compensate.bean;

public class QueryPredictAmountBean {

    public long predictAmount;

}
