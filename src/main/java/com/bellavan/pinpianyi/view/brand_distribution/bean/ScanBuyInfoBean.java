/*
 * Buy-page info for a scan topic. It holds the topic name and type, main id, goods amount,
 * categories, and gift rules with their coupon list. It also carries the gift count, gradient
 * text, status, group number and expiry time.
 */
package com.bellavan.pinpianyi.view.brand_distribution.bean;

import java.util.List;

public class ScanBuyInfoBean {
    public String topicName;
    /**
     * 1- 分层活动, 2-新店活动 3-开业活动
     */
    public String topicType;
    public Integer mainId;
    /**
     * goodsAmount and obtainedGiftsCount are strings, so they must be parsed before any
     * arithmetic.
     */
    public String goodsAmount;
    public List<CategoryListDTO> categoryList;
    public GiftRuleDTO giftRule;
    public String obtainedGiftsCount;
    public String gradientText;
    public Integer status;
    public String groupNo;
    public long expireTime;

    public static class CategoryListDTO {
        public String code;
        public int id;
        public String name;

        public CategoryListDTO(String code, int id, String name) {
            this.code = code;
            this.id = id;
            this.name = name;
        }

        /**
         * Kept because the three-argument constructor removes the implicit default one.
         */
        public CategoryListDTO() {
        }
    }

    public static class GiftRuleDTO {
        public int preferentialType;
        public List<ConsumerCouponListDTO> consumerCouponList;

        public static class ConsumerCouponListDTO {
            public String imageUrl;
            public String gradientText;
            /**
             * 满赠级别 1-全场满赠 2-单品满赠
             */
            public Integer ruleType;
            public String giftGoodsName;
            /**
             * giftGoodsPrice is primitive and defaults to 0, while the Integer counts beside it
             * default to null.
             */
            public long giftGoodsPrice;
            public Integer giftGoodsNum;
            public Integer couponNum;
        }

    }
}
