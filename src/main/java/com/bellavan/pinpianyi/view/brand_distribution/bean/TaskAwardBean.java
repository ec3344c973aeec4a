/*
 * Progress of one task award entry. It holds goods, amounts and counts, progressRate, threshold,
 * reward amount, rule id and type, total award and in-transit amount.
 */
package com.bellavan.pinpianyi.view.brand_distribution.bean;

public class TaskAwardBean {

    public long alreadyRewardAmount;
    public String goodsId;
    public String goodsName;
    public String mainImageUrl;
    public long goodsAmount;
    public int goodsCount;
    /**
     * 达成比例 0-1
     */
    public double progressRate;
    public String thresholdValue;
    public long rewardAmount;
    public String rewardRuleId;
    public int rewardType;
    public String totalAwardAmount;
    /**
     * 待到货金额
     */
    public long inTransitAmount;

}
