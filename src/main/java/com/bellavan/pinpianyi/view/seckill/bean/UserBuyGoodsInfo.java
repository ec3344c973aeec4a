/*
 * Holds the server's answer on whether the user may still buy a flash-sale item.
 */
package com.bellavan.pinpianyi.view.seckill.bean;

public class UserBuyGoodsInfo {
    /**
     * 是否可以购买(1可以购买，2不可购买)
     */
    public String isLimit;
    /**
     * 限购信息
     */
    public String message;
    /**
     * 还可购买数量
     */
    public String buyCount;
    /**
     * 秒杀id
     */
    public String secKillId;
}
