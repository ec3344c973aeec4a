/*
 * Holds one discount activity: display texts, id, image, type, start and end times, a daily
 * time-period string, an isAll flag and the goods it lists as FullDiscountGoodsVO items. All
 * fields are public, and the class is Serializable, so those goods items must be Serializable too.
 */
package com.bellavan.pinpianyi.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * 每满减优惠
 */
public class FullDiscountActivityVO implements Serializable {

    /**
     * activityDesc : 本场活动将在 2023-02-28 23:59:59 结束
     * activityId : 1
     * activityImg :
     * activityName : 每满减优惠活动
     * activityTitle : 本场活动已结束
     * activityType : 2
     * endTime : 1677618999000
     * goodsList : [{"goodsId":531,"goodsName":"100000001","mainImageUrl":"IMAGES/20200310/7b7b42d096194d988d397949130b6fa4.png","sellPrice":"600.00"},{"goodsId":531,"goodsName":"100000001","mainImageUrl":"IMAGES/20200310/7b7b42d096194d988d397949130b6fa4.png","sellPrice":"600.00"}]
     * isAll : true
     * startTime : 1677589200000
     * timePeriod : 07:00-24:00
     */

    public String activityDesc;
    /**
     * The id is numeric here, while the start and end times below are kept as Strings and need
     * parsing before any comparison.
     */
    public long activityId;
    public String activityImg;
    public String activityName;
    public String activityTitle;
    public int activityType;
    public String endTime;
    public List<FullDiscountGoodsVO> goodsList;
    /**
     * A primitive boolean, so it reads as false when never set.
     */
    public boolean isAll;
    public String startTime;
    public String timePeriod;

}
