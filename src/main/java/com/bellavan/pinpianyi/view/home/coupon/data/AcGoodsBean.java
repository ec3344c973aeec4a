package com.bellavan.pinpianyi.view.home.coupon.data;

import java.util.List;

/**
 * Response bean for one entry of the preferential goods page, filled by fastjson from the
 * "pageData" array. Most counts and amounts stay strings because the sample carries display text
 * such as "1/1件" and "2件-5件".
 */
public class AcGoodsBean {

    /**
     * activityName : 百亿补贴
     * giftList : [{"goodsCount":"2","goodsId":"135645","goodsName":"百亿补贴赠品","mainImageUrl":"134782636554844362135ecb623a5d882.jpg"}]
     * verifiedCount : 1/1件
     * mainId : 35125
     * arriveReward : 2
     * rewardAmount : 4
     * goodsList : [{"goodsCount":"2","goodsId":"135666","goodsName":"【lisn通用S】 特色速卖通热销商品CF003","mainImageUrl":"134787431850812932175a6d17c8749.jpg"}]
     * preferentialName : 百亿补贴
     * thresholdRule : 1
     * startTime : 05月25日 00:00
     * preferentialDesc : 1.可使用“采购金”扫码核销用户指定商品，兑现福利
     2.下单但未完成核销，采购金自动退回
     3.核销申诉：若核销遇到问题，可申请核销申诉验证，审核过程大约3-5个工作日，请耐心等待核销申诉结果
     4.采购金到账规则：核销后的采购下单相应配给您的“采购金”自动入账
     5.如果您在活动期间有货品退货，系统将自动扣除核销金额，请您注意查收扣款短信哦。
     * preferentialAmount : 2
     * thresholdAmount : 10
     * endTime : 06月01日 00:00
     * hasReward : true
     * isOpen : false
     * goodsName : 百亿补贴
     * brandName : 铭
     * mainImageUrl : 134782617638561393739415aa7883df8.jpg
     * preferentialRule : 1
     * createTime : 05月21日 03:00
     * verificationLimit : 2件-5件
     * goodsId : 135666
     * surplusVerifyCount : 1/1件
     * verifyFailMessage : 核销失败文案/再次核销文案
     * verifyResult : 2
     */

    public String activityName;
    public String verifiedCount;
    public String mainId;
    /**
     * Read as int, unlike the string amounts around it, so a non-numeric value here would fail
     * parsing.
     */
    public int arriveReward;
    public String rewardAmount;
    public String preferentialName;
    public String thresholdRule;
    public String startTime;
    public String preferentialDesc;
    public String preferentialAmount;
    public String thresholdAmount;
    public String endTime;
    public boolean hasReward;
    public boolean isOpen;
    public String goodsName;
    public String brandName;
    public String mainImageUrl;
    public String preferentialRule;
    public String createTime;
    public String verificationLimit;
    public String goodsId;
    public String surplusVerifyCount;
    public String verifyFailMessage;
    /**
     * Numeric result code. Its meaning is not defined in this class, and verifyFailMessage holds
     * the text shown alongside it.
     */
    public int verifyResult;
    /**
     * Null when the response omits the key, so callers must check before iterating.
     */
    public List<GiftListDTO> giftList;
    public List<GoodsListDTO> goodsList;

    /**
     * Gift and goods entries share the same four fields but are kept as separate types, so either
     * one can change on its own.
     */
    public static class GiftListDTO {

        public String goodsCount;
        public String goodsId;
        public String goodsName;
        public String mainImageUrl;

    }

    public static class GoodsListDTO {
        public String goodsCount;
        public String goodsId;
        public String goodsName;
        public String mainImageUrl;

    }
}
