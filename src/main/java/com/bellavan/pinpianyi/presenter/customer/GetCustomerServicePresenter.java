/*
 * Fetches the contact-us details with a parameterless GET to /ppy-mall/user/contactUs, parses the
 * reply's body string into a UserContactus and hands it to the ICustomerService given to the
 * constructor. The error and subscription hooks do nothing, so the callback is only reached on
 * success.
 */
package com.bellavan.pinpianyi.presenter.customer;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.person.UserContactus;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import org.reactivestreams.Subscription;

public class GetCustomerServicePresenter {
    ICustomerService mCustomerService;
    public GetCustomerServicePresenter(ICustomerService mCustomerService) {
        super();
        this.mCustomerService=mCustomerService;
    }
    public void getContactUs() {
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user/contactUs")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {

            @Override
            public void onSuccess(JSONObject response) {
                // The payload sits under the body key as a JSON string, and parseObject maps it
                // onto the UserContactus fields.
                UserContactus contactUs = JSONObject.parseObject(response.getString("body"), UserContactus.class);
                mCustomerService.getContactUsOk(contactUs);
            }

            @Override
            public void getSubscription(Subscription s) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

}
