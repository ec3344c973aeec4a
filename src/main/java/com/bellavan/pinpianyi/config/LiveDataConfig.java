/*
 * Collects string keys that name LiveData channels, so posting and observing code can refer to the
 * same channel by one constant.
 */
package com.bellavan.pinpianyi.config;

public class LiveDataConfig {
    /**
     *  关闭关注或者打开关注的liveData
     */
    public static final String ADD_DEL_GOODS_FOLLOW="add_del_goods_follow";

    /**
     *  关闭关注或者打开关注的首页liveData
     */
    public static final String ADD_DEL_GOODS_START_HOME="add_del_goods_start_home";

    /**
     *  关闭关注或者打开关注的liveData
     */
    public static final String ADD_DEL_GOODS_START="add_del_goods_start";

    /**
     * 聚划算更新购物车角标 liveData
     */
    public static final String UPDATA_GOODS_TYPE_COUNT = "updata_goods_type_count";




    //购物车跳转首页liveData
    public static final String ADD_GOODS_OK ="addGoods_ok";
    //购物车跳转最新首页liveData
    public static final String ADD_GOODS_NEW_OK ="addGoods_new_ok";



    /**
     * 补偿界面刷新
     */
    public static final String COMPENSATE_APPLY_REFRESH="compensate_apply_refresh";//补偿界面刷新


    /**
     * Two channels with equal key strings could not be told apart, so each new key needs a value
     * not used by any other here.
     */
    public static final String NETWORKINFO = "network_info";
}
