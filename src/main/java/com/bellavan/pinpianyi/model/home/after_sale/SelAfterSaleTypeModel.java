/*
 * Asks the server whether after-sale requests are already in progress and passes the result to an
 * ISelAfterSaleTypePresenter. The caller's parameter map goes unchanged to getData, and the body
 * is mapped to a list of AfterSaleBean.BillTypeListBean. The subscription is kept in a field and
 * returned.
 */
package com.bellavan.pinpianyi.model.home.after_sale;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.home.AfterSaleBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.presenter.home.after_sale.ISelAfterSaleTypePresenter;

import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class SelAfterSaleTypeModel {
    private Subscription mSubscription;
    private ISelAfterSaleTypePresenter mPresenter;

    public SelAfterSaleTypeModel(ISelAfterSaleTypePresenter presenter) {
        this.mPresenter = presenter;
    }

    //判断是否存在处理中的售后单
    public Subscription isExistsInProcessingAfterSale(Map<String, Object> params) {
        NewRetrofitManager.getInstance().getData("/ppy-mall/afterSale/isExistsInProcessingAfterSale", params)
                .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // Unlike the paged list in AfterSaleModel, the body itself is the array,
                        // with no pageData wrapper.
                        JSONArray jArray = json.getJSONArray("body");
                        List<AfterSaleBean.BillTypeListBean> list = null;
                        // When the body is absent the list stays null and the presenter is still
                        // called, so it receives null rather than an empty list.
                        if (jArray != null)
                            list = JSONObject.parseArray(jArray.toJSONString(), AfterSaleBean.BillTypeListBean.class);
                        mPresenter.isExistsInProcessingAfterSaleOk(list);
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
