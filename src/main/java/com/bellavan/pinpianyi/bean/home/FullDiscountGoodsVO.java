/*
 * One goods entry of a discount activity with id, name, image path and price; sellPrice is a
 * String, so parse it before doing any arithmetic.
 */
package com.bellavan.pinpianyi.bean.home;

import java.io.Serializable;

public class FullDiscountGoodsVO implements Serializable {
    /**
     * goodsId : 531
     * goodsName : 100000001
     * mainImageUrl : IMAGES/20200310/7b7b42d096194d988d397949130b6fa4.png
     * sellPrice : 600.00
     */

    public int goodsId;
    public String goodsName;
    public String mainImageUrl;
    public String sellPrice;
}
