/*
 * Holds action-type codes as string constants; Coupon is "23".
 */
package com.bellavan.pinpianyi.view.home;

public interface IconActionType {
    String Coupon = "23";
}
