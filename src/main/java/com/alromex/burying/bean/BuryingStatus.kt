package com.alromex.burying.bean

/**
 *   常量 业务
 */
enum class BuryingStatus(val value: Int) {


    /**
     * These values repeat the TYPE_ values below, so an Int alone cannot identify one entry.
     */
    BURYING_START(1),
    BURYING_EXPOSURE(2),


    TYPE_PAGE(1),      //页面
    TYPE_EXPOSURE(2),     //曝光
    TYPE_CLICK_JUMP_PAGE(3),  //点击后 跳转（没有唯一标识）
    TYPE_CLICK(4),        //点击事件
    SYSTEM_EVENT(5),   //系统事件
    VIEW_EXPOSURE(6),   //看过就过
    PARENT_EXPOSURE(7) //父曝光   子点击

}
