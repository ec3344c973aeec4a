/*
 * Holds one set-meal goods entry with id, name, counts, unit, prices, image and buy-count bounds.
 */
package com.bellavan.pinpianyi.bean.purchase;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CarSetMealChild implements MultiItemEntity {
    public int goodsId;
    public String goodsName;
    public int goodsCount;
    public String goodsPackUnit;
    public long crossOutPrice;
    public int goodsNum;
    public long sellPrice;
    public String mainImageUrl = "";

    public int minBuyCount;
    public int maxBuyCount;
    /**
     * canPlus, canMinus and sellOn all start true.
     */
    public boolean canPlus = true;
    public boolean canMinus = true;
    public boolean sellOn = true;

    /**
     * Always reports item type 1, whatever the fields hold.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
