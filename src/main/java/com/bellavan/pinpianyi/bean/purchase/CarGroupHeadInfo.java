package com.bellavan.pinpianyi.bean.purchase;

/**
 * Header info for one promotion group; promType holds the numeric code as text, for example "1"
 * for 满减.
 */
public class CarGroupHeadInfo {
    /**
     * 活动id
     */
    public String promId;
    /**
     * 优惠说明
     */
    public String promText;
    /**
     * 优惠类型
     * 1.满减
     * 2.阶梯促销
     * 3.抹零
     * 4.寄组组货(被优惠没有)
     * 5.N元任选
     * 6.限购
     * 7.套餐(被优惠没有)
     */
    public String promType;

    /**
     * 按钮文案
     */
    public String linkText;
    /**
     * 距离可用金额
     */
    public long goodsAmount;
    /**
     * 已用/可用优惠
     */
    public long prefAmount;
    /**
     * 跳转类型
     */
    public String actionType;
    /**
     * 跳转参数
     */
    public String actionParam;
    /**
     * 组群号
     */
    public String groupNo;
    /**
     * 组货状态倒计时(单位：s)
     */
    public long expireTime;
    /**
     * 组货状态文案
     */
    public String actionContent;
    /**
     * 是否使用红包, 查看组货优惠&提交订单&使用红包用
     */
    public boolean useRedPacket;
}
