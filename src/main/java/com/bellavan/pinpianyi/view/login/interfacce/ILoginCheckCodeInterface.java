package com.bellavan.pinpianyi.view.login.interfacce;

/**
 * @category 验证码登录接口
 */

public interface ILoginCheckCodeInterface extends ILoginInterface {
    /**
     * 验证码登录
     * @param phone 手机号
     * @param code 验证码
     */
    void loginCheckCode(String phone, String code);
}
