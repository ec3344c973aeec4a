/*
 * Drives the pre-sale pick-up screen for one pre-sale order through four server calls: loading the
 * goods that can be picked up, calculating a chosen selection, confirming it and submitting the
 * pick-up. The calculate and confirm requests build the same payload from the user's picks,
 * reading each item's goodsId and mySelCount. commit instead takes a PickUpGoodsConfirmBean, the
 * bean type pickUpGoodsConfirm delivers, and resends its confirmed counts. Every call opens the
 * view's dialog first and closes it in both callbacks. Successes parse the response's "body"
 * object into a bean for the view; failures go to view.error rather than a toast.
 */
package com.bellavan.pinpianyi.presenter.home.pre_sell;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.pre_sell.CalculatePreOrderBean;
import com.bellavan.pinpianyi.bean.pre_sell.CommitPickUpGoodsBean;
import com.bellavan.pinpianyi.bean.pre_sell.PickUpGoodsBean;
import com.bellavan.pinpianyi.bean.pre_sell.PickUpGoodsConfirmBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.reactivestreams.Subscription;

/**
 * 预售提货
 */
public class TakeGoodsPresenter {
    ITakeGoodsView mView;

    public TakeGoodsPresenter(ITakeGoodsView mITakeGoodsView) {
        this.mView = mITakeGoodsView;
    }

    /**
     * 获取预售提货
     * @param preSellOrderNo
     */
    public void getPickUpGoods(String preSellOrderNo) {
        // The order number goes into the URL path, not into parameters; String.format with %s
        // turns a null number into the text "null".
        mView.showDialog();
        NewRetrofitManager.getInstance()
                .getNullParam(String.format("/ppy-mall/pre/sell/orders/pickUp/goods/%s", preSellOrderNo))
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject o) {
                        mView.hideDialog();
                        PickUpGoodsBean bean = JSONObject.parseObject(o.getJSONObject("body").toString(), PickUpGoodsBean.class);
                        mView.getPickUpGoodsOk(bean);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        mView.hideDialog();
                        mView.error(message);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });

    }

    /**
     * 提货计算
     * @param preSellId
     * @param preSellOrderNo
     */
    public void ordersCalculate(String preSellId, String preSellOrderNo, Set<PickUpGoodsBean.GoodsListBean> pickUpGoodsList) {
        // Payload shape: preSellId, preSellOrderNo and pickUpGoodsList, which is a list of maps
        // each holding goodsId and takeCount.
        Map map = new HashMap();
        map.put("preSellId", preSellId);
        map.put("preSellOrderNo", preSellOrderNo);
        List list = new ArrayList();
        // Every item in the set is sent, including those whose mySelCount is zero; items with
        // counts 2 and 0 give two entries. Entry order follows the set's iteration order, and an
        // empty set sends an empty list.
        for (PickUpGoodsBean.GoodsListBean bean:pickUpGoodsList){
            Map m  = new HashMap();
            m.put("goodsId",bean.goodsId);
            m.put("takeCount",bean.mySelCount);
            list.add(m);
        }
        map.put("pickUpGoodsList", list);
        mView.showDialog();
        NewRetrofitManager.getInstance()
                .postParamsData("/ppy-mall/pre/sell/orders/calculate", map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject o) {
                        mView.hideDialog();
                        CalculatePreOrderBean bean = JSONObject.parseObject(o.getJSONObject("body").toString(), CalculatePreOrderBean.class);
                        mView.ordersCalculateOk(bean);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        mView.hideDialog();
                        mView.error(message);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }


    /**
     * 预售提货确认
     */
    public void pickUpGoodsConfirm(String preSellId, String preSellOrderNo, List<PickUpGoodsBean.GoodsListBean> goodsList) {
        Map map = new HashMap();
        map.put("preSellId", preSellId);
        map.put("preSellOrderNo", preSellOrderNo);
        List list = new ArrayList();
        // Same conversion as in ordersCalculate, but from a List, so entries keep the list's
        // order.
        for (PickUpGoodsBean.GoodsListBean bean:goodsList){
            Map m  = new HashMap();
            m.put("goodsId",bean.goodsId);
            m.put("takeCount",bean.mySelCount);
            list.add(m);
        }
        map.put("pickUpGoodsList", list);
        mView.showDialog();
        NewRetrofitManager.getInstance()
                .postParamsData("/ppy-mall/pre/sell/orders/pickUpGoods/confirm", map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject o) {
                        mView.hideDialog();
                        PickUpGoodsConfirmBean bean = JSONObject.parseObject(o.getJSONObject("body").toString(), PickUpGoodsConfirmBean.class);
                        mView.pickUpGoodsConfirmOk(bean);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        mView.hideDialog();
                        mView.error(message);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    /**
     * 提交提货
     * @param bean
     */
    public void commit(PickUpGoodsConfirmBean bean) {
        Map map = new HashMap();
        map.put("preSellId", bean.preSellId);
        map.put("preSellOrderNo", bean.preSellOrderNo);
        // Only the first delivery rule is sent, so deliverRuleList must hold at least one entry or
        // get(0) throws IndexOutOfBoundsException.
        map.put("deliverRuleCode", bean.deliverRuleList.get(0).deliverRuleCode);
        List list = new ArrayList();
        for (PickUpGoodsConfirmBean.PickUpGoodsConfirmsBean b:bean.pickUpGoodsConfirms){
            Map m  = new HashMap();
            m.put("goodsId",b.goodsId);
            // Counts come from the server's confirmation (takeCount), not from the user's local
            // mySelCount selection.
            m.put("takeCount",b.takeCount);
            list.add(m);
        }
        map.put("pickUpGoodsList", list);
        mView.showDialog();
        NewRetrofitManager.getInstance()
                .postParamsData("/ppy-mall/pre/sell/orders/pickUpGoods", map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject o) {
                        mView.hideDialog();
                        CommitPickUpGoodsBean bean = JSONObject.parseObject(o.getJSONObject("body").toString(), CommitPickUpGoodsBean.class);
                        mView.commitPickUpGoodsOk(bean);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        mView.hideDialog();
                        mView.error(message);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }
}
