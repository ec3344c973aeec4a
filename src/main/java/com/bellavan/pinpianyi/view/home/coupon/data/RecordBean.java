/*
 * One purchase-fund record, filled by fastjson from each pageData element of the record page
 * request, so field names must match the response keys.
 */
package com.bellavan.pinpianyi.view.home.coupon.data;

public class RecordBean {


    public boolean isOpen;
    public long preferentialAmount;
    public int thresholdAmount;
    public int goodsId;
    public String rewardAmount;
    public String startTime;
    public String brandName;
    public String mainImageUrl;
    public String preferentialDesc;
    public String repaidTime;
    /**
     * Each numeric status field is paired with a Name string from the same response.
     */
    public int verificationStatus;
    public int thresholdRule;
    public String preferentialRule;
    public int awardStatus;
    public String awardStatusName;
    public String goodsName;
    public String endTime;
    public String awardRefusedRemark;
    public String awardedTime;
    public String verifiedTime;
    public String verificationStatusName;
    public String repayStatusName;
    public int repayStatus;
}
