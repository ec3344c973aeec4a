/*
 * Callbacks that CashPrizeDetailPresenter invokes after loading or cancelling an exchange order.
 */
package com.bellavan.pinpianyi.cash_prize.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.cash_prize.bean.CashPrizeDetailBean;

public interface ICashPrizeDetailView extends IBaseView {
    void exchangeDetailOk(CashPrizeDetailBean bean);
    void cancelOrderOK();
}
