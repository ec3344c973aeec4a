/*
 * Loads the shop watermark settings from a fixed endpoint, stores them in the application-wide
 * MyApplication.mWaterBean, and then notifies the view. The view is called back on both success
 * and failure, so it can always carry on. On failure mWaterBean keeps whatever value it held
 * before.
 */
package com.bellavan.pinpianyi.presenter.water;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.bean.WaterBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import org.reactivestreams.Subscription;

public class WaterPresenter {

    IWaterView mView;

    public WaterPresenter(IWaterView baseView) {
        mView = baseView;
    }

    /**
     * 查询后台配置的水印信息
     */
    @SuppressLint("CheckResult")
    public void shopWatermarkInfo() {
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/watermark/shopWatermarkInfo")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject object) {

                        String body = object.getString("body");
                        // The result is stored globally rather than passed along, so the view
                        // reads MyApplication.mWaterBean after the callback.
                        MyApplication.mWaterBean = JSONObject.parseObject(body, WaterBean.class);
                        mView.shopWatermarkInfoBack();
                    }


                    @Override
                    public void onError(int code, String message) {
                        //失败时也回调页面
                        mView.shopWatermarkInfoBack();
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                    }
                });
    }
}
