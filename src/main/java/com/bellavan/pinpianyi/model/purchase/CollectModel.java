/*
 * Loads category titles and cart goods for an ICollectPresenter. Both methods call
 * getReceptionCategoryList with their own path and the caller's parameter map, apply the
 * TransformUtils schedulers, and return the subscription captured in the shared mSubscription.
 * Category results come from a body that is itself a JSON array. Cart goods come from the pageData
 * array inside the body object. Any failure reaches respondError with its message only.
 */
package com.bellavan.pinpianyi.model.purchase;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.purchase.CollectTitleBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class CollectModel {
    private ICollectPresenter mICollectPresenter;
    /**
     * Overwritten by whichever request last reported its subscription.
     */
    private Subscription mSubscription;

    public CollectModel(ICollectPresenter mICollectPresenter) {
        this.mICollectPresenter = mICollectPresenter;
    }

    /**
     * Returns mSubscription as it stands when subscribe returns.
     */
    public Subscription requestSpellSortData(Map<String,Object> hashMap){
        NewRetrofitManager.getInstance().getReceptionCategoryList("/ppy-mall/gather/getReceptionCategoryList",hashMap)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject data) {
                JSONArray jsbody=data.getJSONArray("body");
                // The body is read directly as an array of CollectTitleBean entries. The resulting
                // list goes to respondSortData without a null check, so an empty array arrives as
                // an empty list.
                List<CollectTitleBean> bodyBanner= JSONObject.parseArray(jsbody.toJSONString(),CollectTitleBean.class);
                mICollectPresenter.respondSortData(bodyBanner);
            }
            @Override
            public void onError(int code, String msg) {
                mICollectPresenter.respondError(msg);
            }
            @Override
            public void getSubscription(Subscription s) {
                mSubscription=s;
            }
        });

        return mSubscription;
    }

    /**
     * Uses the same manager method as the category request; only the path differs, and the results
     * go to respondGoodsBack.
     */
    public Subscription getGatherCartGoods(Map<String,Object> hashMap){
        NewRetrofitManager.getInstance().getReceptionCategoryList("/ppy-mall/gather/cartGoods",hashMap)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // Here the body is parsed as an object and pageData is read from it,
                        // unlike the category response, where the body itself is the array.
                        JSONObject jsbody=JSONObject.parseObject(data.getString("body"));
                        String goodsList=jsbody.getJSONArray("pageData").toJSONString();
                        List<NewGoodsList> goodsBean=JSONObject.parseArray(goodsList,NewGoodsList.class);
                        mICollectPresenter.respondGoodsBack(goodsBean);
                    }
                    @Override
                    public void onError(int code, String msg) {
                        mICollectPresenter.respondError(msg);
                    }
                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription=s;
                    }
                });

        return mSubscription;
    }
}
