/*
 * Defines the callbacks LoginModel reports to for password, SMS, one-key and WeChat login, code
 * requests and captcha checks. Failures that carry a server code go to respondCodeError;
 * message-only failures go to the inherited respondError.
 */
package com.bellavan.pinpianyi.model.login;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.login.Login;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.view.login.bean.LoginWechatBody;

public interface ILoginPresenter extends IBasePresenter {
    void respondStoreInfo(PersonStoresInfo personStoresInfo);

    //返回验证码成功
    void returnCheckNumSuccess(String body);

    void respondCodeError(int statusCode, String msg);

    void loginSuccess(Login login);

    //校验短信验证码
    void checkSmsCaptchaSuccess(boolean passFlag);

    //微信登录
    void loginWechat(String json);

    //绑定手机号
    void toBindPhone(LoginWechatBody wechatBody);

}
