/*
 * Holds one goods line of an order: quantity, unit, spec, image and name, with the sell price,
 * total, promotion and rebate amounts stored as long values in fen.
 */
package com.bellavan.pinpianyi.bean.order;

public class AllOrderItem {

    public long goodsId;
    public int countTotal;//数量
    public long sellsPrice;//售价分
    public String goodsPacketUnit;//商品单位
    public long amountTotal;//总价分
    public long promotionsPrice;//优惠价格分
    public String specification;//特性
    public String mainImageUrl;//图片地址
    public String goodsName;//商品名
    public String promotionsType;//活动id
    public long amountRebate;
    public String amountRebateText;
    public String orderNo;
    public int countPromotions;
    public int hotDiscount;
}
