/*
 * Issues the goods-search and guess-you-like requests and turns each JSON reply into bean lists
 * for an ISearchModel receiver. Each request runs through TransformUtils.flowableSchedulers and a
 * NewBaseSubscriber. Its onSuccess parses the body string, its onError forwards the message to
 * respondError, and its getSubscription stores the handle in the one shared mSubscription field.
 */
package com.bellavan.pinpianyi.model.search;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.home.BrandList;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.List;

import org.reactivestreams.Subscription;

public class SearchModel {
    /**
     * Receiver for every callback; set once in the constructor and never replaced.
     */
    private ISearchModel iSearchModel;
    public SearchModel(ISearchModel iSearchModel) {
        this.iSearchModel = iSearchModel;
    }

    /**
     * Shared by both request methods, so each getSubscription call overwrites the handle from the
     * previous request; each method returns whatever it holds when subscribe returns.
     */
    private Subscription mSubscription;

    /**
     * pageNo and sortType are final because the anonymous subscriber reads them to decide whether
     * to report brands.
     */
    public Subscription requestSearchData(final int pageNo, int pageSize, String keyWord, String categoryCode, String brandID, final int sortType, Integer type) {
        NewRetrofitManager.getInstance().getSearchGoodsName("/ppy-mall/search/goods", pageNo, pageSize, keyWord, categoryCode, brandID, sortType, type)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {

                    @Override
                    public void onSuccess(JSONObject response) {
                        JSONObject body = JSONObject.parseObject(response.getString("body"));
                        JSONArray pageData = body.getJSONArray("pageData");
                        // Brands are reported only for the first page in sort type 0; for example,
                        // pageNo 2 with sortType 0, or pageNo 1 with sortType 3, skips
                        // respondBrandDataSuccess.
                        if (pageNo == 1 && sortType == 0) {
                            JSONArray brandArray = body.getJSONArray("brandList");
                            // A reply without brandList sends no brand callback at all.
                            if (brandArray != null) {
                                List<BrandList> brandList = JSONObject.parseArray(brandArray.toJSONString(),BrandList.class);
                                iSearchModel.respondBrandDataSuccess(brandList);
                            }
                        }
                        List<NewGoodsList> goodsList = JSONObject.parseArray(pageData.toJSONString(), NewGoodsList.class);
                        // The receiver gets null when parsing yields no list, so it must accept a
                        // null goods list.
                        if (goodsList != null) {
                            iSearchModel.respondSearchDataSuccess(goodsList);
                        } else {
                            iSearchModel.respondSearchDataSuccess(null);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        iSearchModel.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }

    /**
     * 猜你喜欢
     */
    public Subscription reqLikeDataList(int pageNo, int pageSize){
        NewRetrofitManager.getInstance().getGoodsListData("/ppy-mall/search/goods/guess", pageNo, pageSize)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {

                    @Override
                    public void onSuccess(JSONObject response) {
                        String body = response.getString("body");
                        JSONObject jsonObject = JSON.parseObject(body);

                        // TextUtils.isEmpty is true for a null or zero-length string, so
                        // respondLikeData is called only when the reply carries a non-empty body
                        // string.
                        if(!TextUtils.isEmpty(body)){
                            JSONArray pageData = jsonObject.getJSONArray("pageData");
                            List<NewGoodsList> goodsList = JSONObject.parseArray(pageData.toJSONString(), NewGoodsList.class);
                            iSearchModel.respondLikeData(goodsList);

                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        iSearchModel.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }
}
