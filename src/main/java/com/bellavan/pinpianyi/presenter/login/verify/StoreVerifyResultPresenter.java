/*
 * Fetches the user's certification details with a parameterless request and hands the parsed
 * CertificationInfo to the result screen. The loading dialog is shown while the request runs and
 * is hidden on either outcome.
 */
package com.bellavan.pinpianyi.presenter.login.verify;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.person.CertificationInfo;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import org.reactivestreams.Subscription;

public class StoreVerifyResultPresenter {
    IStoreVerifyResultView mView;

    public StoreVerifyResultPresenter(IStoreVerifyResultView mView) {
        this.mView = mView;
    }

    public void certificationInfo() {
        mView.showDialog();
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user/certification/info").compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mView.hideDialog();
                // The "body" field is parsed with fastjson into a CertificationInfo before it is
                // passed to the view.
                CertificationInfo body = JSONObject.parseObject(jsonObject.getString("body"), CertificationInfo.class);
                mView.certificationInfoBack(body);
            }

            @Override
            public void onError(int code, String msg) {
                // Failures go to view.error instead of the toast used by the other presenters in
                // this package.
                mView.error(msg);
                mView.hideDialog();
            }

            @Override
            public void getSubscription(Subscription subscription) {
            }
        });

    }
}
