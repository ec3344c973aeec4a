/*
 * Fetches the logistics records of one order and hands them to an ILogisticsView. getLogisticsInfo
 * puts the order number into the request path, runs the request through the shared scheduler
 * transform, and parses the response's "body" field as a list of LogisticsBean. Request errors go
 * to the view's error method, while the IBasePresenter callbacks respondDataFail and respondError
 * hide the dialog and toast the message.
 */
package com.bellavan.pinpianyi.presenter.order;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.order.LogisticsBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.List;

import org.reactivestreams.Subscription;

public class LogisticsPresenter implements IBasePresenter {

    ILogisticsView mView;

    public LogisticsPresenter(ILogisticsView view) {
        this.mView = view;
    }

    @Override
    public void respondDataFail(String msg) {
        mView.hideDialog();
        mView.toast(msg);
    }

    @Override
    public void respondError(String msg) {
        mView.hideDialog();
        mView.toast(msg);
    }

    /**
     * String.format inserts the order number as is, so a null orderNo becomes the text "null" in
     * the path.
     */
    public void getLogisticsInfo(String orderNo) {
        NewRetrofitManager.getInstance().getNullParam(String
                .format("/ppy-mall/orders/%s/logistics", orderNo))
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject o) {
                        // The view receives whatever parseArray produces for the body text; there
                        // is no null or empty check here.
                        List<LogisticsBean> logisticsList = JSONObject.parseArray(o.getString("body"), LogisticsBean.class);
                        mView.getLogisticsInfoOk(logisticsList);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.error(msg);
                    }

                    // The subscription is ignored, so this presenter holds nothing it could use to
                    // cancel the request.
                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }


}
