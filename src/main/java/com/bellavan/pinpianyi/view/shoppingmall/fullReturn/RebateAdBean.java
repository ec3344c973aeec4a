/*
 * Carries the header picture and text strings for a rebate advertisement.
 */
package com.bellavan.pinpianyi.view.shoppingmall.fullReturn;

public class RebateAdBean {

    public String headerPics;
    public String text;
}
