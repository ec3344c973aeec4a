/*
 * Prices and amounts are kept as Strings, while goodsId and accessibleGoodsNum are ints and can be
 * used in arithmetic directly.
 */
package com.bellavan.pinpianyi.bean.home;

/**
 * Description : 可参与赠送金赔付商家充值活动的商品。
 */
public class CompensateApplyGoodsBean {


    public String createOrderTime;
    public String orderNo;
    public String preferentialId;
    public String suborderDetailId;
    public int goodsId;
    public String goodsImg;
    public String goodsName;
    public String goodsUnitPrice;
    public int accessibleGoodsNum;
    public String payAmount;
    public String subtotalPreferentialAmount;


}
