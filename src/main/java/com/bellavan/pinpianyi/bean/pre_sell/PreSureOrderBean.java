package com.bellavan.pinpianyi.bean.pre_sell;

import java.util.List;

/**
 * Amounts are in the smallest currency unit; in the sample, a paymentAmount of 1000 is 10 yuan.
 */
public class PreSureOrderBean {

    /**
     * countDownTime : 10000000000
     * goodsAmount : 200
     * goodsCount : 1
     * goodsList : [{"buyCount":2,"crossOutPrice":6000,"goodsId":"4189","goodsName":"五谷磨坊东北香米(红包)","goodsPacketUnit":"勺","maxBuyCount":1,"minBuyCount":1,"preSellPrice":3000,"specification":"1g/勺","stockCount":1,"twofoldnessBuyCount":1}]
     * goodsTypeCount : 1
     * paymentAmount : 1000
     * preferentialAmount : 200
     * preferentialList : []
     * sumSellPrice : 2500
     * takeDeliveryEndTime : 2018-07-31 23:59:00
     * takeDeliveryStartTime : 2018-07-11 00:00:00
     * user : {"contactUserName":"用户名","shopAddress":"用户默认地址","shopName":"店铺名"}
     */

    //倒计时
    public long countDownTime;
    //商品总额
    public long goodsAmount;
    //购买商品数量
    public int goodsCount;
    //购买商品详情
    public List<GoodsListBean> goodsList;
    //购买商品类型
    public int goodsTypeCount;
    //支付金额
    public long paymentAmount;
    //优惠金额
    public long preferentialAmount;
    //优惠列表
    public List<PreferentialListBean> preferentialList;
    //预售商品售价
    public long sumSellPrice;
    //取货结束时间
    public String takeDeliveryEndTime;
    //取货开始时间
    public String takeDeliveryStartTime;
    //用户相关
    public UserBean user;

    /**
     * Here goodsId and the prices are ints, unlike the String id and long prices in
     * PreSellActivityBean.
     */
    public static class GoodsListBean {
        /**
         * buyCount : 2
         * crossOutPrice : 6000
         * goodsId : 4189
         * goodsName : 五谷磨坊东北香米(红包)
         * goodsPacketUnit : 勺
         * maxBuyCount : 1
         * minBuyCount : 1
         * preSellPrice : 3000
         * specification : 1g/勺
         * stockCount : 1
         * twofoldnessBuyCount : 1
         */

        public int buyCount;
        public int crossOutPrice;
        public int goodsId;
        public String goodsName;
        public String goodsPacketUnit;
        public String mainImageUrl;
        public int maxBuyCount;
        public int minBuyCount;
        public int preSellPrice;
        public String specification;
        public int stockCount;
        public int twofoldnessBuyCount;
    }

    /**
     * contactMobilePhone does not appear in the sample, so it may arrive as null.
     */
    public static class UserBean {
        /**
         * contactUserName : 用户名
         * shopAddress : 用户默认地址
         * shopName : 店铺名
         */

        public String contactMobilePhone;
        public String contactUserName;
        public String shopAddress;
        public String shopName;
    }
}
