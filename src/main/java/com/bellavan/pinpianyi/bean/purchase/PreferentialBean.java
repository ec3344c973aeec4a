/*
 * Groups four lists shown for preferential offers: claimable coupons, promotion topics, display
 * activities and rebates, each in its own nested type. Coupons nest their applicable goods, and
 * topics carry jump actions and gift goods. Rebates carry rule goods and rule tiers.
 */
package com.bellavan.pinpianyi.bean.purchase;

import java.util.List;

public class PreferentialBean {
    //领券下单
    public List<CouponListBean> couponList;
    //优惠主题
    public List<TopicListBean> topicList;

    public List<DisplayList> displayList;

    public List<RebateList> rebateList;

    /**
     * A non-static inner class, like CouponGoodsBean inside it, so a hand-built instance needs an
     * enclosing PreferentialBean.
     */
    public class CouponListBean {

        public int    status;          //状态 0：未领取、1：保存成功，未使用 2：立即使用
        public String couponId;        //优惠券编号
        public String availableEndTime;//有效期(开始-截止)
        public long   packetAmount;    //优惠券面值
        public String packetName;      //优惠券名称
        public int    availableGoodsType;   //是否可用于指定品牌或商品(0：全部商品，1：指定品牌 2：指定商品)
        public String packetInfo;        //包材内容
        public String packetId;        //红包id
        public int    availableOrderAmount;//使用门槛（订单金额 ）
        public String availableOrderAmountText;//使用门槛（金额）文案
        public String redPacketGoodsText;//满赠金额
        public String availableDateLimitText;//有效期文案
        public List<CouponGoodsBean> couponGoods;
        public class CouponGoodsBean{

            public int goodsId;           //商品id
            public String mainImageUrl; //商品图片
            public int sellPrice;       //商品价格(单位：分）
        }
    }

    /**
     * Static, so it can be built alone; its thresholdTagList holds plain strings, unlike the
     * name-and-code ThresholdTagList objects in CarGroupBean.
     */
    public static class TopicListBean {

        public String topicId; //活动编号
        public String topicName; //活动名称
        public boolean useRedPacket; //是否可用红包
        /**
         * 门槛标签集合
         */

        public List<String> thresholdTagList;

        public String topicType; //活动类型
        public String actionType; //跳转类型
        public String actionParam; //跳转参数
        public String actionContent; //文案内容
        public String remark; //标签文案
        public int redirectFlag;
        public List<TopicGiftGoods> topicGiftGoods;

    }

    /**
     * Every count, amount and id here is a String, so arithmetic on them needs parsing and a null
     * or empty check first.
     */
    public static class RebateList {
        public String rebateBuyAmount;
        public String rebateBuyCount;
        public String nextRebateRuleNeedBuyCount;
        public String nextRebateRuleNeedBuyAmount;
        public String rebateCategoryId;
        public String rebatePromptText;
        public String rebateId;

        /**
         * rebateRuleGoodsList and rebateRuleList are independent lists; nothing here links a goods
         * entry to a rule tier.
         */
        public List<RebateRuleGoodsListBean> rebateRuleGoodsList;
        public List<RebateRuleListBean> rebateRuleList;
        public static class RebateRuleGoodsListBean {

            public String goodsId;
            public String mainImageUrl;
            public String specification;
            public String goodsNum;
            public String goodsName;
        }

        public static class RebateRuleListBean {

            public String gmvMax;
            public String gmvMin;
            public String rebateRuleId;
            public String orderNum;
            public String gmvRebates;
            public String ruleGoodsWorthMoney;
        }
    }
    /**
     * Names only an activity and its rule id, with no amounts.
     */
    public static class DisplayList {

        public String activityName;
        public String activityRuleId;

    }

}
