/*
 * Requests the verification QR image link with a parameterless GET and returns the raw body string
 * to an IDownLoadQrImageView, wrapping the call in showDialog and hideDialog.
 */
package com.bellavan.pinpianyi.view.home.coupon.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import org.reactivestreams.Subscription;

public class DownLoadQrImagePresenter {

    IDownLoadQrImageView mView;

    public DownLoadQrImagePresenter(IDownLoadQrImageView baseView) {
        this.mView = baseView;
    }

    /**
     * 获取核查图片链接
     *
     */
    public void preferentialQrcode() {
        mView.showDialog();
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/consumer/preferential/qrcode")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mView.hideDialog();
                        // The whole body value is taken as a string, so the view receives the link
                        // text without further parsing.
                        String body = jsonObject.getString("body");
                        mView.preferentialQrcodeBack(body);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        // Unlike the success path, failure toasts first and hides the dialog
                        // after, and the view's error callback is not called.
                        mView.toast(errorMsg);
                        mView.hideDialog();
                    }
                });
    }
}
