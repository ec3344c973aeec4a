/*
 * View callback that receives a single OrdersDetailsMultiStatusBean for the multi-status order
 * detail screen.
 */
package com.bellavan.pinpianyi.presenter.order;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.order.OrdersDetailsMultiStatusBean;

public interface IOrderDetailMuultiView extends IBaseView {


    void setMultiData(OrdersDetailsMultiStatusBean bean);

}
