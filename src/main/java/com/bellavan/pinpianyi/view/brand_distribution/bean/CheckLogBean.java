/*
 * Holds one check-log record and has no logic of its own. It carries the consumer phone, goods,
 * preferential and activity details, time strings, and award, repay and verification states with
 * their display names. It also holds nested goods and gift lines. Fields are public and are read
 * or filled directly.
 */
package com.bellavan.pinpianyi.view.brand_distribution.bean;

import java.util.List;

public class CheckLogBean {

    public String consumerPhone;
    public Integer goodsId;
    public String mainImageUrl;
    public String goodsName;
    public String brandName;
    public String preferentialName;
    public String activityName;
    public String preferentialRule;
    public String preferentialDesc;
    /**
     * A primitive long, so it defaults to 0, where the Integer amount fields below default to
     * null.
     */
    public long preferentialAmount;
    public Integer thresholdRule;
    public Integer thresholdAmount;
    public String startTime;
    public String endTime;
    public String createTime;
    public String awardedTime;
    public String repaidTime;
    public Integer rewardAmount;
    public Integer awardStatus;
    /**
     * repayStatus is a primitive int and reads 0 when unset, unlike the Integer awardStatus and
     * verificationStatus.
     */
    public int repayStatus;
    public String awardStatusName;
    public String repayStatusName;
    public String awardRefusedRemark;
    public Integer verificationStatus;
    public String verificationStatusName;
    public String verifiedTime;
    public List<GoodsListDTO> goodsList;
    public List<GiftListDTO> giftList;

    /**
     * GoodsListDTO and GiftListDTO have identical fields but remain separate types.
     */
    public static class GoodsListDTO {
        public Integer goodsId;
        public String goodsName;
        public String mainImageUrl;
        public Integer goodsCount;
    }

    public static class GiftListDTO {
        public Integer goodsId;
        public String goodsName;
        public String mainImageUrl;
        public Integer goodsCount;
    }
}
