package com.bellavan.pinpianyi.view.home.month_bill.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.home.month_bill.bean.PublicPaymentBean;

/**
 * Receives the parsed public payment details, which may be null, in addition to IBaseView's dialog
 * and toast callbacks.
 */
public interface PublicPaymentView extends IBaseView {
    void publicPayDetailBack(PublicPaymentBean result);
}
