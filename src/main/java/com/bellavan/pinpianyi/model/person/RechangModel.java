/*
 * Loads the recharge rules for a presenter. requestRechangeList issues a GET with no parameters,
 * switches schedulers, and parses the "body" string into a RechangeBody for responMoney. Errors go
 * to respondError. The handle captured through getSubscription is kept in mSubscription and
 * returned.
 */
package com.bellavan.pinpianyi.model.person;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.login.RechangeBody;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.presenter.person.IrechangePresenter;

import org.reactivestreams.Subscription;

public class RechangModel {
    private Subscription mSubscription;
    /**
     * The callback target, supplied once in the constructor.
     */
    private IrechangePresenter irechangePresenter;

    public RechangModel(IrechangePresenter irechangePresenter) {
        this.irechangePresenter = irechangePresenter;
    }

    public Subscription requestRechangeList(){
        NewRetrofitManager.getInstance()
                .getNullParam("/ppy-mall/marketing/recharge/rules")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        RechangeBody body=JSONObject.parseObject(jsonObject.getString("body"),RechangeBody.class);
                        // Missing or unparseable data is dropped without notifying the presenter.
                        if (body!=null){
                            irechangePresenter.responMoney(body);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        irechangePresenter.respondError(errorMsg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription=subscription;
                    }
                });

        // Holds this request's subscription only if getSubscription has run before subscribe
        // returns; otherwise it holds the previous request's handle.
        return mSubscription;
    }
}
