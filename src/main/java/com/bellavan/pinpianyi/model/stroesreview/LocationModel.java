/*
 * Sends a signed POST of caller-supplied parameters to the app endpoint and returns a subscription
 * so the caller can cancel the stream. Both the success and the error callbacks are empty, so no
 * presenter is ever notified.
 */
package com.bellavan.pinpianyi.model.stroesreview;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.Map;

import org.reactivestreams.Subscription;

public class LocationModel {
    private ILocationModel storesRModel;
    private Subscription mSubscription;

    public LocationModel(ILocationModel storesRModel) {
        this.storesRModel = storesRModel;
    }

    /**
     * 上报信息，结果不做处理
     *
     * @param params
     */
    public Subscription upPhoneInfo(Map params,String addressId) {
        NewRetrofitManager.getInstance().
                postSignAfter("/ppy-mall/app", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }

                    @Override
                    public void onSuccess(JSONObject s) {

                    }

                    @Override
                    public void onError(int e, String msg) {

                    }
                });
        // Returns whatever mSubscription holds when subscribe returns. That is this request's
        // subscription only if getSubscription ran during subscribe; otherwise it is an earlier
        // value or null.
        return mSubscription;
    }


}
