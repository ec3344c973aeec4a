package com.bellavan.pinpianyi.view.compensation2.bean;

/**
 * statusDesc comes from the server; the record filter maps tab values onto status codes.
 */
public class CompensateRecordBean {
    public String claimId;
    public String claimNo; //申请单号
    public String goodsId; //商品编码
    public String goodsName; //商品名称
    public String goodsImage; //商品详情图
    public String specification; //商品当前规格信息 (例如：24瓶*3箱/件)
    public String ruleType; // 规则类型
    public String ruleTypeName; //规则类型名称
    public String applyQty; //申请数量
    public String specUnit; // 当前申请的规格单位
    public String unit; //计量单位
    public String expectCompAmount; //预计可补偿额度
    public String actualCompAmount; //实际补偿金额
    public int status; //申请单状态
    public String statusDesc; // 申请单状态描述
    public String submitTime; //提交时间
}
