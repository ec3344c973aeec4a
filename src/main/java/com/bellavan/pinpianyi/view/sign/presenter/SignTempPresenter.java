/*
 * Submits the chosen contract rule, together with the shop name and address, for SignTempView,
 * showing the loading dialog first. On success the body is read as a string and passed to
 * downLoadFilePath. On failure the dialog is hidden and the server message is passed to toast.
 */
package com.bellavan.pinpianyi.view.sign.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Subscription;

public class SignTempPresenter {

    SignTempView mView;

    public SignTempPresenter(SignTempView iView) {
        this.mView = iView;
    }

    /**
     * The ruleId, shopAddress and shopName arguments are sent unchanged; none of them is checked
     * for null or empty here.
     */
    public void fillContractRule(int ruleId,String shopName,String shopAddress) {
        mView.showDialog();
        Map map = new HashMap();
        map.put("ruleId", ruleId);
        map.put("shopAddress", shopAddress);
        map.put("shopName", shopName);
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/user/contract/fillContractRule", map).compose(TransformUtils.flowableSchedulers()).
                subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject t) {
                        String data = t.getString("body");
                        mView.downLoadFilePath(data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mView.hideDialog();
                        mView.toast(errorMsg);
                    }
                });
    }
}
