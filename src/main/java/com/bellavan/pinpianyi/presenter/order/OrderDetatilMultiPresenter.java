/*
 * Loads a multi-status order detail through OrdersOrderNoDetailModel and forwards the outcome to
 * an IOrderDetailMuultiView. getMultiTypeOrderDetail shows the loading dialog before the request,
 * and each callback hides it first, then either sets the data or reports the message.
 */
package com.bellavan.pinpianyi.presenter.order;

import com.bellavan.pinpianyi.bean.order.OrdersDetailsMultiStatusBean;
import com.bellavan.pinpianyi.model.order.IOrdersOrderNoDetailPresenter;
import com.bellavan.pinpianyi.model.order.OrdersOrderNoDetailModel;

public class OrderDetatilMultiPresenter implements IOrdersOrderNoDetailPresenter {
    private IOrderDetailMuultiView mView;
    private OrdersOrderNoDetailModel mModel;

    public OrderDetatilMultiPresenter(IOrderDetailMuultiView mView) {
        this.mView = mView;
        mModel = new OrdersOrderNoDetailModel(this);
    }

    public void getMultiTypeOrderDetail(String orderNo) {
        mView.showDialog();
        mModel.requestOrdersDetailData(orderNo);
    }

    @Override
    public void responseOrdersOrderNoDetailsSucceful(OrdersDetailsMultiStatusBean bean) {
        mView.hideDialog();
        mView.setMultiData(bean);
    }

    /**
     * Errors are handled the same way as data failures: both end in the view's error method rather
     * than a toast.
     */
    @Override
    public void respondError(String msg) {
        mView.hideDialog();
        mView.error(msg);
    }

    /**
     * A data failure closes the dialog shown by getMultiTypeOrderDetail and passes the message to the view.
     */
    @Override
    public void respondDataFail(String msg) {
        mView.hideDialog();
        mView.error(msg);
    }
}
