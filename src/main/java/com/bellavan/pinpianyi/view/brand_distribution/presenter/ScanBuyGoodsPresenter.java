/*
 * Fetches the info of one preferential item with a GET on a path built from its id. It passes the
 * parsed ScanBuyInfoBean to a ScanBuyGoodsView and toasts the response text on error.
 */
package com.bellavan.pinpianyi.view.brand_distribution.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.brand_distribution.bean.ScanBuyInfoBean;

import org.reactivestreams.Subscription;

public class ScanBuyGoodsPresenter {
    ScanBuyGoodsView mView;

    public ScanBuyGoodsPresenter(ScanBuyGoodsView view){
        mView = view;
    }

    /**
     * With isRefresh true the loading dialog is not shown, yet both callbacks still call
     * hideDialog, so the view's hideDialog must work when no dialog is open.
     */
    public void getScanBuyInfo(String id, boolean isRefresh){
        if(!isRefresh){
            mView.showDialog();
        }
        // An id of "5" gives /ppy-mall/consumer/preferential/5; the request carries no query
        // parameters.
        NewRetrofitManager.getInstance().getNullParam(String.format("/ppy-mall/consumer/preferential/%s",id))
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mView.hideDialog();
                        ScanBuyInfoBean scanBuyInfoBean = JSONObject.parseObject(jsonObject.getString("body"),ScanBuyInfoBean.class);
                        mView.getScanBuyInfoBack(scanBuyInfoBean);
                    }

                    @Override
                    public void onError(int code, String response) {
                        mView.hideDialog();
                        mView.toast(response);
                    }
                });
    }
}
