/*
 * Holds an order with its amounts as int values, its cancel options and its delivery packages,
 * each package holding its own goods lines. It declares its own nested CancelReasonListBean and
 * PackageListBean instead of using the top-level classes of the same names in this package, so
 * code must import or qualify the one it means.
 */
package com.bellavan.pinpianyi.bean.order;

import java.util.List;

public class OrdersDetailsMultiStatusBean {

    public String orderNo;
    public String orderStatus;
    public String orderStatusText;
    public int amountActualPayment;
    public int amountGoods;
    public int amountPayment;
    public int amountFreight;

    public int amountMoneyOff;//满减优惠金额
    public int amountRedPacketDeducted;
    public String cancelTag;
    public long timeCreate;

    public boolean cashOnDelivery;//是否货到付款
    public List<PackageListBean> packageList;
    public boolean containRefund;
    public int expireTime;
    public boolean cancelFlag;//false表示暂不支持主动取消
    public List<CancelReasonListBean> cancelReasonList;
    /**
     * Has the same two fields as the top-level CancelReasonListBean but is a separate type, so the
     * two cannot be assigned to each other.
     */
    public static class CancelReasonListBean {
        public int reasonCode;
        public String reasonDesc;
    }
    public static class PackageListBean {

        public int goodsCount;
        public int skuCount;
        public String viewDeliveryNo;
        public String deliveryOrderNo;//id 查询物流详情时使用
        public String deliveryOrderStatus;
        public String deliveryOrderStatusDesc;
        public List<GoodsListBean> goodsList;

        /**
         * A goods line whose amountRebate is an int here, while AllOrderItem stores it as a long.
         */
        public static class GoodsListBean {

            public int goodsId;
            public String orderNo;
            public String goodsName;
            public String specification;
            public String goodsPacketUnit;
            public String mainImageUrl;
            public int countTotal;
            public long sellsPrice;
            public long amountTotal;
            public long promotionsPrice;
            public String promotionsType;
            public int amountRebate;
            public String amountRebateText;
            public int hotDiscount;
            public int countLack;
            public int countPromotions;
        }
    }
}
