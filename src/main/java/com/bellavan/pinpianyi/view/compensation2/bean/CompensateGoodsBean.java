/*
 * One row of the goods search that CompensateCurrentPresenter.getGoodsList parses. Here
 * specUnitList is plain strings, unlike the spec-unit objects in the apply detail.
 */
package com.bellavan.pinpianyi.view.compensation2.bean;

import java.util.List;

public class CompensateGoodsBean {
    public String goodsId; //商品id
    public String goodsName; //商品名称
    public String goodsImage; // 商品默认目录图
    public String specification; // 规格(规格单位：47g*16包*24袋)
    public int ruleType; //规则类型
    public String ruleTypeName; // 规则类型名称
    public List<String> specUnitList; // 申请规格单位列表
    public int canApplyQty; // 可申请数量
}
