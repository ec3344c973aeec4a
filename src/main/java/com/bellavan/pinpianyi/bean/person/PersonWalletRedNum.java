/*
 * Holds a long balance, a red-packet count and a payment-related flag and texts.
 */
package com.bellavan.pinpianyi.bean.person;

public class PersonWalletRedNum {

    public long balance;//余额
    public int redPacketCount;//红包个数
    public boolean openBailingPay;//"是否是百灵付商户"
    public String rechargeText;//"余额文本(充值均为百灵付)"
    public String bailingPayText;//"百灵付提示语"

}
