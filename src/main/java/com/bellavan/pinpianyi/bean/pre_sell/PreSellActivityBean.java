/*
 * Models a pre-sale activity page as three parts: a cart summary, activity info and the list of
 * goods on offer. The cart part reuses PreferentialListBean for its discount lines, and all nested
 * classes are static, so each can be built without an outer instance.
 */
package com.bellavan.pinpianyi.bean.pre_sell;

import java.util.List;

public class PreSellActivityBean {

    /**
     * preSellCart : {"goodsCount":1,"goodsTypeCount":1,"preferentialAmount":3000,"preferentialList":[],"settlementAmount":3000,"settlementFlag":true,"shoppersText":"1类1件"}
     * preSellGoodList : [{"buyCount":2,"goodsId":"4189","goodsName":"五谷磨坊东北香米(红包)","goodsPacketUnit":"勺","maxBuyCount":30,"minBuyCount":1,"preSellPrice":3000,"specification":"1g/勺","stockCount":100,"twofoldnessBuyCount":1}]
     * preSellInfo : {"countDownTime":10000000000,"countDownType":1,"preSellId":"10000000001","preSellName":"预售产品","remindFlag":true}
     */
    public PreSellCartBean preSellCart;
    public PreSellInfoBean preSellInfo;
    public List<PreSellGoodListBean> preSellGoodList;

    /**
     * Cart summary: counts, discount and settlement amounts as longs, a settlement flag and a
     * shopper text; in the sample, one kind and one item give "1类1件" with 3000 settled.
     */
    public static class PreSellCartBean {
        /**
         * goodsCount : 1
         * goodsTypeCount : 1
         * preferentialAmount : 3000
         * preferentialList : []
         * settlementAmount : 3000
         * settlementFlag : true
         * shoppersText : 1类1件
         */

        public int goodsCount;
        public int goodsTypeCount;
        public long preferentialAmount;
        public boolean settlementFlag;
        public long settlementAmount;
        public String shoppersText;
        public List<PreferentialListBean> preferentialList;
    }

    /**
     * Activity header with a rules URL, a countdown time and type, an id, a name and a remind
     * flag; preSellId is kept as a string.
     */
    public static class PreSellInfoBean {
        /**
         * countDownTime : 10000000000
         * countDownType : 1
         * preSellId : 10000000001
         * preSellName : 预售产品
         * remindFlag : true
         */

        public String activityRulesUrl;
        public long countDownTime;
        public int countDownType;
        public String preSellId;
        public String preSellName;
        public boolean remindFlag;
    }

    /**
     * One goods line with buy, min, max and stock counts and a buy multiple; prices are longs, and
     * crossOutPrice does not appear in the sample.
     */
    public static class PreSellGoodListBean {
        /**
         * buyCount : 2
         * goodsId : 4189
         * goodsName : 五谷磨坊东北香米(红包)
         * goodsPacketUnit : 勺
         * maxBuyCount : 30
         * minBuyCount : 1
         * preSellPrice : 3000
         * specification : 1g/勺
         * stockCount : 100
         * twofoldnessBuyCount : 1
         * 市场价
         */

        public int buyCount;
        public String goodsId;
        public String goodsName;
        public String goodsPacketUnit;
        public String mainImageUrl;
        public int maxBuyCount;
        public int minBuyCount;
        public long preSellPrice;
        public String specification;
        public int stockCount;
        public int twofoldnessBuyCount;
        public long crossOutPrice;
    }
}
