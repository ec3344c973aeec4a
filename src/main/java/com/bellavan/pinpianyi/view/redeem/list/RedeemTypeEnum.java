/*
 * Declares an enum type that has no constants.
 */
package com.bellavan.pinpianyi.view.redeem.list;

public enum  RedeemTypeEnum {
    ;
}
