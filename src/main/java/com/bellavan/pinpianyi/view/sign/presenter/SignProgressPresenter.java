/*
 * Loads the signing progress page and its hot goods list for SignProgressView. signProgress
 * fetches one SignProgressBean, optionally limited to a rebate time range. hotGoods fetches one
 * page of goods filtered by item, month and extra flags, with the paging state held in pageNum.
 * Both requests show the loading dialog, hide it in either callback and report failures through
 * error.
 */
package com.bellavan.pinpianyi.view.sign.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.sign.bean.SignProgressBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class SignProgressPresenter {
    /**
     * Public so the caller controls which page hotGoods requests; this class never advances or
     * resets it.
     */
    public int pageNum = 1;
    /**
     * Page size sent with every hotGoods request.
     */
    int pageSize = 15;

    SignProgressView mView;

    public SignProgressPresenter(SignProgressView iView) {
        this.mView = iView;
    }

    public void signProgress(String rebateStartTime, String rebateEndTime) {
        mView.showDialog();
        Map<String, Object> map = new HashMap<>();
        // Null or empty bounds are left out rather than sent as empty strings, so
        // signProgress(null, null) sends no parameters at all. Either bound can be sent without
        // the other.
        if (!TextUtils.isEmpty(rebateStartTime)) {
            map.put("rebateStartTime", rebateStartTime);
        }
        if (!TextUtils.isEmpty(rebateEndTime)) {
            map.put("rebateEndTime", rebateEndTime);
        }

        NewRetrofitManager.getInstance().getData("/ppy-mall/user/contract/progress", map)
                .compose(TransformUtils.flowableSchedulers()).
                subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject t) {
                        mView.hideDialog();
                        SignProgressBean data = JSON.parseObject(t.getString("body"), SignProgressBean.class);
                        mView.signProgressBack(data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mView.hideDialog();
                        mView.error(errorMsg);
                    }
                });
    }

    /**
     * itemId and monthNotBuy are left out when they are 0, while isExtra and both paging values
     * are always sent. Example: hotGoods(0, 1, 0) with pageNum 2 sends monthNotBuy 1, isExtra 0,
     * pageNum 2 and pageSize 15.
     */
    public void hotGoods(int itemId, int monthNotBuy, int isExtra) {
        mView.showDialog();
        Map<String, Object> map = new HashMap<>();
        if (itemId != 0) {
            map.put("itemId", itemId);
        }
        if (monthNotBuy != 0) {
            map.put("monthNotBuy", monthNotBuy);
        }
        map.put("isExtra", isExtra);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        NewRetrofitManager.getInstance().getData("/ppy-mall/user/contract/hotGoods", map)
                .compose(TransformUtils.flowableSchedulers()).
                subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject t) {
                        mView.hideDialog();
                        JSONObject data = t.getJSONObject("body");
                        // The page's goods come from the body's pageData array and are parsed into
                        // the shared NewGoodsList purchase bean.
                        List<NewGoodsList> newGoodsLists = JSON.parseArray(data.getString("pageData"), NewGoodsList.class);
                        mView.hotGoodsBack(newGoodsLists);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mView.hideDialog();
                        mView.error(errorMsg);
                    }
                });
    }
}
