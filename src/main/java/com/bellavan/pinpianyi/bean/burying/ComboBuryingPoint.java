/*
 * Records a combo purchase: per-item goods id, price and count in comboGoods, plus the combo total
 * and deduction as long amounts.
 */
package com.bellavan.pinpianyi.bean.burying;

import java.util.List;

/**
 * 记录组合购的埋点
 */
public class ComboBuryingPoint {
    public List<ComboGoodsBean> comboGoods;
    public long comboDeductPrice;//组合优惠具体优惠金额
    public long comboPrice;//组合购套餐价，总金额
    
    public static class ComboGoodsBean{
        public int requiredGoods;
        public int goodsId;//商品id
        public long goodsPrice;//到手价
        public int goodsCount;//购买数量
    }
}
