/*
 * Both public request methods build a query map and pass it to one shared request to
 * /ppy-mall/search/goods. The reply's body.pageData is parsed into goods and handed to the
 * presenter. A missing body or page gives respondDataNull with the reply's msg, and a failed
 * request gives respondDataFail. Every request's subscriber writes the one mSubscription field,
 * and request returns that field's value after subscribing.
 */
package com.bellavan.pinpianyi.model.dutch;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

/**
 * Paged goods of a tag or of a category (with the page's source and an optional brand).
 */
public class SpellGoodsModelImpl {
    private SpellGoodsModel mPresenter;
    private Subscription mSubscription;

    public SpellGoodsModelImpl(SpellGoodsModel presenter) {
        this.mPresenter = presenter;
    }

    public Subscription requestTagData(int pageNum, int pageSize, String tagId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("tagId", tagId);
        return request(map);
    }

    public Subscription requestCategoryData(int pageNum, int pageSize, String categoryId, int source, Integer brandId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("goodsCategory", categoryId);
        map.put("source", source);
        // brandId is optional: when null the key is left out of the query entirely rather than
        // sent empty.
        if (brandId != null) {
            map.put("brandId", brandId);
        }
        return request(map);
    }

    private Subscription request(Map<String, Object> map) {
        NewRetrofitManager.getInstance().getData("/ppy-mall/search/goods", map)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        JSONObject body = JSONObject.parseObject(result.getString("body"));
                        // A null body or an absent pageData gives a null list; an empty JSON array
                        // gives an empty list, which still goes to respondGoodsData.
                        List<NewGoodsList> list = body == null ? null : JSONObject.parseArray(body.getString("pageData"), NewGoodsList.class);
                        if (list == null) {
                            // The message is read from the top-level reply, not from body.
                            mPresenter.respondDataNull(result.getString("msg"));
                        } else {
                            mPresenter.respondGoodsData(list);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mPresenter.respondDataFail(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {
                        mSubscription = subscription;
                    }
                });
        return mSubscription;
    }
}
