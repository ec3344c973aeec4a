/*
 * Holds a single int field, goods, which starts at 0.
 */
package com.bellavan.pinpianyi.bean.burying;

/**
 * 商品埋点
 */
public class BuryingGoodsList {
    public int goods;

}
