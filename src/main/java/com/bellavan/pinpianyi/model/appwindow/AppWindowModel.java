/*
 * Sends three kinds of app-window requests and reports each result to an IAppWindowPresenter:
 * loading window data, posting a window record, and claiming a red packet with a code. Each
 * request parses or checks the response's body field and calls the matching presenter method. All
 * three share one mSubscription field, and each method returns whatever that field holds once
 * subscribe returns.
 */
package com.bellavan.pinpianyi.model.appwindow;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.appwindow.AppWindow;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.Map;

import org.reactivestreams.Subscription;

public class AppWindowModel {
    private IAppWindowPresenter mIAppWindowPresenter;
    /**
     * Shared by all three requests; each overwrites it, so it holds the handle from whichever
     * request delivered one last.
     */
    private Subscription mSubscription;

    public AppWindowModel(IAppWindowPresenter appWindowPresenter){
        this.mIAppWindowPresenter = appWindowPresenter;
    }


    public Subscription requestAppWindowData() {
        NewRetrofitManager.getInstance().getAppWindow("/ppy-mall/app/window")
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {
                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        mIAppWindowPresenter.respondAppWindowError(errMsg);
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        String body = result.getString("body");
                        // A body that parses to null causes no presenter call at all, neither data
                        // nor error.
                        AppWindow bean = JSONObject.parseObject(body, AppWindow.class);
                        if (bean != null) {
                            mIAppWindowPresenter.respondAppWindowData(bean);
                        }
                    }

                });
        return mSubscription;
    }

    /**
     * Errors go to the same respondAppWindowError as the data request, so the presenter cannot
     * tell them apart by callback.
     */
    public Subscription requestAppWindowRecord(Map map){
        NewRetrofitManager.getInstance().postAppWindowRecord("/ppy-mall/app/window/record", map)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {
                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        mIAppWindowPresenter.respondAppWindowError(errMsg);
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        // The body must be present, because fastjson's getBoolean returns a
                        // Boolean that is unboxed here.
                        boolean postSuccess = result.getBoolean("body");
                        mIAppWindowPresenter.respondAppWindowRecord(postSuccess);
                    }

                });
        return mSubscription;
    }

    //领取红包
    public Subscription reqReceiveRedPacket(String code) {
        // The outcome is reduced to true on success and false on any error, and the error message
        // is dropped.
        NewRetrofitManager.getInstance().putGetNewRedPacket("/ppy-mall/marketing/gift/novice", code)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {
                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }

                    // Inside onError, code is the error-code parameter, not the red-packet code
                    // passed to the method.
                    @Override
                    public void onError(int code, String errMsg) {
                        mIAppWindowPresenter.resRadPacketReceiveSuccess(false);
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        mIAppWindowPresenter.resRadPacketReceiveSuccess(true);

                    }

                });
        return mSubscription;
    }
}
