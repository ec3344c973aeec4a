/*
 * Queries an order's state for the payment result screen and reports a delayed-payment success.
 * getPayStatus fetches the order and passes the parsed OrderDetail to the view; delayPaySuccess
 * sends the number as packageNo and passes the boolean body back. Neither request shows or hides a
 * dialog.
 */
package com.bellavan.pinpianyi.presenter.order;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.order.OrderDetail;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Subscription;

public class PayResultPresenter {

    IPayResultView mView;

    public PayResultPresenter(IPayResultView view) {
        this.mView = view;
    }

    /**
     * Any request error reaches the view as respondOrderDetailSuccess(null), so the view tells a
     * failed lookup from a loaded one only by checking for null.
     */
    public void getPayStatus(String orderNo) {
        NewRetrofitManager.getInstance()
                .getNullParam("/ppy-mall/orders/" + orderNo)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject o) {
                        OrderDetail detail = JSONObject.parseObject(o.getString("body"), OrderDetail.class);
                        mView.respondOrderDetailSuccess(detail);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.respondOrderDetailSuccess(null);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    /**
     * The orderNo argument is sent under the packageNo key, and the result arrives through
     * delayPaySuccessBack.
     */
    public void delayPaySuccess(String orderNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("packageNo", orderNo);
        NewRetrofitManager.getInstance()
                .getData("/ppy-mall/user/delayPay/delayPaySuccess", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject o) {
                        boolean result = o.getBoolean("body");
                        mView.delayPaySuccessBack(result);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.respondOrderDetailSuccess(null);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }
}
