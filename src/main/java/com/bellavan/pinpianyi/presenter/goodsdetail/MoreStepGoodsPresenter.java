/*
 * Fetches a page of ladder goods from the mall search endpoint and hands the parsed list to
 * IMoreStepGoodsView. The request goes through NewRetrofitManager, with schedulers applied by
 * TransformUtils. The response body arrives as a JSON string, which is parsed a second time to
 * reach its pageData array. Paging state lives in the public pageSize and pageNum fields, which a
 * caller may change between calls.
 */
package com.bellavan.pinpianyi.presenter.goodsdetail;

import android.text.TextUtils;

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
 * 阶梯商品列表
 */
public class MoreStepGoodsPresenter {

    IMoreStepGoodsView mView;

    public int pageSize = 10;
    /**
     * Starts at 0 as an int default, and nothing here advances it.
     */
    public int pageNum;
    public MoreStepGoodsPresenter(IMoreStepGoodsView mView) {
        this.mView = mView;
    }

    /**
     * 阶梯商品列表
     *
     * @param goodsName
     */
    public void ladderGoods(String goodsName) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        // An empty or null name is left out, so the request carries no goodsName key.
        if (!TextUtils.isEmpty(goodsName)) {
            map.put("goodsName", goodsName);
        }
        NewRetrofitManager.getInstance().getData("/ppy-mall/search/goods/ladderGoods", map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(com.alibaba.fastjson.JSONObject response) {
                        // body is itself a JSON string, so it needs this second parse; the list is
                        // then taken from its pageData array.
                        JSONObject json = JSONObject.parseObject(response.getString("body"));
                        String goodsList = json.getJSONArray("pageData").toJSONString();
                        List<NewGoodsList> list = JSONObject.parseArray(goodsList, NewGoodsList.class);
                        mView.ladderGoodsBack(list);
                    }

                    @Override
                    public void onError(int statusCode, String msg) {
                        mView.error(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {

                    }
                });
    }
}
