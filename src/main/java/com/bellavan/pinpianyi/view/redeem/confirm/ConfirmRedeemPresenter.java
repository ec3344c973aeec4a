/*
 * Stands between the confirm screen and ConfirmRedeemModel, turning view calls into requests and
 * the responses back into view callbacks. Both requests show the loading dialog first and hide it
 * in onComplete. A voucher upload passes the response's body string to loadPic, where the view
 * keeps it for submission. A redemption sends the goods and the image list under two map keys and
 * reports the outcome through redeemResult.
 */
package com.bellavan.pinpianyi.view.redeem.confirm;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.view.redeem.RedeemGoodBean;

import java.util.HashMap;
import java.util.List;

import org.reactivestreams.Subscription;

public class ConfirmRedeemPresenter implements IConfirmContract.IPresenter {

    private IConfirmContract.IModel mModel;
    private IConfirmContract.IView mView;

    public ConfirmRedeemPresenter(IConfirmContract.IView view) {
        mView = view;
        mModel = new ConfirmRedeemModel();
    }

    @Override
    public void respondDataFail(String msg) {

    }

    @Override
    public void respondError(String msg) {

    }

    @Override
    public void uploadPic(String path) {
        mView.showDialog();
        mModel.uploadPic(path, new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject model) {
                // This body value is what the view later submits inside exchangeVouchersPic.
                String path = model.getString("body");
                mView.loadPic(path);
                mView.toast("上传成功");
            }

            @Override
            public void onError(int code, String error) {
                mView.toast("上传失败");
            }

            @Override
            public void onComplete() {
                mView.hideDialog();
            }

            @Override
            public void getSubscription(Subscription s) {

            }
        });
    }

    @Override
    public void upload(List<RedeemGoodBean> goods, List<String> imgArray) {
        mView.showDialog();
        HashMap map = new HashMap();
        // The keys are the request's field names; the goods go in as the bean list itself.
        map.put("exchangeVouchersPic", imgArray);// 凭证照片
        map.put("shopExchangeOrderParams", goods);
        mModel.upload(map, new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject model) {
                mView.redeemResult(true);
            }

            @Override
            public void onError(int code, String error) {
                // The dialog is hidden before the failure is reported, so the failure toast
                // appears without the loading dialog.
                mView.hideDialog();
                mView.redeemResult(false);
            }

            @Override
            public void onComplete() {
                mView.hideDialog();
            }

            @Override
            public void getSubscription(Subscription s) {

            }
        });
    }

}
