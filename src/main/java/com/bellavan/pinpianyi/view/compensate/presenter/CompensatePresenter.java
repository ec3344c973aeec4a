/*
 * Fetches the compensation rule list without parameters. It shows the view's dialog, calls a GET
 * endpoint and, on success, parses the body array into rule beans for ICompensateView. On failure
 * it passes the error text instead, and it hides the dialog in both cases.
 */
package com.bellavan.pinpianyi.view.compensate.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.compensate.bean.CompensateRuleBean;

import java.util.List;

import org.reactivestreams.Subscription;

public class CompensatePresenter {

    ICompensateView mView;

    public CompensatePresenter(ICompensateView mView) {
        this.mView = mView;
    }

    public void queryCompensateRuleList(){
        mView.showDialog();
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/carefreeBuy/queryCompensateRuleList")
                .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mView.hideDialog();
                // The body is read directly as an array, with no pageData wrapper and no null
                // replacement, so the view gets whatever parseArray returns.
                List<CompensateRuleBean> ruleList = JSONObject.parseArray(jsonObject.getString("body"),CompensateRuleBean.class);
                mView.queryCompensateRuleListBack(ruleList);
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
