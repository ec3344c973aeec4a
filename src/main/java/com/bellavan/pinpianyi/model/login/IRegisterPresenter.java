/*
 * Declares callbacks for a registration flow: verification codes, token, commit, mobile change and
 * password-reset results, plus failure messages.
 */
package com.bellavan.pinpianyi.model.login;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.login.Login;

public interface IRegisterPresenter extends IBasePresenter {
    void returnCheckNumSuccess(String message);

    void respondTokenSuccess(Login login);

    void respondCommitSucess(String message);

    void modifyMobileSuccess(boolean success);

    void respondResetPwdSuccess(String message);

    void respondResetCheckNumFail(String checkNum);

    void resetCheckNum(String checkNum);

    void respondCheckIsTrueFail(String message);
}
