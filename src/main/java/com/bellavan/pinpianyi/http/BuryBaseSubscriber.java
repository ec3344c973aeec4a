/*
 * Base Reactive Streams subscriber that parses each string response as JSON and passes it to
 * onSuccess only when its statusCode is 2000. On subscribe it hands the Subscription to the
 * subclass, then requests requestCount items. Parse errors are printed and the item is dropped.
 */
package com.bellavan.pinpianyi.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public abstract class BuryBaseSubscriber implements Subscriber<String> {
    int requestCount = 1;
    public BuryBaseSubscriber(int requestCount) {
        this.requestCount = requestCount;
    }

    public abstract void onSuccess(JSONObject data);

    public abstract void onError(int code, String msg);

    public abstract void getSubscription(Subscription s);

    @Override
    public void onSubscribe(Subscription s) {
        getSubscription(s);
        // Requested after getSubscription so the subclass holds the Subscription before items can
        // arrive; with requestCount 1 only one response comes unless more are requested.
        s.request(requestCount);
    }

    @Override
    public void onNext(String result) {
        JSONObject jsonObject;
        try {
            jsonObject = JSON.parseObject(result);
            if (jsonObject != null) {
                // Reparses the object into RespondBean to read statusCode; any other code, e.g.
                // 4000, is silently ignored.
                RespondBean respondBean = JSONObject.parseObject(jsonObject.toJSONString(), RespondBean.class);
                if (respondBean != null && respondBean.statusCode == 2000) {
                    onSuccess(jsonObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void onComplete() {
    }
}
