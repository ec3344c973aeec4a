/*
 * Order callbacks: a SureOrder on success, a message on failure, and a separate PayOrder result.
 */
package com.bellavan.pinpianyi.model.purchase;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.purchase.PayOrder;
import com.bellavan.pinpianyi.bean.purchase.SureOrder;

public interface ISureOrderModel extends IBasePresenter {
    void respondOrderInfoError(String msg);
    void respondOrderInfo(SureOrder order);
    void respondPayOrder(PayOrder payOrder);
}
