/*
 * Drives the pre-sale order confirmation screen. getSettlement fetches settlement data for one
 * pre-sale id with a GET, and createOrders places the order with a POST; each sends only
 * preSellId. Both open the view's dialog before the request and close it in whichever callback
 * runs. On success the response's "body" object is parsed with fastjson into a bean for the
 * matching view method; on failure the message is shown as a toast.
 */
package com.bellavan.pinpianyi.presenter.home.pre_sell;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.pre_sell.CreateOrderBack;
import com.bellavan.pinpianyi.bean.pre_sell.PreSureOrderBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Subscription;

/**
 * 预售确认订单
 */
public class PreSureOrderPresenter {
    /**
     * Receives every result and dialog call; it is assigned in the constructor.
     */
    IPreSureOrderView mView;

    public PreSureOrderPresenter(IPreSureOrderView mIPreSureOrderView) {
        this.mView = mIPreSureOrderView;
    }

    /**
     * 结算
     * @param preSellId
     */
    public void getSettlement(String preSellId) {
        Map<String, Object> map = new HashMap<>();
        map.put("preSellId", preSellId);
        mView.showDialog();
        NewRetrofitManager.getInstance()
                .getData("/ppy-mall/pre/sell/settlement", map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject o) {
                        mView.hideDialog();
                        // Only the "body" object of the response is read; other top-level fields
                        // are ignored here.
                        PreSureOrderBean bean = JSONObject.parseObject(o.getJSONObject("body").toJSONString(), PreSureOrderBean.class);
                        mView.getSettlementOk(bean);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        mView.hideDialog();
                        mView.toast(message);
                    }

                    // The subscription handed over is not stored, so this presenter keeps no
                    // handle to the running request.
                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    /**
     * 创建订单
     * @param preSellId
     */
    public void createOrders(String preSellId) {
        // Same single-key payload as getSettlement, but sent through postParamsData.
        Map map = new HashMap();
        map.put("preSellId", preSellId);
        mView.showDialog();
        NewRetrofitManager.getInstance()
                .postParamsData("/ppy-mall/pre/sell/orders", map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject o) {
                        mView.hideDialog();
                        CreateOrderBack bean = JSONObject.parseObject(o.getJSONObject("body").toJSONString(), CreateOrderBack.class);
                        mView.createOrders(bean);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        mView.hideDialog();
                        mView.toast(message);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }
}
