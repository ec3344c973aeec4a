/*
 * Feeds the claim home screen with the current quota and with a keyword search over goods that can
 * be claimed. Both methods post to a fixed endpoint, parse the JSON body with fastjson and pass
 * the result to CompensateCurrentView. The view field is the only state. getOverdueClaimQuota
 * wraps its request in the loading dialog, while getGoodsList never shows or hides it.
 */
package com.bellavan.pinpianyi.view.compensation2.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateCurrentBean;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateGoodsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class CompensateCurrentPresenter {

    /**
     * Package-private and not final, unlike the apply presenter's view field; it is set only in
     * the constructor.
     */
    CompensateCurrentView mView;

    public CompensateCurrentPresenter(CompensateCurrentView view) {
        this.mView = view;
    }

    /**
     * 查询当期额度
     */
    public void getOverdueClaimQuota() {
        mView.showDialog();
        NewRetrofitManager.getInstance()
                .postNoParamsData("/ppy-mall/overdueClaim/quota")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        mView.hideDialog();
                        // Same bean and endpoint as the quota call in CompensateApplyPresenter.
                        CompensateCurrentBean body = JSONObject.parseObject(result.getString("body"), CompensateCurrentBean.class);
                        mView.getOverdueClaimQuotaBack(body);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        mView.hideDialog();
                        mView.error(errorMessage);
                        mView.toast(errorMessage);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    /**
     * 按关键字查询可申请补偿的商品列表
     */
    public void getGoodsList(String goodsName) {
        Map map = new HashMap<>();
        // A null name is sent as an empty keyword rather than omitted, so null gives {"keyword":
        // ""}.
        map.put("keyword", goodsName == null ? "" : goodsName);
        NewRetrofitManager.getInstance()
                .postParamsData("/ppy-mall/overdueClaim/goodsList", map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // There is no hideDialog here because no dialog was shown; the body is
                        // parsed as a list.
                        List<CompensateGoodsBean> body = JSONArray.parseArray(result.getString("body"), CompensateGoodsBean.class);
                        mView.getGoodsListBack(body);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // Failures go to both error() and toast(), with no dialog to dismiss.
                        mView.error(errorMessage);
                        mView.toast(errorMessage);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }
}
