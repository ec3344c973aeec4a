/*
 * Fetches the contract state detail for SignView with one request that takes no parameters,
 * showing the loading dialog until either callback runs. The body is mapped with fastjson onto
 * ContractStateDetailBean, including its nested rule list, and passed to contractStateDetailBack.
 * A failure is passed as the server message to toast.
 */
package com.bellavan.pinpianyi.view.sign.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.sign.bean.ContractStateDetailBean;

import org.reactivestreams.Subscription;

public class SignPresenter {

    SignView mView;

    public SignPresenter(SignView iView) {
        this.mView = iView;
    }

    public void contractStateDetail() {
        mView.showDialog();
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user/contract/stateDetail").compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject t) {
                        mView.hideDialog();
                        // JSONObject.parseObject is the static fastjson parser inherited from
                        // JSON, the same one the other presenters call as JSON.parseObject.
                        ContractStateDetailBean data = JSONObject.parseObject(t.getString("body"), ContractStateDetailBean.class);
                        mView.contractStateDetailBack(data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mView.hideDialog();
                        mView.toast(errorMsg);
                    }
                });
    }
}
