/*
 * View for one after-sale order: receives the loaded detail and is told when cancelling or
 * confirming succeeds.
 */
package com.bellavan.pinpianyi.presenter.home.after_sale;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.home.BackOrderDetailBean;

public interface IBackOrderDetailView extends IBaseView {

    void getAfterSaleDetailViewOk(BackOrderDetailBean bean);

    void cancelOrderViewOk();


    void confirmOrderViewOk();
}
