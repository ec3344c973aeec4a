/*
 * Contract for the recharge screen. It covers rule data, certification info, and separate
 * order-success, failure and open callbacks for each of the two payment channels, Alipay and
 * WeChat Pay.
 */
package com.bellavan.pinpianyi.presenter.person;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.login.RechangeBody;
import com.bellavan.pinpianyi.bean.person.CertificationInfo;

public interface IRechangeView extends IBaseView {
    void resChangeSuccess(RechangeBody rechangeBody);
    void setAliPayOrderSuccess();
    void setAliPayFail();
    void setWeChatPayOrderSuccess();
    void setWeChatPayFail();
    void openWeChatPay();
    void openAliPay();
    //认证信息返回
    void certificationInfoBack(CertificationInfo o);
}
