package com.bellavan.pinpianyi.wxapi;

/**
 * Event carrying the code WeChat returned after the user allowed the sign-in (or binding).
 */
public class LoginWechatEvent {
    private String code;

    public LoginWechatEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
