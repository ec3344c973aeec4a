/*
 * Wraps one row of the home list for a multi-type adapter: getItemType returns whatever was last
 * passed to setItemType, and the public fields hold the data for that kind of row, such as
 * banners, icons, goods, a buying section, topics or a window. The int constants name the row
 * kinds. itemType starts at 0, which equals BANNER, when setItemType is never called.
 */
package com.bellavan.pinpianyi.bean.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bellavan.pinpianyi.bean.appwindow.AppWindow;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MainItem implements MultiItemEntity, Serializable {
    public static final int BANNER = 0;
    public static final int ICON = 1;
    public static final int PROMOTION = 2;
    public static final int SCARE_BUYING = 3;//限时抢购
    public static final int RECOMMEND = 4;//新人必拍

    //模板1(三行数据)
    public static final int MODEL_ONE = 5;
    /**
     * Child kinds use values of their own, 51 here and 81 for MODEL_OTHER_CHILD, which keeps them
     * apart from the parent kinds 5 to 13.
     */
    public static final int MODEL_ONE_CHILD = 51;
    //模板2(两行数据)
    public static final int MODEL_TOW = 6;
    //模板3(一行数据)
    public static final int MODEL_THREE = 7;
    //模板4(后具有滚动的单个数据)
    public static final int MODEL_FOUR = 8;
    //模板5（一个组）
    public static final int MODEL_FIVE = 9;
    //模板10(新品旗舰店)
    public static final int TOP_NEW = 10;

    public static final int MODEL_OTHER_CHILD = 81;

    //联营导购标题
    public static final int MODEL_TITLE = 11;
    //联营导购其他信息
    public static final int MODEL_HEAD_LAYOUT = 12;


    //模板待定（主会场中的精选）
    public static final int MODEL_MAIN_SPECIAL = 13;


    /**
     * These share the values 0, 1 and 2 with BANNER, ICON and PROMOTION, so a value alone does not
     * show which set it came from.
     */
    public static final int ORDER_ONE = 0;
    public static final int ORDER_TWO = 1;
    public static final int ORDER_THREE = 2;


    public MainModelOne modelOne;
    public MainModelTow modelOther;


    public String name;
    public List<MainBgBean> banners;
    public List<MainIconBean> iconBeanList;
    /**
     * Starts as an empty ArrayList, so items can be added without a null check; the other lists
     * start as null.
     */
    public List<NewGoodsList> recommends=new ArrayList<>();//必拍
    public MainBuyingBean buyingBean;//限时抢购
    public List<MainTopicBean> topicBeanList;
    //弹窗
    public AppWindow appWindow;
    private int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
