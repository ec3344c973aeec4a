package com.bellavan.pinpianyi.view.login.bean;

import java.io.Serializable;

/**
 * What the WeChat sign-in returns when the WeChat account has no phone bound yet (status 6001): the
 * account to bind on the bind-phone screen.
 */
public class LoginWechatBody implements Serializable {
    /**
     * Serializable so the whole object can be put into an Intent as an extra.
     */
    public String openId;
    public String unionId;
    public String nickName;
    public String wechatHeadUrl;
}
