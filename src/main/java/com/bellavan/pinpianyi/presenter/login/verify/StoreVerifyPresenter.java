/*
 * Sends three identity-verification requests: a face real-name authorization with name, ID number
 * and meta info, an ID card check, and a certification call carrying a verification token. Each
 * method posts a small map through postParamsData and keeps the loading dialog up until the
 * response arrives. It then forwards the boolean "body" of the response to the matching view
 * callback, and on an error it shows a toast instead. The methods do not depend on each other and
 * share only the view.
 */
package com.bellavan.pinpianyi.presenter.login.verify;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.HashMap;

import org.reactivestreams.Subscription;

public class StoreVerifyPresenter {
    IStoreVerifyView mView;

    public StoreVerifyPresenter(IStoreVerifyView mView) {
        this.mView = mView;
    }

    /**
     * The arguments are sent under the server field names certName, certNo and metaInfo without
     * any local checks.
     */
    public void authFaceRealName(String name, String idCard, String info) {
        mView.showDialog();
        HashMap<String, Object> objectMap = new HashMap<>();
        objectMap.put("certName", name);
        objectMap.put("certNo", idCard);
        objectMap.put("metaInfo", info);
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/user/certification/realName", objectMap).compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mView.hideDialog();
                // The body is read as a boolean, and the view receives true or false to decide
                // what to show next.
                boolean aBoolean = jsonObject.getBoolean("body");
                mView.authFaceRealNameBack(aBoolean);
            }

            @Override
            public void onError(int code, String msg) {
                // On error the toast comes before the dialog is hidden, the reverse of the order
                // on the success path.
                mView.toast(msg);
                mView.hideDialog();
            }

            @Override
            public void getSubscription(Subscription subscription) {
            }
        });

    }

    /**
     * The result goes to the view's checkIdCard callback, which shares this method's name but only
     * receives the boolean.
     */
    public void checkIdCard(String idCard) {
        mView.showDialog();
        HashMap<String, Object> objectMap = new HashMap<>();
        objectMap.put("idCard", idCard);

        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/user/check/idCard", objectMap).compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mView.hideDialog();
                boolean aBoolean = jsonObject.getBoolean("body");
                mView.checkIdCard(aBoolean);
            }

            @Override
            public void onError(int code, String msg) {
                mView.toast(msg);
                mView.hideDialog();
            }

            @Override
            public void getSubscription(Subscription subscription) {
            }
        });

    }

    /**
     * The token is sent as verificationToken, and the boolean result reaches certificationBack.
     */
    public void certification(String token) {
        mView.showDialog();
        HashMap<String, Object> objectMap = new HashMap<>();
        objectMap.put("verificationToken", token);
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/user/certification", objectMap).compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mView.hideDialog();
                boolean aBoolean = jsonObject.getBoolean("body");
                mView.certificationBack(aBoolean);
            }

            @Override
            public void onError(int code, String msg) {
                mView.toast(msg);
                mView.hideDialog();
            }

            @Override
            public void getSubscription(Subscription subscription) {
            }
        });
    }
}
