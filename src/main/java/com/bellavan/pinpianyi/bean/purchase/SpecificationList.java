/*
 * Holds one specification option for a goods id, with a selected flag for UI toggling.
 */
package com.bellavan.pinpianyi.bean.purchase;

/**
 * 规格列表
 */
public class SpecificationList {
    public int goodsId;
    public boolean selected;
    public String specificationText;

    /**
     * Leaves goodsId at 0, selected false and specificationText null.
     */
    public SpecificationList() {

    }
    public SpecificationList(int goodsId, boolean selected, String specificationText) {
        this.goodsId = goodsId;
        this.selected = selected;
        this.specificationText = specificationText;
    }
}
