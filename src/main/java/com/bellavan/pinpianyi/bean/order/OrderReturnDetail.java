/*
 * Holds one refund record of an order, with its status, channel, amount and creation time, plus
 * the refunded goods lines. Each GoodsListBean repeats the order line fields and adds the refunded
 * amount, count and reason for that goods.
 */
package com.bellavan.pinpianyi.bean.order;

import java.util.List;

public class OrderReturnDetail {

    public String orderNo;
    public String refundTypeText;
    public String refundStatusText;

    public long actualRefundAmount;
    public long createTime;


    /**
     * This id is a string here, unlike the integer goodsId of its items.
     */
    public String id;
    public int refundStatus;
    public int refundChannel;//退款渠道

    public int goodsCount;//商品数量
    public int skuCount;//商品品类

    public String refundChannelText;

    public List<GoodsListBean> goodsList;

    /**
     * refundCount and actualRefundAmount describe the refunded part and are kept apart from
     * countReturn and amountReturn.
     */
    public static class GoodsListBean {

        public int goodsId;
        public String goodsName;
        public String specification;
        public String goodsPacketUnit;
        public String mainImageUrl;
        public int countLack;
        public int countTotal;
        public long sellsPrice;
        public long amountTotal;
        public long amountReturn;
        public long promotionsPrice;
        public String promotionsType;
        public String promotionsTypeText;
        public int countReceived;
        public int countReturn;//退货
        public long amountPayment;
        public long amountRedPacket;
        public long amountLack;
        public int hotDiscount;
        public int countPromotions;
        public int countSells;
        public String originalOrderNo;
        public long amountRebate;
        public String amountRebateText;

        public long actualRefundAmount;//商品退款金额
        public int refundCount;//商品退款数量
        public String refundReason;//商品退款原因

        public String orderNo;
    }
}
