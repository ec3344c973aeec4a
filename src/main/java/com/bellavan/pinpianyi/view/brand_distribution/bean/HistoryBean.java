/*
 * Data for one past activity entry: counts, status and type codes, main id, brand and preferential
 * name.
 */
package com.bellavan.pinpianyi.view.brand_distribution.bean;

public class HistoryBean {

    public int receivedCount;
    public int activityStatus;
    public int verificationCount;
    public int verifiedCount;
    public String mainId;
    public String brandName;
    public int activityType;
    public String consumerPreferentialName;

}
