package com.bellavan.pinpianyi.bean.pre_sell;

import java.util.List;

/**
 * The sample recordList is empty, so an empty or null list must be handled.
 */
public class TakeOrderRecordBean {

    /**
     * orderGoodsAmount : 1000
     * preSellOrderNo : PO20180706144728692956
     * recordList :
     * takeTotalAmount : 1000
     */
    //取货单用户支付金额
    public long orderGoodsAmount;
    //取货单关联预售单号
    public String preSellOrderNo;
    //取货单取货记录列表
    public List<RecordListBean> recordList;
    //取货单总支付金额
    public long takeTotalAmount;

    /**
     * takeTime is an epoch time in milliseconds, for example 1530869652488.
     */
    public static class RecordListBean {
        /**
         * preSellOrderNo :
         * takeAmount : 1000
         * takeCount : 1
         * takeOrderNo : TO20180706173412670249
         * takeTime : 1530869652488
         */
        //取货单号
        public String preSellOrderNo;
        //取货单取货金额
        public int takeAmount;
        //取货单件数
        public int takeCount;
        //取货单订单编号
        public String takeOrderNo;
        //取货单取货时间
        public long takeTime;


    }
}
