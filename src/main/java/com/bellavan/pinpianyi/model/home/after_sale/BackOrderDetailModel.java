/*
 * Drives the after-sale order detail screen: it loads one order's detail and lets the user cancel
 * or confirm that order. Each method fills an identifier into a fixed path template with
 * String.format, sends one request, and calls the matching IBackOrderDetailPresenter success
 * method. Every failure goes to respondError. The subscription is stored in a shared field, but no
 * method returns it.
 */
package com.bellavan.pinpianyi.model.home.after_sale;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.home.BackOrderDetailBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.presenter.home.after_sale.IBackOrderDetailPresenter;

import org.reactivestreams.Subscription;

public class BackOrderDetailModel {
    /**
     * Holds the subscription of whichever of the three requests reported one last; nothing in the
     * class reads it.
     */
    private Subscription mSubscription;
    private IBackOrderDetailPresenter mPresenter;

    public BackOrderDetailModel(IBackOrderDetailPresenter presenter) {
        this.mPresenter = presenter;
    }

    //获取售后单明细数据
    public void getAfterSaleDetail(String refVsl) {
        // refVsl fills the single placeholder; for example, "R9" requests
        // /ppy-mall/afterSale/R9/detail.
        NewRetrofitManager.getInstance().getNullParam(String.format("/ppy-mall/afterSale/%s/detail", refVsl))
                .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject json) {
                // Requires the body to be a JSON object, which is serialized and mapped onto
                // BackOrderDetailBean.
                BackOrderDetailBean bean = JSONObject.parseObject(json.getJSONObject("body").toJSONString(), BackOrderDetailBean.class);
                mPresenter.getAfterSaleDetailOk(bean);
            }

            @Override
            public void onError(int code, String errorMsg) {
                mPresenter.respondError(errorMsg);
            }

            @Override
            public void getSubscription(Subscription subscription) {
                mSubscription = subscription;
            }
        });
    }


    //撤销申请、取消申请
    public void cancelOrder(String subOrderCode) {
        // Cancelling goes through putNoParamReq while confirming uses postNoParamsData, so the two
        // actions call different manager methods with the same kind of path.
        NewRetrofitManager.getInstance().putNoParamReq(String.format("/ppy-mall/afterSale/%s/cancel", subOrderCode))
                .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject json) {
                // The success callbacks for cancel and confirm carry no data; the presenter learns
                // only that the request succeeded.
                mPresenter.cancelOrderOk();
            }

            @Override
            public void onError(int code, String errorMsg) {
                mPresenter.respondError(errorMsg);
            }

            @Override
            public void getSubscription(Subscription subscription) {
                mSubscription = subscription;
            }
        });
    }


    //用户确认售后单
    public void confirmOrder(String subOrderCode) {
        NewRetrofitManager.getInstance().postNoParamsData(String.format("/ppy-mall/afterSale/%s/confirm", subOrderCode))
                .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject json) {
                mPresenter.confirmOrderOk();
            }

            @Override
            public void onError(int code, String errorMsg) {
                mPresenter.respondError(errorMsg);
            }

            @Override
            public void getSubscription(Subscription subscription) {
                mSubscription = subscription;
            }
        });
    }
}
