/*
 * Uploads a drawn signature image and submits the contract signing form for SignNameView.
 * updateName encodes the bitmap as base64, sends it, and hands the body string to upPhotoSuccess.
 * fillContractSign sends the shop and rule details together with a signature image value, and
 * reports fillContractSignOk on success. Both requests show the loading dialog before sending.
 */
package com.bellavan.pinpianyi.view.sign.presenter;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.image.BitmapUtils;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Subscription;

public class SignNamePresenter {

    SignNameView mView;

    public SignNamePresenter(SignNameView iView) {
        this.mView = iView;
    }

    /**
     * The bitmap is encoded before the dialog is shown, so encoding time passes without the
     * dialog. This request uses postSignBefore rather than postParamsData, and its body is passed
     * on as a plain string.
     */
    public void updateName(Bitmap bitmapEncodeImage) {
        String bitmapToBase64 = BitmapUtils.bitmapToBase64(bitmapEncodeImage);
        Map map = new HashMap();
        map.put("fileBase64Data", bitmapToBase64);
        mView.showDialog();
        NewRetrofitManager.getInstance().postSignBefore("/ppy-mall/user/photo", map).compose(TransformUtils.flowableSchedulers()).
                subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {
                    }

                    @Override
                    public void onSuccess(JSONObject t) {
                        mView.hideDialog();
                        String data = t.getString("body");
                        mView.upPhotoSuccess(data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // On failure the message goes to error first, and only then is the dialog
                        // hidden.
                        mView.error(errorMsg);
                        mView.hideDialog();
                    }
                });
    }


    /**
     * Sends all six arguments as request fields, with upSignUlr under the key signNameImage and
     * signType unchanged. On success the response body is not read; only fillContractSignOk is
     * called.
     */
    public void fillContractSign(String shopName, String shopAddress, String effectiveStartTime,
                                 int ruleId, int signType, String upSignUlr) {
        mView.showDialog();
        Map map = new HashMap();
        map.put("effectiveStartTime", effectiveStartTime);
        map.put("ruleId", ruleId);
        map.put("shopAddress", shopAddress);
        map.put("shopName", shopName);
        map.put("signNameImage", upSignUlr);
        map.put("signType", signType);
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/user/contract/fillContractSign", map).compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject t) {
                        mView.fillContractSignOk();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mView.hideDialog();
                        mView.toast(errorMsg);
                    }
                });
    }
}
