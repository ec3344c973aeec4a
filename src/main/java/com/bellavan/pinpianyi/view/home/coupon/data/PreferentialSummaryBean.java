/*
 * Totals for the purchase-fund summary, parsed from the summary endpoint's body.
 */
package com.bellavan.pinpianyi.view.home.coupon.data;

public class PreferentialSummaryBean {

    public long totalAwardAmount;
    public long totalRepaidAmount;
}
