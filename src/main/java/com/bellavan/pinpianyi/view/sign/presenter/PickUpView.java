/*
 * Callbacks PickUpPresenter uses to return the rebate goods, the stock check's enough flag and the
 * parsed confirm-receive result.
 */
package com.bellavan.pinpianyi.view.sign.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.sign.bean.RebateGoodsBean;
import com.bellavan.pinpianyi.view.sign.bean.SignConfirmBean;

public interface PickUpView extends IBaseView {
    void rebateGoodsBack(RebateGoodsBean rebateGoodsBean);
    void confirmReceiveBack(SignConfirmBean signConfirmBean);
    void validStockBack(boolean enough);
}
