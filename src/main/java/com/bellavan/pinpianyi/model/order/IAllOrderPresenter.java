/*
 * Callbacks AllOrderModel uses to report order list requests, one per request method, plus a
 * cancel result.
 */
package com.bellavan.pinpianyi.model.order;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.order.NewOrderListBean;

import java.util.List;

//全部订单逻辑增加各种状态处理逻辑
public interface IAllOrderPresenter extends IBasePresenter {
    /**
     * The list may be null when the reply has no pageData array.
     */
    void respondAllOrderSuccess(List<NewOrderListBean> list);

    void respondWaitPaySuccess(List<NewOrderListBean> list);

    void respondWaitDeliverSuccess(List<NewOrderListBean> list);

    void respondWaitTakeUpSuccess(List<NewOrderListBean> list);

    void respondFinishSuccess(List<NewOrderListBean> list);

    void respondCloseSuccess(List<NewOrderListBean> list);

    void respondCancelSuccess(String orderNo, int position);
}
