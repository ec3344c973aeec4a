/*
 * Holds one combo goods entry with selection, price, stock and limit fields, plus the combo's own
 * id, name, type and prices.
 */
package com.bellavan.pinpianyi.bean.purchase;

public class ComboGoodsBean {
    public int comboChoice;
    public boolean isSelecet;
    public String goodsId;
    public String specification;
    public String goodsName;
    public long sellPrice;
    public int goodsNumber;
    public int maxBuyCount;
    public int stockCount;
    public int userLimitCount;
    public int goodsSellOut = 0;
    public int flag;
    public String sellLabel;
    public String picUrl;
    public String maxSaveText;
    public String priceRangeText;
    public int comboType;
    public int sellOut;
    public long crossOutPrice;
    public long comboPrice;
    public String comboId;
    public String comboName;
    public String comboImageUrl;

    public ComboGoodsBean() {
    }


    /**
     * Sets only flag; every other field keeps its default, with goodsSellOut at 0.
     */
    public ComboGoodsBean(int flag){
        this.flag = flag;
    }
}
