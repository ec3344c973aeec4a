/*
 * Receives a PreSellActivityBean after each detail load or cart change, with autoStartPay set true
 * by addGoods, plus the reminder result.
 */
package com.bellavan.pinpianyi.presenter.home.pre_sell;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.pre_sell.PreSellActivityBean;

public interface IPreSellActivityView extends IBaseView {

    void preSellDetailOk(PreSellActivityBean preSellActivityBean,boolean autoStartPay);

    void remdinMeOk(boolean isSuccess);
}
