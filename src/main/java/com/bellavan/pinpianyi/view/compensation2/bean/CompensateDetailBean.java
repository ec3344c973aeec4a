/*
 * Claim detail that CompensateDetailPresenter.getOverdueClaimDetail parses and passes to
 * CompensateDetailView. It nests the claimed goods, the submitted vouchers and the linked orders.
 * Amounts and quantities arrive as Strings in some places and as Long or Integer in others. The
 * boxed fields stay null when the response leaves them out.
 */
package com.bellavan.pinpianyi.view.compensation2.bean;

import java.util.List;

public class CompensateDetailBean {
    public String claimNo; //申请单号
    public String claimId;
    public int sourceType; //申请来源渠道
    public String sourceTypeDesc;
    public int status;
    public String statusDesc;
    public String statusTip;// 进度说明文案
    public String submitTime; // 申请提交时间
    public String payoutTime;
    public String remainingCompAmount; // 剩余可补偿金额
    public String expectCompAmount; // 预计可补偿金额
    public String actualCompAmount; // 实际补偿金额
    public String rejectReasonText;// 驳回原因文案
    public List<VouchersDTO> vouchers;// 提交的凭证列表
    public GoodsDTO goods;
    public List<OrderLinksDTO> orderLinks;// 关联订单信息
    public boolean canResubmit;// 是否允许重新申请
    /**
     * Boxed Long, so an absent value is null rather than zero, and it must be checked before
     * unboxing.
     */
    public Long appliedAmount;// 该商品已申请金额
    public Long totalQuota;// 总额度
    public Long availableAmount;// 可用额度
    public String cycleStart;// 额度周期开始时间
    public String cycleEnd;// 额度周期结束时间
    public String remark;
    public Integer expireDayLimit;

    /**
     * Here voucherType is a String, while CompensateApplyGoodsInfoBean.VoucherItemVO holds it as
     * an int.
     */
    public static class VouchersDTO {
        public String voucherType; // 凭证类型
        public String voucherTypeName;
        public String fileUrl;
    }

    public static class GoodsDTO {
        public String goodsId;
        public String goodsName;
        public String goodsImage;
        public String specification; // 规格(如：47g*16包*24袋)
        public int ruleType; // 规则类型
        public String applyAmount; // 申请金额
        public String applyQty; // 申请数量
        public String specUnit;
        public String productionDate;
        public String shelfLifeDays;
        public String expireDays;
    }

    public static class OrderLinksDTO {
        public String orderNo;
        public String orderTime;
        public String linkedQty;
        public String orderGoodsUnitPrice;
    }
}
