/*
 * Issues three network requests: the event upload, the user store info and the tracking
 * configuration. Each one passes through TransformUtils.flowableSchedulers and a subscriber whose
 * onSuccess parses the response and calls the matching IBuringPresenter callback. All three write
 * their subscription into the one mSubscription field, and each method returns that field.
 */
package com.bellavan.pinpianyi.tools.buryingpoint;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.burying.BuryingLimitInfo;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.http.BuryBaseSubscriber;
import com.bellavan.pinpianyi.http.BuryRetrofitManager;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.WeakHashMap;

import org.reactivestreams.Subscription;

public class BuryingUpModel {

    private IBuringPresenter buringPresenter;
    private Subscription mSubscription;

    public BuryingUpModel(IBuringPresenter buringPresenter) {
        // The presenter is held for the model's whole lifetime; BuryingAlarmService passes itself.
        this.buringPresenter = buringPresenter;
    }

    /**
     * 曝光数据上传接口
     * @param upJson
     */
    public Subscription reqUpBuryingInfo(String upJson) {
        // The JSON payload is posted unchanged. Success calls respondUpBurySuccess, where the
        // service deletes the uploaded rows; errors go to respondError, which the service ignores,
        // so the rows remain.
        BuryRetrofitManager.getInstance().postJsonStr("/datacenter-log-gather/logs", upJson)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new BuryBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        buringPresenter.respondUpBurySuccess();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        buringPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }

                });
        return mSubscription;
    }

    /**
     * 获取用户信息
     * @return
     */
    public Subscription reqStoresInfo() {
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user").compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject object) {
                        // The user data sits under the "body" key, and a null parse result is not
                        // forwarded.
                        PersonStoresInfo storesInfo = JSONObject.parseObject(object.getString("body"), PersonStoresInfo.class);
                        if (storesInfo != null) {
                            buringPresenter.respondStoreInfo(storesInfo);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {

                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }

    /**
     * 获取部分参数设置
     * @param params
     * @return
     */
    public Subscription reqGetBuryingValue(WeakHashMap<String, Object> params) {
        // The configuration arrives under "body". A missing body triggers no callback; otherwise
        // the parsed BuryingLimitInfo goes to respondLimitInfo.
        BuryRetrofitManager.getInstance().postSignBefore("/datacenter-log-gather/logs/app/configs", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new BuryBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject object) {
                        String body = object.getString("body");
                        if (body != null) {
                            BuryingLimitInfo limitInfo = JSONObject.parseObject(body, BuryingLimitInfo.class);
                            buringPresenter.respondLimitInfo(limitInfo);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }


}
