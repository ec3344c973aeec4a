/*
 * Callbacks for a login screen that signs in by password or SMS code. They report a successful
 * login or captcha request, drive the resend countdown, and send the user to the registration,
 * store info, password setup or review status pages.
 */
package com.bellavan.pinpianyi.presenter.login;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.login.Login;

public interface ILoginView extends IBaseView {

    /**
     * 修改时获取的验证码
     */
    void getCheckNumOk();

    /**
     * 登录成功
     */
    void loginSuccess();


    /**
     * 跳转到注册页面
     */
    void toRegisterPage(Login loginBean);




    /**
     * 检测到已经登录,只是验证验证码
     */
    void checkSmsCaptchaView(boolean isQuickLogin);


    /**
     * 开始倒计时
     */
    void againStartDownTime();

    /**
     * 更新倒计时,正在倒计时
     *
     * @param curDownTime
     */
    void updateTime(String curDownTime);

    /**
     * 跳转到填写信息页面
     */
    void toFillInStoresPage();

    /**
     * 走忘记密码流程，此时账号不存在
     */
    void setAccountNoExistDialog();

    /**
     * 去设置密码页面
     */
    void toSetPwd();

    /**
     * 切换到验证码登录 因为登录方式出错
     */
    void switchCheckNumlogin();

    /**
     * 变为登录审核失败页面
     */
    void intentReviewFailPage();

    /**
     * 转到登录审核中页面
     */
    void intentReviewPage();

    /**
     * 添加门店信息
     */
    void addStoresInfo();

}
