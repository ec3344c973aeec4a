/*
 * Payment-flow callbacks on top of IBasePresenter: order data, an open trigger plus success and
 * failure for each payment method, a stop-loading signal, and a catch-all that takes both a code
 * and a message.
 */
package com.bellavan.pinpianyi.model.purchase;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.purchase.PayOrder;

public interface IPayOrderPresenter extends IBasePresenter {
    void respondPayDataSuccess(PayOrder payOrder);
    void openWeChatPay();
    void openAliPay();
    void respondWeChatPayFail(String msg);
    void respondWeChatPaySuccess();
    void respondAliPayInfo(String orderInfos);
    void respondAliPayFail(String msg);
    void respondAliPaySuccess();
    void respondBailingPayFail(String msg);
    void respondBailingPaySuccess();
    void respondStopLoading();
    void respondAllException(String code,String msg);
}
