/*
 * Serves two independent requests with one presenter and one stored subscription: the goods search
 * and a combo's detail. Each runs through TransformUtils (io pool, then main thread) and
 * NewBaseSubscriber, whose onSuccess gets the whole answer. The body is parsed here and the typed
 * result handed to the presenter. Both failures go to the same respondGoodsFail, so that call
 * alone does not show which request failed.
 */
package com.bellavan.pinpianyi.model.dutch;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.purchase.ComboShopBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

/**
 * Goods list of a category (paged, sorted, filtered by brand and origin) and the detail of a combo.
 */
public class DutchListModel {
    private IDutchListPresenter mPresenter;
    /**
     * Shared by both requests, so a later call overwrites the subscription stored by an earlier
     * one.
     */
    private Subscription mSubscription;

    public DutchListModel(IDutchListPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * @param map pageNum, pageSize, goodsCategory, sortType, brandId, originType as the caller sets them
     */
    public Subscription requestDutchData(Map<String, Object> map) {
        // The map is sent as the caller built it; paging and filters are not checked or defaulted
        // here.
        NewRetrofitManager.getInstance().getData("/ppy-mall/search/goods", map)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // Two-level read: the body string is parsed as an object, then its
                        // pageData array becomes NewGoodsList, so {"body":{"pageData":[...]}}
                        // yields that page's goods.
                        List<NewGoodsList> list = JSONObject.parseArray(JSONObject.parseObject(result.getString("body")).getString("pageData"), NewGoodsList.class);
                        mPresenter.respondDutchListDataSuccess(list);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mPresenter.respondGoodsFail(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }

    public Subscription reuestCombosDetail(String comboId) {
        // The combo id goes through the same detail call as goods, only with the combo path.
        NewRetrofitManager.getInstance().getGoodsDetailData("/ppy-mall/shopping/combo", comboId)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // Here the body is a single object, read whole into ComboShopBean with no
                        // paging wrapper.
                        ComboShopBean bean = JSONObject.parseObject(result.getString("body"), ComboShopBean.class);
                        mPresenter.respondComboDetailSuccess(bean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Same failure callback as the search, with the code dropped.
                        mPresenter.respondGoodsFail(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }
}
