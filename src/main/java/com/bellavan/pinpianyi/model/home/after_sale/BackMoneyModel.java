/*
 * Backs the refund-only after-sale screen. It fetches the goods that may be returned for an order,
 * and it submits an after-sale request built by the caller. Both calls report to an
 * IBackMoneyPresenter and pass failures to respondError. Both return the shared subscription
 * field, which holds whichever subscription was reported most recently.
 */
package com.bellavan.pinpianyi.model.home.after_sale;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.home.ApplyAftersaleGoodsBean;
import com.bellavan.pinpianyi.bean.home.CreateAfterSaleOrderBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.presenter.home.after_sale.IBackMoneyPresenter;

import org.reactivestreams.Subscription;

public class BackMoneyModel {
    private Subscription mSubscription;
    private IBackMoneyPresenter mPresenter;

    public BackMoneyModel(IBackMoneyPresenter presenter) {
        this.mPresenter = presenter;
    }


    //获取仅退款页面数据商品数据
    public Subscription getApplyAftersaleGoods(String billRefCodeVsl, String code) {
        // Both arguments are placed into the path as they are and in that order, and the request
        // is posted with no body. For example, "A1" and "B2" give
        // /ppy-mall/afterSale/A1/B2/applyAftersaleGoods.
        NewRetrofitManager.getInstance().postNoParamsData(String.format("/ppy-mall/afterSale/%s/%s/applyAftersaleGoods", billRefCodeVsl, code))
                .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // The body object is serialized, mapped onto ApplyAftersaleGoodsBean, and
                        // forwarded without a null check.
                        ApplyAftersaleGoodsBean applyAftersaleGoodsBean = JSONObject.parseObject(json.getJSONObject("body").toJSONString(), ApplyAftersaleGoodsBean.class);
                        mPresenter.getApplyAftersaleGoodsOk(applyAftersaleGoodsBean);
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
        return mSubscription;
    }


    //提交售后创建
    public Subscription createAfterSale(CreateAfterSaleOrderBean bean) {
        // The whole CreateAfterSaleOrderBean is handed to postParamsData as the request data.
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/afterSale/create", bean)
                .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // The body is read as a Long and joined with an empty string, so 1024
                        // becomes "1024", while a missing body reaches the presenter as the text
                        // "null".
                        mPresenter.createAfterSaleOk(json.getLong("body") + "");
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
        return mSubscription;
    }
}
