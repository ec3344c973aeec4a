/*
 * Field holder for a rebate activity's details: its rules page URL, amounts, rate, status, button
 * and prompt text, and a category list. The nested CategoryListBean describes one category with a
 * code, id, name and an isSel selection flag.
 */
package com.bellavan.pinpianyi.view.shoppingmall.fullReturn;

import java.util.List;

public class RebateDetailBean {

    public String activityRulesUrl;
    public int expireTime;
    public boolean isEndShow;
    public boolean isRebate;
    public long rebateAmount;
    public String rebateButtonText;
    public int rebateId;
    public String rebateName;
    public double rebateRate;
    public int rebateStatus;

    public String rebateText;
    public List<CategoryListBean> categoryList;
    public String imgUrl;
    public long rebateBuyAmount;

    public static class CategoryListBean {

        public String code;
        public String id;
        public String name;
        public boolean isSel;
    }
}
