/*
 * Callbacks that PrePayOrderPresenter drives: the order summary, the pay-result bean, success or
 * failure, and showPayFirmPop before payment data is handed on.
 */
package com.bellavan.pinpianyi.presenter.home.pre_sell;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.pre_sell.CreateOrderBack;
import com.bellavan.pinpianyi.bean.pre_sell.PrePayResultBean;

public interface IPrePayOrderView extends IBaseView {

    void paySuccess();

    void payFail();

    void summaryInfoOk(CreateOrderBack createOrderBack);

    void paymentResultOk(PrePayResultBean prePayResultBean);

    void showPayFirmPop();
}
