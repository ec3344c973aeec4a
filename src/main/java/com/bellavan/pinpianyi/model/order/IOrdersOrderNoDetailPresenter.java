/*
 * Presenter contract whose single added callback delivers an order's details as an
 * OrdersDetailsMultiStatusBean, alongside IBasePresenter's error callbacks.
 */
package com.bellavan.pinpianyi.model.order;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.order.OrdersDetailsMultiStatusBean;

/**
 * 获取订单详情
 */
public interface IOrdersOrderNoDetailPresenter extends IBasePresenter {
    void responseOrdersOrderNoDetailsSucceful(OrdersDetailsMultiStatusBean detailsBean);
}
