/*
 * Public-field data tree with no behaviour. A gift-goods block pairs a rule text with the
 * refundable goods list. A ladder block holds an amount, a count and a flag. The top level adds a
 * prompt flag and message.
 */
package com.bellavan.pinpianyi.bean.home;

import java.util.List;

//客户申请售后时查询 可退赠品数量接口
public class AfterSealGiftInfoBean {


    /**
     * calculateGiftGoods : {"refundGoodsList":[{"goodsId":36,"goodsName":"夏季促销墨水瓶，，，","goodsType":1,"imageUrl":"...","recvGoodsCount":4,"refundCount":2,"specification":"50包/件"},{"goodsId":89117,"goodsName":"30包/件单个阶梯赠品-sh","goodsPacketUnit":"包","goodsType":2,"imageUrl":"...","recvGoodsCount":1,"refundCount":4,"specification":"48包/件"}],"refundRuleDesc":"阶梯赠品必须全部在允许退货的时间段内才可退，只要有一个退赠品不在规定时间内，则阶梯布退赠品也不可退"}
     * handleLadder : {"refundAmount":10000,"refundCount":2,"refundLadderGoods":false}
     * promptFlag : true
     * promptMessage : 退售后单后，享受不到阶梯时阶梯价格计算，组合优惠，组合被赠，以赠换赠，免运费等订单优惠，请确认是否退售后单
     */

    public CalculateGiftGoodsBean calculateGiftGoods;
    public HandleLadderBean handleLadder;
    public boolean promptFlag;
    public String promptMessage;

    /**
     * Groups the refund rule text with the goods lines it covers.
     */
    public static class CalculateGiftGoodsBean {
        /**
         * refundGoodsList : [{"goodsId":36,"goodsName":"夏季促销墨水瓶，，，","goodsType":1,"imageUrl":"...","recvGoodsCount":4,"refundCount":2,"specification":"50包/件"},{"goodsId":89117,"goodsName":"30包/件单个阶梯赠品-sh","goodsPacketUnit":"包","goodsType":2,"imageUrl":"...","recvGoodsCount":1,"refundCount":4,"specification":"48包/件"}]
         * refundRuleDesc : 阶梯赠品必须全部在允许退货的时间段内才可退，只要有一个退赠品不在规定时间内，则阶梯布退赠品也不可退
         */

        public String refundRuleDesc;
        public List<RefundGoodsListBean> refundGoodsList;

        /**
         * One goods line, with its received count and refund count both held as ints.
         */
        public static class RefundGoodsListBean {
            /**
             * goodsId : 36
             * goodsName : 夏季促销墨水瓶，，，
             * goodsType : 1
             * imageUrl : ...
             * recvGoodsCount : 4
             * refundCount : 2
             * specification : 50包/件
             * goodsPacketUnit : 包
             */

            public int goodsId;
            public String goodsName;
            public int goodsType;
            public String imageUrl;
            public int recvGoodsCount;
            public int refundCount;
            public String specification;
            /**
             * goodsPacketUnit appears only in the second sample entry above, so some entries may
             * not carry it.
             */
            public String goodsPacketUnit;

        }
    }

    /**
     * refundAmount is a long, refundCount an int and refundLadderGoods a flag; a sample amount
     * such as 10000 is stored as given, with no scaling in this class.
     */
    public static class HandleLadderBean {
        /**
         * refundAmount : 10000
         * refundCount : 2
         * refundLadderGoods : false
         */

        public long refundAmount;
        public int refundCount;
        public boolean refundLadderGoods;

    }
}
