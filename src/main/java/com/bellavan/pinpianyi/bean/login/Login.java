/*
 * Serializable login result: a status code, message, phone, token and ids, plus open and union ids
 * and street details.
 */
package com.bellavan.pinpianyi.bean.login;

import java.io.Serializable;

public class Login implements Serializable {
    public int statusCode;
    public String message;
    public String phone;
    public String token;
    public int id;
    public String key;
    public boolean isToRegisterPage;//是否已调转到注册页面
    public String openId;
    public String unionId;
    public String streetName;
    public String validatorCode;
    public String shareCode;


}
