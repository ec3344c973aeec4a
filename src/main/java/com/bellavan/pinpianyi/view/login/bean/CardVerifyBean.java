/*
 * Holds a code, a message and a certifyId in public mutable fields.
 */
package com.bellavan.pinpianyi.view.login.bean;

public class CardVerifyBean {

    public String code;
    public String message;
    public String certifyId;
}
