/*
 * Parses the body field of a cart response into a CarV2Bean. When it parses, the subscriber clears
 * the activity's isRefreshH5 flag, updates the cart badge without a refresh, and broadcasts the
 * bean through EventBusManager. The subscription and error hooks are empty, so a failed request
 * leaves the badge and the flag unchanged.
 */
package com.bellavan.pinpianyi.view.web;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.tools.EventBusManager;
import com.bellavan.pinpianyi.tools.RedPointManager;

import org.reactivestreams.Subscription;

/**
 * Handles the cart-info reply for WebLoadActivity. Errors are ignored.
 */
class WebLoadCarInfoSubscriber extends NewBaseSubscriber {

    final WebLoadActivity activity;

    WebLoadCarInfoSubscriber(WebLoadActivity activity, int requestStyle) {
        // requestStyle is passed unchanged to NewBaseSubscriber.
        super(requestStyle);
        this.activity = activity;
    }

    @Override
    public void getSubscription(Subscription subscription) {

    }

    @Override
    public void onSuccess(JSONObject response) {
        CarV2Bean carInfoBean = JSONObject.parseObject(response.getString("body"), CarV2Bean.class);
        // Nothing changes when the body does not parse to a bean, and isRefreshH5 stays set.
        if (carInfoBean != null) {
            activity.isRefreshH5 = false;
            // The badge shows goodsTypeCount, the number of goods types, not the item quantity.
            RedPointManager.setRedPointNumNoRefresh(String.valueOf(carInfoBean.goodsTypeCount));
            EventBusManager.sendOriginCarInfo(carInfoBean);
        }
    }

    @Override
    public void onError(int resultCode, String msg) {

    }
}
