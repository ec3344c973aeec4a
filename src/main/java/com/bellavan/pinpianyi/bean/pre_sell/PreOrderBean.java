package com.bellavan.pinpianyi.bean.pre_sell;

import java.util.List;

/**
 * Amounts are in the smallest currency unit; the sample orderTotalAmount of 1000 is 10 yuan.
 */
public class PreOrderBean {

    /**
     * createTime : 2018-07-06 14:47:29
     * goodsCount : 1
     * goodsList : [{"goodsAmount":"1000","goodsCount":1,"goodsId":"0","goodsName":"五谷磨坊东北香米(红包)","goodsPacketUnit":"勺","moneyOffAmount":0,"orderActualPrice":0,"orderAmount":0,"orderNo":"","preSellPreferentialAmount":0,"preSellPrice":1000,"preferentialAmount":0,"sellPrice":2300,"specification":"1g/勺","takeAmount":"","takeCount":0,"twofoldnessBuyCount":1}]
     * moneyOffAmount : 0
     * orderGoodsAmount : 1000
     * orderNo : PO20180706144728692956
     * orderStatus : 30
     * orderStatusText : 待发货
     * orderTotalAmount : 1000
     * payChannel : 参考下文
     * payTime : 2018-07-06 14:47:36
     * pickUpEndTime : 2018-07-31 23:59:59
     * pickUpStartTime : 2018-07-11 00:00:00
     * preSellPreferentialAmount : 200
     * skuCount : 5
     * totalPreferentialAmount : 100
     */

    // 创建时间
    public String createTime;
    // 商品总数量
    public int goodsCount;
    // 商品详情
    public List<GoodsListBean> goodsList;
    //优惠金额
    public int moneyOffAmount;
    //商品总额
    public long orderGoodsAmount;
    //订单编号
    public String orderNo;
    //订单状态码
    public int orderStatus;
    //订单状态文案
    public String orderStatusText;
    // 实际支付金额
    public long orderTotalAmount;
    //支付渠道
    public String payChannel;
    // 支付时间
    public String payTime;
    // 取货结束时间
    public String pickUpEndTime;
    // 取货开始时间
    public String pickUpStartTime;
    // 商品预售优惠总额
    public long preSellPreferentialAmount;
    // 商品总数量
    public int skuCount;
    // 优惠总金额（除预售优惠）
    public long totalPreferentialAmount;


    /**
     * Some amounts here are int and others long; a value above Integer.MAX_VALUE only fits the
     * long ones.
     */
    public static class GoodsListBean {
        /**
         * goodsAmount : 1000
         * goodsCount : 1
         * goodsId : 0
         * goodsName : 五谷磨坊东北香米(红包)
         * goodsPacketUnit : 勺
         * moneyOffAmount : 0
         * orderActualPrice : 0
         * orderAmount : 0
         * orderNo :
         * preSellPreferentialAmount : 0
         * preSellPrice : 1000
         * preferentialAmount : 0
         * sellPrice : 2300
         * specification : 1g/勺
         * takeAmount :
         * takeCount : 0
         * twofoldnessBuyCount : 1
         */
        //商品总价
        public long goodsAmount;
        //商品数量
        public int goodsCount;
        //商品id
        public String goodsId;
        //商品图片
        public String goodsImages;
        //商品名字
        public String goodsName;
        //商品名位
        public String goodsPacketUnit;
        //商品优惠金额
        public int moneyOffAmount;
        //商品实际金额
        public int orderActualPrice;
        //商品金额
        public int orderAmount;
        //预售单号
        public String orderNo;
        //商品预售金额
        public int preSellPrice;
        //商品预售优惠金额
        public int preSellPreferentialAmount;
        //商品优惠金额
        public long preferentialAmount;
        //商品正常售价
        public long sellPrice;
        //商品规格
        public String specification;
        //取货总额
        public int takeAmount;
        //取货数量
        public int takeCount;
        //商品购买倍数
        public int twofoldnessBuyCount;
        //上次取货数量
        public int lastTakeCount;
        //上次取货金额
        public String lastTakeAmount;
    }
}
