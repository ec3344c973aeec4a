/*
 * Models a pick-up view of a pre-sale order: order number, minimum pick-up amount, pre-sale id, a
 * previous-order flag and a goods list. Each GoodsListBean entry carries prices, counts and the
 * user's chosen count in mySelCount, and entries compare equal by goodsId alone.
 */
package com.bellavan.pinpianyi.bean.pre_sell;

import java.util.List;
import java.util.Objects;

public class PickUpGoodsBean {

    /**
     * orderNo : PO20180702135510122563
     * goodsList : [{"goodsId":"4189","goodsName":"五谷磨坊东北香米(红包)","goodsPacketUnit":"勺","specification":"1g/勺","sellPrice":"100","lastTakeCount":1,"lastTakeAmount":1}]
     * pickUpMinPrice : 20
     * preSellId : 10000000000
     * lastOrderFlag : true
     */

    public String orderNo;
    //取货最低金额
    public int pickUpMinPrice;
    public String preSellId;
    //是否已有取货订单
    public boolean lastOrderFlag;
    public List<GoodsListBean> goodsList;

    public static class GoodsListBean {
        /**
         * goodsId : 4189
         * goodsName : 五谷磨坊东北香米(红包)
         * goodsPacketUnit : 勺
         * specification : 1g/勺
         * sellPrice : 100
         * lastTakeCount : 1
         * lastTakeAmount : 1
         */

        public String goodsId;
        public String goodsName;
        public String goodsPacketUnit;
        public String specification;
        public long sellPrice;
        public String goodsImages;
        /**
         * 订单数量 --- lastTakeCount字段废除
         */
        public int goodsCount;
        /**
         * 已取货数量
         * 后台字段名称不一致
         */
        public int lastTakeCount;
        public int lastTakeAmount;
        public int moneyOffAmount;
        public int orderActualPrice;
        public int orderAmount;
        public long preSellPrice;
        public int preSellPreferentialAmount;
        public long goodsAmount;
        /**
         * 订单杂费编码
         */
        public int preferentialAmount;
        /**
         * 预售单号
         */
        public String orderNo;
        /**
         * 倍数购买单位
         */
        public int twofoldnessBuyCount;
        public int takeAmount;
        public int takeCount;
        /**
         * 当前列表，我的选择数。
         */
        public int mySelCount;


        public GoodsListBean() {

        }

        /**
         * Builds an entry holding only the goods id and the chosen count; every other field stays
         * zero or null.
         */
        public GoodsListBean(String goodsId, int count) {
            this.goodsId = goodsId;
            this.mySelCount = count;
        }

        /**
         * Equality uses goodsId only, so new GoodsListBean("4189", 2) equals new
         * GoodsListBean("4189", 5), and list contains or indexOf calls match entries by id
         * whatever their counts; two null ids also count as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            GoodsListBean that = (GoodsListBean) o;
            return Objects.equals(goodsId, that.goodsId);
        }

        /**
         * Hashes goodsId alone to stay consistent with equals; Objects.hash wraps it in an array,
         * giving 31 plus the id's hash, or 31 for a null id.
         */
        @Override
        public int hashCode() {

            return Objects.hash(goodsId);
        }
    }
}
