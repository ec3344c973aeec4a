/*
 * Gathers everything the home response can carry into one Serializable object: banners, icons,
 * topics, goods, group records, parts, combo meals, consumer activities, windows and discount
 * activities, plus template and refresh data. Each list stays null until it is filled, so readers
 * check it before iterating. Because the object is Serializable, every element type in these
 * lists, and the AppWindow in mAppWindow, must be Serializable as well.
 */
package com.bellavan.pinpianyi.bean.home;

import com.bellavan.pinpianyi.bean.appwindow.AppWindow;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.io.Serializable;
import java.util.List;

public class MainRespondsData implements Serializable {

    /**
     * banners : [{"actionContent":"","actionParam":"","actionType":"","backgroundColor":"#000000","miniUrl":"","picUrl":""}]
     * icons : [{"actionContent":"","actionParam":"SPLR20200309173459000005","actionType":"0","iconId":"8EDB9C4CFE0145CD81CF8C4012B1C7E6","iconName":"","miniUrl":"","picUrl":""}]
     */

    public AppWindow mAppWindow;
    public List<MainBgBean> banners;
    public List<MainIconBean> icons;
    public List<MainTopicBean> topics;
    public List<NewGoodsList> goods;
    //是否为配置化模板 0不是 1 是
    public boolean isGuideTemplate1;
    /**
     * 01 用户等级
     * 02 新增模板判断
     */
    public String templateCode;
    public String guideId;
    public String guideName;
    public List<HomeCollageBean> spellGroupRecords;

    //显示豆系列
    public List<NovicePartsBean> noviceParts;
    public String refreshTime;
    public String refreshTimeText;
    public String remark;
    public List<MainComboMeals> comboMeals;//  套餐列表
    public List<MainConsumerActivity> consumerActivityList;
    public String redReminderWords;
    public int expire;
    //    true-展示副标题，false-隐藏副标题
    public boolean guideNameDisplay;

    /**
     * 	动态模板商品展示数量，组件有使用
     */
    public int showGoodsCount;
    /**
     * A primitive int, so it reads as 0 when never set.
     */
    public int scrollEffect;//0正常滚动 1全欧百叶
    /**
     * A list of windows held alongside the single mAppWindow; the two are set independently of
     * each other.
     */
    public List<AppWindow> windowList;
    public List<FullDiscountActivityVO> fullDiscountList;
}
