/*
 * Result of submitApply, parsed from the response body and passed to submitApplyBack.
 */
package com.bellavan.pinpianyi.view.compensation2.bean;

public class CompensateApplySubmitBean {

    public boolean success; // 是否提交成功
    public String claimNo; // 申请单号
    public CompensateGoodsAmountBean amount; // 补偿金额明细（同计算接口结构）
}
