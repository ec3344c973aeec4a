/*
 * Loads and cancels a single exchange order for the detail screen through ICashPrizeDetailView.
 * Both requests show the dialog first and hide it in either callback; errors are toasted as
 * received.
 */
package com.bellavan.pinpianyi.cash_prize.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.cash_prize.bean.CashPrizeDetailBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Subscription;

public class CashPrizeDetailPresenter {

    /**
     * View that receives results; set once in the constructor.
     */
    ICashPrizeDetailView mView;

    public CashPrizeDetailPresenter(ICashPrizeDetailView view){
        mView = view;
    }

    /**
     * Sends orderNo as exchangeOrderNo and parses the whole response body into one
     * CashPrizeDetailBean.
     */
    public void exchangeDetail(String orderNo){
        mView.showDialog();
        Map<String,Object> params = new HashMap<>();
        params.put("exchangeOrderNo",orderNo);
        NewRetrofitManager.getInstance().getData("/ppy-mall/user/exchange/detail",params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject t) {
                        mView.hideDialog();
                        CashPrizeDetailBean bean = JSONObject.parseObject(t.getString("body"),CashPrizeDetailBean.class);
                        mView.exchangeDetailOk(bean);
                    }

                    @Override
                    public void onError(int status, String error) {
                        mView.hideDialog();
                        mView.toast(error);
                    }

                    @Override
                    public void getSubscription(Subscription d) {

                    }
                });
    }

    /**
     * orderNo goes into the path rather than the parameters: for order A1 the call posts to
     * /ppy-mall/user/exchange/A1/cancel with no parameters.
     */
    public void cancelOrder(String orderNo){
        mView.showDialog();
        NewRetrofitManager.getInstance().postNoParamsData(String.format("/ppy-mall/user/exchange/%s/cancel",orderNo))
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject t) {
                        // The response body is ignored; success alone tells the view the order was
                        // cancelled.
                        mView.hideDialog();
                        mView.cancelOrderOK();
                    }

                    @Override
                    public void onError(int status, String error) {
                        mView.hideDialog();
                        mView.toast(error);
                    }

                    @Override
                    public void getSubscription(Subscription d) {

                    }
                });
    }
}
