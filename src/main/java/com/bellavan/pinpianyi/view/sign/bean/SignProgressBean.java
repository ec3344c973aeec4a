/*
 * Maps the body of the signing progress request: contract state and rule, two reward blocks with
 * their progress bar flags, selectable rebate periods and the goods types that rebates can be
 * applied for. The nested types are plain field holders that fastjson fills by name.
 */
package com.bellavan.pinpianyi.view.sign.bean;

import java.util.List;

public class SignProgressBean {
    //签约状态 0待签约 1签约成功 2拒签 3待签约（超时）4已终止 5临时签约
    public int contractState;
    //终止时间 只在 终止（4和已超时（3临时签约超时，终止签约）状态下才有值）
    public String contractStopTime;
    //签约规则id
    public int ruleId;
    //签约规则名称
    public String ruleName;
    //是否活动期:0-不是,1-是
    public int isActivity;
    //返点标准描述
    public String rebateRateDesc;
    //签约生效时间
    public String effectiveStartTime;
    //基础进度条是否置灰
    public boolean barGrey;
    //签约提示
    public SignTips signTips;


    public BaseRewardDTO baseReward;
    //额外进度条是否置灰
    public boolean extraBarGrey;
    public ExtraRewardDTO extraReward;
    //终止原因
    public String contractStopReason;
    //可选的返点时间
    public List<TimeSelectDTO> timeSelect;
    //可申请返点的商品列表
    public List<ApplicableGoodsListDTO> applicableGoodsList;
    //签约 电子签约地址
    public String contractSignUrl;
    //过期提示
    public ExpireTips expireTips;

    /**
     * Has the same nine fields as ExtraRewardDTO. Each block is filled on its own from its key in
     * the body.
     */
    public static class BaseRewardDTO {
        public String rebateRateDesc;
        public float orderAmount;
        public int goodsKindCount;
        public float gmvAchieve;
        public float gmvMin;
        public String gmvLackDesc;
        public int skuAchieve;
        public int skuMin;
        public String skuLackDesc;
    }

    public static class ExtraRewardDTO {
        public String rebateRateDesc;
        public float orderAmount;
        public int goodsKindCount;
        public float gmvAchieve;
        public float gmvMin;
        public String gmvLackDesc;
        public int skuAchieve;
        public int skuMin;
        public String skuLackDesc;
    }

    /**
     * rebateStartTime and rebateEndTime share their names with the optional filters that
     * SignProgressPresenter.signProgress sends.
     */
    public static class TimeSelectDTO {
        public String rebateTime;
        public String rebateEndTime;
        public String rebateStartTime;
        //是否当前月份
        public boolean currentTime;
    }

    /**
     * itemId and isExtra share their names with arguments of SignProgressPresenter.hotGoods.
     */
    public static class ApplicableGoodsListDTO {
        //是否额外可申请：0否-1是
        public int isExtra;
        //类型名称
        public String itemName;
        //类型 id
        public int itemId;
        // 0 不是 ，1 是
        public int applicableGoods;
        //选中状态
        public boolean isSel;
    }

    /**
     * SignTips and ExpireTips have identical fields but are separate types.
     */
    public static class SignTips {
        public String tips;
        public String effectiveTime;
        public String linkUrl;
    }

    public static class ExpireTips {
        public String tips;
        public String effectiveTime;
        public String linkUrl;
    }
}
