package com.bellavan.pinpianyi.bean.eventbus;

/**
 * Event to the main tabs: type is a command ("updataMsg", "updateOrderInfo") or a category menu code;
 * a is a page index, -1 when none is given.
 */
public class MainItemType {
    public String type;
    /**
     * -1 means no page index was given; check for it before using a as an index.
     */
    public int a = -1;
}
