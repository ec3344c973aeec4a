/*
 * Requests the driver's number for an order and hands the returned string to an IPacketInfoView.
 * getDriverSecretNo shows the dialog and puts the order number into the request path, and both the
 * success and the error branch hide the dialog again.
 */
package com.bellavan.pinpianyi.presenter.order;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import org.reactivestreams.Subscription;

public class PacketInfoPresenter {

    IPacketInfoView mView;

    public PacketInfoPresenter(IPacketInfoView view) {
        this.mView = view;
    }


    public void getDriverSecretNo(String orderNo) {
        mView.showDialog();
        NewRetrofitManager.getInstance().getNullParam(String
                .format("/ppy-mall/orders/getDriverSecretNo/%s", orderNo))
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject o) {
                        mView.hideDialog();
                        // The body field is passed to the view as a plain string, without parsing.
                        String mobile = o.getString("body");
                        mView.getDriverSecretNoBack(mobile);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.error(msg);
                        mView.hideDialog();
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }
}
