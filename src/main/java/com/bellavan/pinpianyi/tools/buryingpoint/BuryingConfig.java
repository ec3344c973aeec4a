/*
 * Process-wide static settings for event tracking: event version strings, element type codes, and
 * limits such as the upload interval and the batch size. BuryingAlarmService.onCreate reads
 * buryingLimitUpTime as seconds and multiplies it by 1000.
 */
package com.bellavan.pinpianyi.tools.buryingpoint;

/**
 * 埋点配置
 */
public class BuryingConfig {
    public static final String EVENTVERSION = "1.0";//ip端版本号1.0
    public static final String EVENTVERSION1_7 = "1.7";//ip端版本号1.7
    public static final String EVENTVERSION1_6 = "1.6";//ip端版本号1.6
    public static final String EVENTVERSION2_1 = "2.1";//商品埋点
    /**
     * Mutable statics like this one are shared by the whole process, so each holds only the value
     * most recently written by any caller.
     */
    public static int PAGENUM;//分页条件
    public static int ADDGOODSPOSITION;//点击加购位置
    public static int SCAREBUYINGPOSITION;//抢购活动位置
    public static String MODELONEGUIDEID;//第一个模块guideId
    public static int MODELONEGROUPPOSITION;//第一个模块商品组位置
    public static int POSITION;//商品位置
    public static boolean isVisiableT = true;//记录同一个商品在任意一段时间内就应该只被曝光一次
    public static boolean isOpenBuryCatch = true;//是否开启埋点本地缓存
    /**
     * Set to false by BuryingAlarmService.onCreate and to true by its onDestroy.
     */
    public static boolean serviceIsStop = false;//service是否停止
    //购物车
    public static final int PURCHASE_CAR_TYPE = 17000;

    //商品列表类型
    public static final int GRIDVIEW_GOODS_TYPE = 100;
    public static final int LINEARVIEW_GOODS_TYPE = 110;
    public static final int RECOMMEND_GOODS_TYPE = 101;
    //元素类型 父子id
    public static final int MIAN_BANNER_ITEM = 1001;
    public static final int MIAN_ICON_ITEM = 1002;
    public static final int MIAN_NEW_ITEM = 1003;
    public static final int MIAN_TOPIC_ITEM = 1004;
    public static final int MIAN_SCARE_BUYING_ITEM = 1005;
    /**
     * Each _CHILD code is its parent's code with 1 appended, e.g. 1005 and 10051.
     */
    public static final int MIAN_SCARE_BUYING_ITEM_CHILD = 10051;
    public static final int MIAN_SPECIAL_ITEM = 1006;
    public static final int MIAN_SPECIAL_ITEM_CHILD = 10061;
    public static final int MIAN_MODEL_ONE_ITEM = 1007;
    public static final int MIAN_MODEL_ONE_ITEM_CHILD = 10071;
    public static final int MIAN_MODEL_TOW_ITEM = 1008;
    public static final int MIAN_MODEL_THREE_ITEM = 1009;
    public static final int MIAN_MODEL_FOUR_ITEM = 100010;
    public static final int MIAN_MODEL_FIVE_ITEM = 100011;
    public static final int MIAN_MODEL_CHILD_SHOW = 100012;
    public static final int TOPIC_LIST_GOODS_SHOW = 100013;//为你推荐
    public static final int RECOMMEND_GOODS_ITEM_TYPE = 100014;
    public static final int MAIN_TOPIC_MODULE = 8002;

    //上次不管用多少分钟记得进行埋点，单位（s）
    public static int buryingLimitUpTime = 20;
    public static int buryingValidTime = 1000;
    //超过多少条上报
    public static int beyondMuchUpLimit = 200;
    public static String MAINEVENTID = "";
    public static long SELLPRICE;//记录个商品的价格，只有组合活动商品使用
    public static String ORIGINPRICELABEL;
    public static String COMBOPRICELABEL;


    //优惠券中心埋点
    public static int EXPID = 0;
    public static String EXPGROUP;
}
