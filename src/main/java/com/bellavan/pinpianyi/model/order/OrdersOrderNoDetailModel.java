/*
 * Requests the multi-status detail of an order by its number and hands the parsed
 * OrdersDetailsMultiStatusBean to the presenter. An empty result is not routed through the
 * presenter; the user sees a toast instead. Network or server errors still reach respondError with
 * the message only.
 */
package com.bellavan.pinpianyi.model.order;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.bean.order.OrdersDetailsMultiStatusBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import org.reactivestreams.Subscription;

public class OrdersOrderNoDetailModel {
    private Subscription mSubscription;
    private IOrdersOrderNoDetailPresenter mPresenter;

    public OrdersOrderNoDetailModel(IOrdersOrderNoDetailPresenter orderNoDetailPresenter) {
        mPresenter = orderNoDetailPresenter;
    }

    public Subscription requestOrdersDetailData(String orderNo){
        // The order number comes first and the base path second in this call.
        NewRetrofitManager.getInstance().getOrderMulti(orderNo, "/ppy-mall/orders")
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        OrdersDetailsMultiStatusBean mOrdersOrderNoBean = JSONObject.parseObject(response.getString("body"), OrdersDetailsMultiStatusBean.class);
                        // When the body parses to null, a long toast with a fixed server-error
                        // text is shown and the presenter is not notified.
                        if (mOrdersOrderNoBean != null){
                            mPresenter.responseOrdersOrderNoDetailsSucceful(mOrdersOrderNoBean);
                        }else {
                            ToastUtils.showLongToast("服务器出错");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                       mPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });

        // Returns the mSubscription field as last set by getSubscription.
        return mSubscription;
    }
}
