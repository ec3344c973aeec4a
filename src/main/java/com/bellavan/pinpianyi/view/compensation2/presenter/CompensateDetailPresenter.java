/*
 * Loads the detail of one claim by its claim number and hands it to CompensateDetailView. The
 * request sends claimNo as a parameter through getData and runs inside the loading dialog. The
 * body is parsed into a single CompensateDetailBean.
 */
package com.bellavan.pinpianyi.view.compensation2.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateDetailBean;

import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Subscription;

public class CompensateDetailPresenter {
    CompensateDetailView mView;

    public CompensateDetailPresenter(CompensateDetailView view) {
        this.mView = view;
    }

    /**
     * 根据申请单号查询变质案申请详情（含商品信息、金额明细、关联订单、进度状态）
     */
    public void getOverdueClaimDetail(String claimNo) {
        // claimNo is not checked, so a null or blank number is still sent.
        mView.showDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("claimNo", claimNo);
        NewRetrofitManager.getInstance()
                .getData("/ppy-mall/overdueClaim/detail", param)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        mView.hideDialog();
                        // parseObject is called through JSONArray but returns one object, not a
                        // list.
                        CompensateDetailBean body = JSONArray.parseObject(result.getString("body"), CompensateDetailBean.class);
                        mView.getOverdueClaimDetailBack(body);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // A failure hides the dialog, then passes the message to both error() and
                        // toast().
                        mView.hideDialog();
                        mView.error(errorMessage);
                        mView.toast(errorMessage);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }
}
