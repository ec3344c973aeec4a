/*
 * Serializable product summary with an id, a main image URL and a sell price, all kept as strings
 * and read or written only through getters and setters.
 */
package com.bellavan.pinpianyi.bean.home;

import java.io.Serializable;

public class ProductBean implements Serializable{

    /**
     * goodsId : 100309
     * sellPrice : 64.00
     */

    private String goodsId;
    private String mainImageUrl;
    /**
     * The price is a string such as 64.00, so callers must parse it before doing any arithmetic
     * with it.
     */
    private String sellPrice;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }
}
