package com.bellavan.pinpianyi.bean.person;

/**
 * An order-status entry on the "me" tab: its icon, its title, the status id it opens and the count shown on it.
 */
public class OrderInfoIcon {
    public int resId;
    public String name;
    public int id;
    public int num;

    /**
     * num is not set here and stays 0 until a count is filled in.
     */
    public OrderInfoIcon(int resId, String name, int id) {
        this.resId = resId;
        this.name = name;
        this.id = id;
    }
}
