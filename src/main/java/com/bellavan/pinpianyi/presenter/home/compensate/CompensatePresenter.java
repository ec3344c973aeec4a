/*
 * Loads the compensation rule list with one parameterless request and passes it to an
 * ICompensateView. showDialog is called before the request and hideDialog on both outcomes, and
 * errors are shown with toast.
 */
package com.bellavan.pinpianyi.presenter.home.compensate;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.home.CompensateRuleBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.List;

import org.reactivestreams.Subscription;

public class CompensatePresenter {

     ICompensateView mView;

    public CompensatePresenter(ICompensateView view) {
        this.mView = view;
    }

    public void queryCompensateRuleList() {
        mView.showDialog();
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/carefreeBuy/queryCompensateRuleList")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject json) {
                        mView.hideDialog();
                        // Here body itself is the JSON array, unlike the paged endpoints, where
                        // the rows sit under body.pageData.
                        List<CompensateRuleBean> list = JSONObject.parseArray(json.getString("body"), CompensateRuleBean.class);
                        mView.queryCompensateRuleListBack(list);
                    }

                    @Override
                    public void onError(int errorType, String msg) {
                        mView.hideDialog();
                        mView.toast(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }
}
