package com.bellavan.pinpianyi.bean.home;

/**
 * activityStatus is a primitive int, so a missing value reads as 0.
 */
public class MainConsumerActivity {
    /**
     * activityStatus : 1
     * barName:促销活动配文 限时活动｜凑够169元，享800-50
     * mainId:活动ID
     * operatorBtnName:按钮文案 凑单参加
     * promoteDeputyTitle:推广副标题 来自月员工之间的自信心支持
     * promoteImageUrl:推广图片
     * promoteTitle:推广主标题 自信心“月”起来
     * redirectUrl:跳转地址
     */
    public int activityStatus;
    public String barName;
    public String mainId;
    public String operatorBtnName;
    public String promoteDeputyTitle;
    public String promoteImageUrl;
    public String promoteTitle;
    public String redirectUrl;

}
