/*
 * Mediates between the detail view and the model. Each call shows the loading dialog, starts a
 * request and routes the subscriber callbacks back to the view. Detail responses are parsed from
 * their "body" string into a RedeemDetailBean. A cancel reports only success or failure as a
 * boolean.
 */
package com.bellavan.pinpianyi.view.redeem.detail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;

import java.util.HashMap;

import org.reactivestreams.Subscription;

public class RedeemDetailPresenter implements IRedeemDetailContract.IPresenter {
    private IRedeemDetailContract.IView mView;
    private RedeemDetailModel model;
    /**
     * One map is reused for every detail request, so each call overwrites the single
     * "exchangeOrderNo" entry.
     */
    private HashMap hashMap;

    public RedeemDetailPresenter(IRedeemDetailContract.IView view) {
        mView = view;
        model = new RedeemDetailModel();
        hashMap = new HashMap();
    }

    @Override
    public void getDetail(String orderNo) {
        mView.showDialog();
        hashMap.put("exchangeOrderNo",orderNo);
        model.getDetail(hashMap, new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject res) {
                RedeemDetailBean bean= JSON.parseObject(res.getString("body"),RedeemDetailBean.class);
                mView.loadData(bean);
            }

            @Override
            public void onError(int code, String msg) {
                // The server message is shown to the user as a toast by the view.
                mView.error(msg);
            }

            @Override
            public void onComplete() {
                if(mView!=null){
                    mView.hideDialog();
                }
            }

            @Override
            public void getSubscription(Subscription s) {

            }
        });
    }

    @Override
    public void cancelRedeem(String orderNo) {
        mView.showDialog();
        model.cancelRedeem(orderNo, new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject res) {
                mView.cancelRedeem(true);
            }

            @Override
            public void onError(int code, String msg) {
                // Unlike the detail path, the code and message are dropped here; the view only
                // learns that the cancel failed.
                mView.cancelRedeem(false);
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
    public void respondDataFail(String msg) {
    }

    @Override
    public void respondError(String msg) {

    }
}
