/*
 * Refund application view: redraws after goods load, and receives the creation result and the
 * computed gift goods.
 */
package com.bellavan.pinpianyi.presenter.home.after_sale;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.home.AfterSealGiftInfoBean;

public interface IBackMoneyView extends IBaseView {

    void refreshView();

    void createAfterSaleViewOk(String msg);

    void calculateRefundGiftGoods(AfterSealGiftInfoBean bean);
}
