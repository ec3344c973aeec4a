/*
 * Holds one result row that FullRebateChildPresenter.receiveReceive parses from the response's
 * receiveResultList array; receiveFlag is false when absent.
 */
package com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean;

public class ReceiveResultList {

    public String mainImageUrl;
    public String goodsNum;
    public String goodsId;
    public boolean receiveFlag;
    public String recordId;
    public int awardType;
}
