/*
 * Result callbacks for the order detail and for delayed payment; unlike the other views here, it
 * does not extend IBaseView.
 */
package com.bellavan.pinpianyi.presenter.order;

import com.bellavan.pinpianyi.bean.order.OrderDetail;

public interface IPayResultView {

    //订单详情返回结果
    void respondOrderDetailSuccess(OrderDetail response);

    /**
     *延期付款成功
     */
    void delayPaySuccessBack(boolean isSuccess);

}
