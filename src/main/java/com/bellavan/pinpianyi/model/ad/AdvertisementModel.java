/*
 * Fetches the launch-screen configuration and passes its parts to the presenter, and separately
 * posts launch records. On success the response body string is parsed into AdInfoBean. The ad
 * lists are forwarded only when the isShowAd preference allows it, while the red-packet reminder
 * is forwarded every time. Request errors are ignored in both methods.
 */
package com.bellavan.pinpianyi.model.ad;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.tools.SPUtils;
import com.bellavan.pinpianyi.bean.ad.AdInfoBean;
import com.bellavan.pinpianyi.bean.ad.RedPacketRemind;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.presenter.ad.IAdvertisementPresenter;

import java.util.Map;

import org.reactivestreams.Subscription;

/**
 * 启动广告
 */

public class AdvertisementModel {
    private IAdvertisementPresenter presenter;
    /**
     * Set by the launch request's getSubscription callback and returned by getAdInfoForNet.
     */
    private Subscription mSubscription;

    public AdvertisementModel(IAdvertisementPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns whatever getSubscription has stored by the time subscribe returns; on the first call
     * that is null if the callback has not yet run.
     */
    public Subscription getAdInfoForNet() {
        NewRetrofitManager.getInstance().getAppLunch("/ppy-mall/app/launch").compose(TransformUtils.<JSONObject>flowableSchedulers()).subscribe(new NewBaseSubscriber<JSONObject>(1) {
            @Override
            public void getSubscription(Subscription s) {
                mSubscription = s;
            }

            // Errors are dropped, and the presenter gets no call.
            @Override
            public void onError(int code, String errMsg) {

            }

            @Override
            public void onSuccess(JSONObject result) {
                String json = result.getString("body");
                // If parsing yields null, neither presenter callback runs.
                AdInfoBean bean = JSONObject.parseObject(json, AdInfoBean.class);
                if (bean != null) {
                    // The isShowAd preference counts as true when it was never stored, and it only
                    // gates the ad lists.
                    boolean getAdInfo = SPUtils.getInstance().getBoolean("isShowAd", true);
                    if (getAdInfo) {
                        presenter.getAdInfoForNetDataOk(bean.goodsList, bean.launchList, bean.hideHome);
                    }
                    //红包提醒
                    RedPacketRemind redPacketRemind = bean.redPacketRemind;
                    if (redPacketRemind != null) {
                        redPacketRemind.signRuleExistFlag = bean.signRuleExistFlag;
                    }
                    // Called even when redPacketRemind is null, so the presenter must accept null.
                    presenter.redPacketRemindOk(redPacketRemind);
                }
            }

        });
        return mSubscription;
    }


    public void sendToServiecAction(Map<String, String> map) {
        // Fire-and-forget: all three callbacks are empty, so the outcome and the subscription are
        // both discarded.
        NewRetrofitManager.getInstance().sendToServiecAction("/ppy-mall/app/launch/record", map).compose(TransformUtils.<JSONObject>flowableSchedulers()).subscribe(new NewBaseSubscriber<JSONObject>(1) {
            @Override
            public void getSubscription(Subscription s) {

            }

            @Override
            public void onError(int code, String errMsg) {

            }

            @Override
            public void onSuccess(JSONObject result) {

            }


        });
    }
}
