/*
 * Describes one goods line of an order detail: counts, amounts in fen, compensation flags, batch
 * date, promotion info, supplier entries and service labels. Several string fields default to an
 * empty string instead of null, while the lists, sellLabel and the other unset strings stay null.
 * isOpen records whether the batch date is shown expanded.
 */
package com.bellavan.pinpianyi.bean.order;

import java.util.List;

public class OrderDetailItem {
    public long amountLack;//缺货优惠分
    public long amountPayment;//金额分
    public long amountRebate;//返利金额分
    public String amountRebateText;
    public long amountRedPacket;//红包优惠分
    public long amountReturn;//退货金额
    public long amountTotal;//总价分
    public int applyExpensiveCompensation;//是否申请昂贵赔偿，1：否,2：是'
    public int applyOverdueCompensation;//是否申请过期赔偿，0：不存在，1：否,2：是
    public String birthday;//批次日期
    public int countLack;//缺货数量
    public int countPromotions;//优惠数量
    public int countReceived;//实收
    public int countReturn;//退购数量
    public int countSells;//售卖数量
    public int countTotal;//商品数量
    public String goodsPacketUnit = "";//商品单位
    public int goodsId;//商品id
    public String mainImageUrl = "";
    public String goodsName = "";
    /**
     * A boxed Double, so it can be null when absent, unlike the primitive sellsPrice; unboxing a
     * null value here throws NullPointerException.
     */
    public Double hotDiscount;
    public double sellsPrice;//单价
    public String sellLabel;
    public long preferentialAmount;
    public String preferentialId;//最优惠id
    public long promotionsPrice;//优惠金额
    public String promotionsType = "";//活动id
    public String promotionsTypeText;
    public String specification = "";
    public String orderNo = "";
    public String originalOrderNo;//原单号
    public String suborderDetailId;//子单明细id,申请售后使用
    public List<SupplierGoodsInfoRes> supplierGoodsInfoRes;//商品供应商信息
    public List<String> serviceLabelList;//商品服务标签
    public List<String> serviceNames;//商品服务标签
    public boolean isOpen;//是否展开批次日期
    public String topicName;//精选商品活动名称

    /**
     * A supplier entry whose num and sellPrice are kept as strings.
     */
    public static class SupplierGoodsInfoRes {
        public String remark;
        public String supplierName;
        public String num;
        public String sellPrice;
    }
}
