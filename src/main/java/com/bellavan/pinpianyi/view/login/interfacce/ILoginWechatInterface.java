/*
 * Declares bindPhone with a LoginWechatBody; it does not extend ILoginInterface.
 */
package com.bellavan.pinpianyi.view.login.interfacce;

import com.bellavan.pinpianyi.view.login.bean.LoginWechatBody;

public interface ILoginWechatInterface {
    void bindPhone(LoginWechatBody bindWechatBody);//微信绑定手机号
}
