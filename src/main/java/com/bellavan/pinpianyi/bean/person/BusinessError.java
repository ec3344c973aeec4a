/*
 * Holds a status code, message and contact details returned with an error.
 */
package com.bellavan.pinpianyi.bean.person;

/**
 * 提交订单错误信息
 */
public class BusinessError {
    public int status;

    public String message;

    public String contactUserName;

    public String customerServiceTelephone;

    public String phone;
}
