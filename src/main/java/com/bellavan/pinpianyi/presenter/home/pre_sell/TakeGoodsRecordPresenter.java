/*
 * Loads the pick-up history of one pre-sale order. getOrdersRecord puts the order number in the
 * URL path and opens the view's dialog. On success it parses the response's "body" object into a
 * TakeOrderRecordBean for getOrdersRecordOk. Both callbacks close the dialog first, and failures
 * are passed to view.error.
 */
package com.bellavan.pinpianyi.presenter.home.pre_sell;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.pre_sell.TakeOrderRecordBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import org.reactivestreams.Subscription;

/**
 * 预售提货记录
 */
public class TakeGoodsRecordPresenter {
    ITakeGoodsRecordView mView;

    public TakeGoodsRecordPresenter(ITakeGoodsRecordView mITakeGoodsView) {
        this.mView = mITakeGoodsView;
    }


    /**
     * 提货记录
     * @param preSellOrderNo
     */
    public void getOrdersRecord(String preSellOrderNo) {
        mView.showDialog();
        NewRetrofitManager.getInstance()
                .getNullParam(String.format("/ppy-mall/pre/sell/orders/record/%s", preSellOrderNo))
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject o) {
                        mView.hideDialog();
                        TakeOrderRecordBean bean = JSONObject.parseObject(o.getJSONObject("body").toString(), TakeOrderRecordBean.class);
                        mView.getOrdersRecordOk(bean);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        mView.hideDialog();
                        mView.error(message);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });

    }
}
