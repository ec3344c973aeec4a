/*
 * Loads one page of goods for a compensation request. It shows the view's dialog and builds query
 * parameters from the search text, the type flag and the public paging fields. It then calls a GET
 * endpoint and hands the parsed goods list to IApplyGoodsView, or passes the error text if the
 * call fails.
 */
package com.bellavan.pinpianyi.view.compensate.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.compensate.bean.ApplyGoodsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class ApplyGoodsPresenter {
    IApplyGoodsView mView;

    public ApplyGoodsPresenter(IApplyGoodsView mView) {
        this.mView = mView;
    }

    /**
     * Both fields are read when the request is built and are never changed here, so the caller
     * sets pageNum before each call to move between pages, starting from 1.
     */
    public int pageNum= 1;
    public int pageSize= 10;

    public void queryPageCarefreeApplyGoods(int type, String goods){
        mView.showDialog();
        Map<String,Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(goods)){
            map.put("queryValue",goods);
        }
        // Type 0 maps to "10"; any other value, such as 1 or -1, maps to "01".
        map.put("queryType",type == 0?"10":"01");
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        NewRetrofitManager.getInstance().getData("/ppy-mall/carefreeBuy/queryPageCarefreeApplyGoods",map)
                .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mView.hideDialog();
                List<ApplyGoodsBean> pageData = JSONObject.parseArray(jsonObject.getJSONObject("body").getString("pageData"),ApplyGoodsBean.class);
                // An absent pageData array is replaced by an empty list so the view never receives
                // null.
                if (pageData == null){
                    pageData = new ArrayList<>();
                }
                mView.queryPageCarefreeApplyGoodsBack(pageData);
            }

            @Override
            public void onError(int code, String errorMsg) {
                mView.hideDialog();
                mView.error(errorMsg);
            }

            @Override
            public void getSubscription(Subscription s) {

            }
        });
    }
}
