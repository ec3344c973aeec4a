/*
 * Holds a promotion refresh time, its display text and an expiry value.
 */
package com.bellavan.pinpianyi.bean.home;

public class PromotionalGoodsTime {
    public String refreshTime;
    public String refreshTimeText;
    public long expireTime;
}
