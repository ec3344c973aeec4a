/*
 * Holds a rebate summary with public, mutable fields: rebate-level values at the top, a category
 * list and a list of rule rows. Several fields share names with CategoryDetailBean but not types,
 * so values cannot be copied field by field between the two classes.
 */
package com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean;

import java.util.List;

public class MyCenterRebateBean {

    public int awardType;
    public String rebateId;
    public String rebateCategoryId;
    public String rebateCategoryName;
    public int returnType;
    public String rebateBuyAmount;
    public String rebateBuyCount;
    public int statisticalMethod;
    public int rebateCategoryStatus;
    /**
     * A long here, while CategoryDetailBean keeps nextRebateRuleId as a String.
     */
    public long nextRebateRuleId;
    public List<CategoryListBean> categoryList;
    public List<CategoryRuleListBean> categoryRuleList;
    public String rebateName;
    public int rebateStatus;
    public int rewardThreshold;
    public String rewardFailureTime;

    public static class CategoryListBean {

        public String id;
        public String name;
        public String code;
    }
    /**
     * Rule row; rebateRuleId is a long and orderNum a String, the reverse of the types in
     * CategoryDetailBean.RuleDetailListBean. Goods are referenced only by id, through
     * rebateRecordGoodsIdList.
     */
    public static class CategoryRuleListBean {
        public boolean isSel;
        public long rebateRuleId;
        public String gmvMin;
        public String gmvMax;
        public String gmvRebates;
        public int rewardRebateStatus;
        public String rebateRecordId;
        public String orderNo;
        public String orderNum;
        public String ruleGoodsWorthMoney;
        public long rewardRebateTime;
        public long rewardExpiredTime;
        public String rebateProgressRate;
        public long orderCreateTime;
        public List<String> rebateRecordGoodsIdList;


    }
    /**
     * Sibling class, not nested under the rule row as in CategoryDetailBean, with the same eight
     * String fields.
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
