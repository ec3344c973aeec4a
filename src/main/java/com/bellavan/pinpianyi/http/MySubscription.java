/*
 * Abstract NewBaseSubscriber that only passes on the request count and declares the three
 * callbacks abstract again, so a concrete subclass has to supply them.
 */
package com.bellavan.pinpianyi.http;

import com.alibaba.fastjson.JSONObject;

import org.reactivestreams.Subscription;

public abstract class MySubscription extends NewBaseSubscriber {
    public MySubscription(int requestCount) {
        super(requestCount);
    }

    @Override
    public abstract void getSubscription(Subscription subscription);


    /**
     * 成功的返回
     *
     * @param jsonObject
     */
    @Override
    public abstract void onSuccess(JSONObject jsonObject);

    /**
     * 错误的返回
     *
     * @param errorCode
     */
    @Override
    public abstract void onError(int errorCode, String msg);



}
