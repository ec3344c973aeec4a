/*
 * Holds the data for a timed buying section: remark and refresh texts, a scroll effect code, an
 * expire flag, and lists of goods, consumer activities and combo meals. refreshTime is a String,
 * so it must be parsed before it can be used as a time.
 */
package com.bellavan.pinpianyi.bean.home;

import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.util.List;

public class MainBuyingBean {

    /**
     * remark:最高省￥160.00元
     * refreshTime:1641605812000
     * refreshTimeText:1月8日 12:10 更新
     * scrollEffect:0
     * goodsList:Array[704]
     */

    public String remark;
    public String refreshTime;
    public String refreshTimeText;
    public int scrollEffect;
    public int expire;//0正常 1失效
    public List<NewGoodsList> goodsList;
    public List<MainConsumerActivity> consumerActivityList;
    public List<MainComboMeals> comboMeals;//套餐
    /**
     * 红点提醒（凑够×××元，加入下单美团优惠！） 我要凑单按钮上方
     */
    public String redReminderWords;
}
