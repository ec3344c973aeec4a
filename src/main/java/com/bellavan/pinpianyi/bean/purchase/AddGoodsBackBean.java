/*
 * Holds a goods count and id, combo and presale flags, and a goods id list that starts empty; the
 * two-argument constructor fills only the count and id and leaves both flags false.
 */
package com.bellavan.pinpianyi.bean.purchase;

import java.util.ArrayList;
import java.util.List;

public class AddGoodsBackBean {
    public int goodsCount;
    public String goodsId;
    public boolean comboGoodsFlag;
    /**
     * 是否是预售商品
     */
    public boolean preGoods;
    public List<String> goodsIdList = new ArrayList<>();
    public AddGoodsBackBean() {

    }

    public AddGoodsBackBean(int goodsCount, String goodsId) {
        this.goodsCount = goodsCount;
        this.goodsId = goodsId;
    }
}
