/*
 * Pairs a promotion's numeric id with its title text.
 */
package com.bellavan.pinpianyi.bean.promotion;

public class NewPromoteList {

    public int id;
    public String title;

}
