/*
 * Totals for a check-log list: goods and SKU counts, and three long amount sums.
 */
package com.bellavan.pinpianyi.view.brand_distribution.bean;

public class CheckLogSummaryBean {

    public int goodsCount;
    public int skuNumber;
    public long totalAwardAmount;
    public long totalPayAmount;
    public long totalRepaidAmount;
}
