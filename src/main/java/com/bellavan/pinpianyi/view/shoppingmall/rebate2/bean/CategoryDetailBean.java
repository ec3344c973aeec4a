/*
 * Holds the rebate category detail that FullRebateChildPresenter.categoryDetail parses from the
 * response "body" with fastjson and passes to categoryDetailBack. The data is a three-level tree:
 * the top-level rebate values, then a list of rule rows, each with its own goods rows, plus a
 * separate category list. Amounts, counts and ids arrive as strings, while most times are longs;
 * rewardFailureTime is the one time held as a String.
 */
package com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean;

import java.util.List;

public class CategoryDetailBean {

    public int awardType;
    public String rebateId;
    public String rebateCategoryId;
    public String rebateCategoryName;
    public String rebateCategoryImg;
    public int returnType;
    public String rebateBuyAmount;
    public String rebateBuyCount;
    public String nextRebateRuleNeedBuyCount;
    public String nextRebateRuleNeedBuyAmount;
    public String nextRebateRuleId;
    public int rebateStatus;
    public int statisticalMethod;
    public String guidePromptText;
    public long startTime;
    public boolean rebateStartRemind;
    public String rewardFailureTime;
    public long endTime;
    /**
     * One entry per rule row; it stays null when the JSON has no such key, so check it before
     * iterating.
     */
    public List<RuleDetailListBean> ruleDetailList;
    public List<CategoryListBean> categoryList;
    public String rebateName;
    public int rewardThreshold;
    public String activityRulesUrl;
    public int rebateCategoryStatus;
    public static class RuleDetailListBean {

        public String rebateRuleId;
        public String gmvMin;
        public String gmvMax;
        public String gmvRebates;
        public long orderCreateTime;
        public int rewardRebateStatus;
        public String rebateRecordId;
        public String orderNo;
        public int orderNum;
        public String ruleGoodsWorthMoney;
        public long rewardRebateTime;
        public long rewardExpiredTime;
        public String rebateProgressRate;
        public boolean isSel;
        public List<RuleGoodsDetailListBean> ruleGoodsDetailList;

        /**
         * Goods row inside one rule; orderNum is a String here but an int on the enclosing rule
         * row, so convert when moving values between them.
         */
        public static class RuleGoodsDetailListBean {

            public String rebateRuleGoodsId;
            public String goodsName;
            public String mainImageUrl;
            public String worthMoney;
            public String goodsId;
            public String goodsNum;
            public String rebateRecordGoodsId;
            public String orderNum;
        }
    }

    /**
     * Category entry; isSel is false unless the JSON or a caller sets it.
     */
    public static class CategoryListBean {

        public String id;
        public String name;
        public String code;
        public boolean isSel;
    }
}
