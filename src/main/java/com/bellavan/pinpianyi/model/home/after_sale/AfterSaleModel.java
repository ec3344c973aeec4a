/*
 * Loads after-sale data for a list screen and reports it to an IAfterSaleListPresenter: the paged
 * order list, the rule text, and the count of orders awaiting confirmation. Each method issues one
 * request with a fixed path, applies the shared schedulers transform, and forwards the body or the
 * error message to the presenter. All three store their subscription in the same field, but only
 * getPageData returns it.
 */
package com.bellavan.pinpianyi.model.home.after_sale;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.home.AfterSaleBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.presenter.home.after_sale.IAfterSaleListPresenter;

import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class AfterSaleModel {
    /**
     * Overwritten by whichever of the three requests reports its subscription last.
     */
    private Subscription mSubscription;
    private IAfterSaleListPresenter mPresenter;

    public AfterSaleModel(IAfterSaleListPresenter presenter) {
        this.mPresenter = presenter;
    }

    //加载列表数据
    public Subscription getPageData(Map<String, Object> params) {
        // The params map is passed unchanged to getData, so paging and filter keys come from the
        // caller.
        NewRetrofitManager.getInstance().getData("/ppy-mall/afterSale/orderApplyList", params)
                .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // Here the body is read as a JSONObject rather than as text, and the list
                        // is taken from its pageData array.
                        JSONArray jArray = json.getJSONObject("body").getJSONArray("pageData");
                        List<AfterSaleBean> list = null;
                        // With no pageData array the list stays null and getPageDataOk still runs,
                        // so the presenter receives either null or a parsed list.
                        if (jArray != null)
                            list = JSONObject.parseArray(jArray.toJSONString(), AfterSaleBean.class);
                        mPresenter.getPageDataOk(list);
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


    /**
     * 售后规则
     */
    public void queryAftersaleRule(){
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/afterSale/aftersaleRule")
                .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject json) {

                // The rule is passed on as the raw body string, and any formatting is left to the
                // presenter.
                mPresenter.getAftersaleRuleOk(json.getString("body"));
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

    /**
     * 查询待确认的售后单数量
     */
    public void getConfirmNum() {
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/afterSale/unConfirmNum")
                .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject json) {
                // The count arrives as a string; for example, a body of 3 is forwarded as "3".
                mPresenter.onConfirmNumber(json.getString("body"));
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
