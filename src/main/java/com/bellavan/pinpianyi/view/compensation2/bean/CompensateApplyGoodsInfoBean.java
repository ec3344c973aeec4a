/*
 * Holds the goods detail that CompensateApplyPresenter.getGoodsInfo parses from the response body
 * and passes to CompensateApplyView.getGoodsInfoBack. Its nested lists carry the apply limit for
 * each unit and sample voucher entries.
 */
package com.bellavan.pinpianyi.view.compensation2.bean;

import java.util.List;

public class CompensateApplyGoodsInfoBean {

    public String goodsId; // 商品ID
    public String goodsName; // 商品名称
    public String specification; // 规格描述
    public String goodsImage; // 商品图片URL
    public int ruleType; // 规则类型
    public String ruleTypeName; // 规则类型名称
    public List<SpecUnitVO> specUnitList; // 规格单位列表
    public List<VoucherItemVO> demoVouchers; // 凭证示例列表

    /**
     * One selectable spec unit; maxApplyQty caps the quantity for this unit only.
     */
    public static class SpecUnitVO {
        public String specUnit; // 规格单位
        public int goodsPacketNum; // 该单位对应的包装数量
        public int maxApplyQty; // 该规格下最多可以申请的数量
    }

    public static class VoucherItemVO {
        public int voucherType; // 凭证类型
        public String voucherTypeName; // 凭证类型名称
        public String fileUrl;
    }
}
