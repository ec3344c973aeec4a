/*
 * Plain data holder for the newcomer section: a goods list, plus string flags for gift-bag status
 * and order status.
 */
package com.bellavan.pinpianyi.bean.home;

import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.util.List;

public class NovicePartsBean {
    public List<NewGoodsList> noviceGoodsList;
    public String receivedBag;//0:未领取新人大礼包；1：已领取新人大礼包
    public String orderd; //0:无订单；1：有订单
    public String specifiedPriceId;
}
