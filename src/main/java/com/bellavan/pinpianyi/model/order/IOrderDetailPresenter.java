/*
 * Presenter contract that receives a loaded OrderDetail, on top of IBasePresenter's error
 * callbacks.
 */
package com.bellavan.pinpianyi.model.order;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.order.OrderDetail;

public interface IOrderDetailPresenter extends IBasePresenter {
    void respondOrderDetailSuccess(OrderDetail orderDetail);
}
