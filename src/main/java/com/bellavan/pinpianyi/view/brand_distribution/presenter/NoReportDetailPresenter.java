/*
 * Serves a detail screen with two independent requests. One posts a mainId to the participant
 * endpoint; the other loads info for an id placed in the URL path. Each shows the view's dialog
 * and closes it in both callbacks. It then either passes on the parsed body or toasts the error
 * text. The two share no state, so they can be called in either order.
 */
package com.bellavan.pinpianyi.view.brand_distribution.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.brand_distribution.bean.ScanCouponsBean;

import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Subscription;

public class NoReportDetailPresenter {
    NoReportDetailView mView;

    public NoReportDetailPresenter(NoReportDetailView view){
        mView = view;
    }

    public void participant(String mainId){
        mView.showDialog();
        Map<String,Object> map =new HashMap<>();
        map.put("mainId",mainId);
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/consumer/preferential/participant",map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mView.hideDialog();
                        // The body is read as a boolean and passed straight to participantOk. It
                        // must be present, because fastjson returns a Boolean that is unboxed
                        // here, and a missing value cannot be unboxed.
                        boolean body = jsonObject.getBoolean("body");
                        mView.participantOk(body);
                    }

                    @Override
                    public void onError(int code, String response) {
                        mView.hideDialog();
                        mView.toast(response);
                    }
                });
    }

    public void preferentialInfo(String id){
        mView.showDialog();
        // String.format places the id in the path, so id "12" yields
        // /ppy-mall/consumer/preferential/12/info; a null id becomes the text "null".
        NewRetrofitManager.getInstance().postNoParamsData(String.format("/ppy-mall/consumer/preferential/%s/info",id))
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mView.hideDialog();
                        ScanCouponsBean scanCouponsBean = JSONObject.parseObject(jsonObject.getString("body"), ScanCouponsBean.class);
                        mView.preferentialInfoBack(scanCouponsBean);
                    }

                    @Override
                    public void onError(int code, String response) {
                        mView.hideDialog();
                        mView.toast(response);
                    }
                });
    }
}
