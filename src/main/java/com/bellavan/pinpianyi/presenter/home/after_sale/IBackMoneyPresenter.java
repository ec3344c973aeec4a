/*
 * Callbacks BackMoneyModel uses to give BackMoneyPresenter the returnable goods and the message
 * from creating an after-sale order.
 */
package com.bellavan.pinpianyi.presenter.home.after_sale;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.home.ApplyAftersaleGoodsBean;

public interface IBackMoneyPresenter extends IBasePresenter {

    void getApplyAftersaleGoodsOk(ApplyAftersaleGoodsBean bean);

    void createAfterSaleOk(String msg);
}
