/*
 * Requests one page of CompensateApplyGoodsBean rows from the carefreeBuy apply-goods endpoint and
 * hands them to an ICanApplyGoodsView. Paging belongs to the caller, which sets pageNum before
 * each call, while the page size stays fixed at 10. Errors end in hideDialog and a toast with the
 * server message.
 */
package com.bellavan.pinpianyi.presenter.home.compensate;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.home.CompensateApplyGoodsBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class CanApplyGoodsPresenter {

     ICanApplyGoodsView mView;

     /**
      * This class reads pageNum but never changes it, so the caller increments it to load more and
      * resets it to 1 for a new search.
      */
     public int pageNum = 1;
    public CanApplyGoodsPresenter(ICanApplyGoodsView view) {
        this.mView = view;
    }

    public void queryPageCarefreeApplyGoods(String queryValue,boolean isSuborderQuery,String suborderDetailId) {
        Map<String, Object> map = new HashMap<>();
        // Null or blank filters are left out of the map rather than sent as empty strings, and
        // suborderDetailId follows the same rule.
        if (!TextUtils.isEmpty(queryValue))
            map.put("queryValue",queryValue);
        map.put("queryType",isSuborderQuery ? "01" : "10");
        if (!TextUtils.isEmpty(suborderDetailId))
            map.put("suborderDetailId",suborderDetailId);
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        NewRetrofitManager.getInstance().getData("/ppy-mall/carefreeBuy/queryPageCarefreeApplyGoods", map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject json) {
                        mView.hideDialog();
                        // A missing pageData key gives null here, and an empty string is handled
                        // the same way, so both become an empty list instead of going to
                        // parseArray.
                        String data = json.getJSONObject("body").getString("pageData");
                        if (TextUtils.isEmpty(data)){
                            mView.queryPageCarefreeApplyGoods(new ArrayList<>());
                        } else {
                            List<CompensateApplyGoodsBean> list = JSONObject.parseArray(data, CompensateApplyGoodsBean.class);
                            mView.queryPageCarefreeApplyGoods(list);
                        }
                    }

                    @Override
                    public void onError(int errorType, String msg) {
                        mView.hideDialog();
                        mView.toast(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }
}
