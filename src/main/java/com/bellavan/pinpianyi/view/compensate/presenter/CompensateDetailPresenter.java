/*
 * Serves the screen for a single compensation record through CompensateDetailView: detail fetches
 * the record and cancel asks the server to cancel it. Both methods put the record id into the URL
 * path rather than the parameters. Both show the view's dialog first and hide it in their success
 * and error callbacks before reporting to the view.
 */
package com.bellavan.pinpianyi.view.compensate.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.compensate.bean.CompensateDetailBean;

import java.util.HashMap;

import org.reactivestreams.Subscription;

public class CompensateDetailPresenter {

    CompensateDetailView mView;

    public CompensateDetailPresenter(CompensateDetailView mView) {
        this.mView = mView;
    }

    public void detail(String id) {
        mView.showDialog();
        // String.format inserts id into the path, so id "88" gives
        // /ppy-mall/carefreeBuy/88/detail, and the request carries no parameters.
        NewRetrofitManager.getInstance().getNullParam(String.format("/ppy-mall/carefreeBuy/%s/detail", id))
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mView.hideDialog();
                CompensateDetailBean data = JSONObject.parseObject(jsonObject.getString("body"), CompensateDetailBean.class);
                mView.detailBack(data);
            }

            @Override
            public void onError(int code, String errorMsg) {
                mView.hideDialog();
                mView.error(errorMsg);

            }

            @Override
            public void getSubscription(Subscription s) {

            }
        });
    }

    public void cancel(String id) {
        mView.showDialog();
        // The POST sends an empty map because the id is already in the path; on success the
        // response body is ignored and only cancelBack is called.
        NewRetrofitManager.getInstance().postParamsData(String.format("/ppy-mall/carefreeBuy/%s/cancel", id), new HashMap<>())
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mView.hideDialog();
                mView.cancelBack();
            }

            @Override
            public void onError(int code, String errorMsg) {
                mView.hideDialog();
                mView.error(errorMsg);

            }

            @Override
            public void getSubscription(Subscription s) {

            }
        });
    }
}
