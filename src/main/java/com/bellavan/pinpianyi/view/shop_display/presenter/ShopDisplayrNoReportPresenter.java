/*
 * Loads activity details for a rule and posts a participation request for it, reporting to
 * ShopDisplayrNoReportView. Each call shows the dialog and hides it in both callbacks. A failed
 * detail load both shows the message as a toast and passes it to error, so the view can respond
 * beyond the toast. A failed participation request only shows the toast.
 */
package com.bellavan.pinpianyi.view.shop_display.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.shop_display.bean.ShopDisplayBaseInfoBean;

import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Subscription;

public class ShopDisplayrNoReportPresenter {


    ShopDisplayrNoReportView mView;

    public ShopDisplayrNoReportPresenter(ShopDisplayrNoReportView mView) {
        this.mView = mView;
    }

    /**
     * Requests /ppy-mall/shop/display/{activityRuleId}/info, so "42" gives
     * /ppy-mall/shop/display/42/info, and maps the body onto ShopDisplayBaseInfoBean.
     */
    public void displayInfo(String activityRuleId) {
        mView.showDialog();
        NewRetrofitManager.getInstance().getNullParam(String.format("/ppy-mall/shop/display/%s/info", activityRuleId))
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        mView.hideDialog();
                        String body = data.getString("body");
                        ShopDisplayBaseInfoBean shopDisplayBaseInfoBean = JSONObject.parseObject(body, ShopDisplayBaseInfoBean.class);
                        mView.displayInfoBack(shopDisplayBaseInfoBean);
                    }

                    @Override
                    public void onError(int code, String message) {
                        mView.hideDialog();
                        mView.toast(message);

                        // error receives the same message after the toast, which lets the view
                        // change its state when the load fails.
                        mView.error(message);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {

                    }
                });
    }

    /**
     * Posts only activityRuleId; participantBack receives a primitive result.
     */
    public void participant(String activityRuleId) {
        mView.showDialog();
        Map<String, Object> data = new HashMap<>();
        data.put("activityRuleId", activityRuleId);
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/shop/display/participant", data)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        mView.hideDialog();
                        // A missing body is read as false.
                        boolean aBoolean = Boolean.TRUE.equals(data.getBoolean("body"));

                        mView.participantBack(aBoolean);
                    }

                    @Override
                    public void onError(int code, String message) {
                        mView.hideDialog();
                        mView.toast(message);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {

                    }
                });
    }
}
