/*
 * Loads the detail of one preferential item by id and hands the parsed ScanActivityDetailBean to a
 * ScanActivityDetailView. The dialog shown at the start is closed on both success and error, and
 * errors are toasted.
 */
package com.bellavan.pinpianyi.view.brand_distribution.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.brand_distribution.bean.ScanActivityDetailBean;

import org.reactivestreams.Subscription;

public class ScanActivityDetailPresenter {
    ScanActivityDetailView mView;

    public ScanActivityDetailPresenter(ScanActivityDetailView view){
        mView = view;
    }

    public void preferentialDetail(String preferentialId){
        mView.showDialog();
        // The id is formatted into the path, so "7" becomes
        // /ppy-mall/consumer/preferential/7/detail, and the call is made without a parameter map.
        NewRetrofitManager.getInstance().postNoParamsData(String.format("/ppy-mall/consumer/preferential/%s/detail",preferentialId))
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mView.hideDialog();
                        // The body is parsed as one object; nothing else from the response is
                        // kept.
                        ScanActivityDetailBean scanActivityDetailBean = JSONObject.parseObject(jsonObject.getString("body"),ScanActivityDetailBean.class);
                        mView.preferentialDetailBack(scanActivityDetailBean);
                    }

                    @Override
                    public void onError(int code, String response) {
                        mView.hideDialog();
                        mView.toast(response);
                    }
                });
    }
}
