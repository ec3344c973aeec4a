/*
 * Estimate returned by calGoodsAmount, and also used as the amount part of
 * CompensateApplySubmitBean.
 */
package com.bellavan.pinpianyi.view.compensation2.bean;

public class CompensateGoodsAmountBean {
    public long applyAmount; // 单个商品申请金额
    public long quotaAvailableAmount; // 同一商品可用的补偿额度金额
    public boolean isFit; //  是否满足预计可补偿金额要求
    public long expectCompAmount; //  预估补偿金额
    public long remainQuotaAmount; //    该商品剩余额度对应的可使用金额

}
