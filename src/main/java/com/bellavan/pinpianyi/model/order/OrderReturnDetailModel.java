/*
 * Requests the refund detail for one order and passes the parsed OrderReturnDetail to the
 * presenter, or the error message to respondError. The returned value is the mSubscription field
 * as set through getSubscription by the time subscribe returns.
 */
package com.bellavan.pinpianyi.model.order;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.order.OrderReturnDetail;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.presenter.order.IOrderReturnDetailContact;

import org.reactivestreams.Subscription;

/**
 * 退货详情页面请求数据
 */

public class OrderReturnDetailModel {
    private Subscription mSubscription;
    private IOrderReturnDetailContact.IOrderReturnDetailPresenter presenter;

    public OrderReturnDetailModel(IOrderReturnDetailContact.IOrderReturnDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public Subscription reqReturnDetailData(String orderNo) {
        // The order number is appended directly to the refund detail path, and no other parameters
        // are sent.
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/orders" + "/refund/detail/" + orderNo)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        OrderReturnDetail returnRecord = JSONObject.parseObject(response.getString("body"), OrderReturnDetail.class);
                        // A body that parses to null is dropped without any presenter callback, so
                        // the presenter gets neither data nor an error.
                        if(returnRecord!=null){
                            presenter.respondDetail(returnRecord);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        presenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }
}
