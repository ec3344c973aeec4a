/*
 * Callbacks for the register and reset-password screen: registration, mobile change and reset
 * results, a verified code with its phone number, the resend countdown and navigation to store
 * info.
 */
package com.bellavan.pinpianyi.presenter.login;

import com.bellavan.pinpianyi.base.IBaseView;

/**
 * 描述：注册页面
 */
public interface IRegisterView extends IBaseView {
    void modifyMobileSuccess( boolean isRegister);
    void setRegitstSuccess(String message);
    void setResetPwdSuccess();
    void setCheckNumIsTrueSuccess(String phoneNum);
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
    void ResetPwdCommit2(String phone);
    void toFillInStoresPage(String flag);
    void setAccountNoExistDialog();
}
