/*
 * Callbacks BackOrderDetailModel uses to report a loaded detail and successful cancel and confirm
 * actions to its presenter.
 */
package com.bellavan.pinpianyi.presenter.home.after_sale;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.home.BackOrderDetailBean;

public interface IBackOrderDetailPresenter extends IBasePresenter {

    void getAfterSaleDetailOk(BackOrderDetailBean bean);

    void cancelOrderOk();

    void confirmOrderOk();
}
