/*
 * Plain data holder with a nested goods object. Nothing is validated, so any object field may be
 * null, including the boxed Integer counts.
 */
package com.bellavan.pinpianyi.view.compensate.bean;

import java.util.List;

public class ApplyPayBean {

    public String goodsRealImg;
    public String guaranteePeriodImg;
    public Integer leftApplyNum;
    public Integer leftApplyInsideNum;
    public String ruleH5Url;
    public String productionImg;
    public CompensateGoodsVODTO compensateGoodsVO;
    public List<String> comparePlatform;

    /**
     * Unlike CompensateDetailBean's type of the same name, goodsRealAmount and unitPrice are longs
     * here and default to 0.
     */
    public static class CompensateGoodsVODTO {

        public String orderNum;
        public String goodsId;
        public String goodsName;
        public String goodsImg;
        public String specification;
        public String goodsInsidePackUnit;
        public long goodsRealAmount;
        public String preferentialAmount;
        public long unitPrice;
        public String compareUnitPrice;
        public String packUnit;
    }
}
