/*
 * Loads a pre-sale activity and changes its goods counts for an IPreSellActivityView.
 * preSellDetail reads the activity page, addGoods and reduceGoods change one goods count, and
 * clearAll sends only the preSellId to the clear endpoint. Each of these four parses the returned
 * body into a PreSellActivityBean and calls preSellDetailOk, so the view refreshes from the
 * server's state after every change. remdinMe posts a reminder request and reports the boolean
 * result.
 */
package com.bellavan.pinpianyi.presenter.home.pre_sell;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.pre_sell.PreSellActivityBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Subscription;

public class PreSellActivityPresenter {

    IPreSellActivityView mView;
    /**
     * Both are sent with every preSellDetail call and no method here changes them, so callers set
     * pageNum for paging.
     */
    public int pageSize = 10;
    public int pageNum = 1;

    public PreSellActivityPresenter(IPreSellActivityView preSellActivityView){
        this.mView = preSellActivityView;
    }

    public void preSellDetail(String preSellNo) {
        // The dialog is shown before the request and hidden in both callbacks, the same pairing
        // every method in this class uses.
        mView.showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        // The caller's preSellNo is sent under the key preSellId.
        map.put("preSellId", preSellNo);
        NewRetrofitManager.getInstance().getData("/ppy-mall/pre/sell/detail", map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject json) {
                        mView.hideDialog();
                       // The whole body becomes the bean, and autoStartPay is false because this
                       // is a plain load.
                       PreSellActivityBean preSellActivityBean = JSONObject.parseObject(json.getJSONObject("body").toJSONString(),PreSellActivityBean.class);
                       mView.preSellDetailOk(preSellActivityBean,false);
                    }

                    @Override
                    public void onError(int errorType, String msg) {
                        mView.hideDialog();
                        // Load failures go to error, while the cart-change methods below report
                        // failures with toast.
                        mView.error(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    /**
     * spuId is sent as goodsId and goodsNum as goodsCount; for example, addGoods(2, "P9", "S5")
     * posts goodsCount 2, goodsId S5 and preSellId P9 to /ppy-mall/pre/sell/add.
     */
    public void addGoods(int goodsNum, String preSellId, String spuId) {
        Map map = new HashMap();
        map.put("goodsCount",goodsNum);
        map.put("goodsId",spuId);
        map.put("preSellId",preSellId);
        mView.showDialog();
        // This call uses postParamsData, while reduce and clear use delData; the HTTP call differs
        // but the response handling is identical.
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/pre/sell/add",map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject json) {
                        mView.hideDialog();
                        PreSellActivityBean preSellActivityBean = JSONObject.parseObject(json.getJSONObject("body").toJSONString(),PreSellActivityBean.class);
                        // Only this success passes autoStartPay true; every other refresh in this
                        // class passes false.
                        mView.preSellDetailOk(preSellActivityBean,true);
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

    /**
     * Sends the same three keys as addGoods, but through delData to the remove endpoint, and the
     * response is the updated activity rather than a flag.
     */
    public void reduceGoods(int goodsNum, String preSellId, String spuId) {
        Map map = new HashMap();
        map.put("goodsCount",goodsNum);
        map.put("goodsId",spuId);
        map.put("preSellId",preSellId);
        mView.showDialog();
        NewRetrofitManager.getInstance().delData("/ppy-mall/pre/sell/remove",map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject json) {
                        mView.hideDialog();
                        PreSellActivityBean preSellActivityBean = JSONObject.parseObject(json.getJSONObject("body").toJSONString(),PreSellActivityBean.class);
                        mView.preSellDetailOk(preSellActivityBean,false);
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


    /**
     * Only preSellId is sent, and the reply is again the full activity bean, which the view
     * redraws from.
     */
    public void clearAll(String preSellId) {
        Map map = new HashMap();
        map.put("preSellId",preSellId);
        mView.showDialog();
        NewRetrofitManager.getInstance().delData("/ppy-mall/pre/sell/clear",map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject json) {
                        mView.hideDialog();
                        PreSellActivityBean preSellActivityBean = JSONObject.parseObject(json.getJSONObject("body").toJSONString(),PreSellActivityBean.class);
                        mView.preSellDetailOk(preSellActivityBean,false);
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

    /**
     * remindType is sent under the key feedBackType, and the view receives the body as a boolean
     * through remdinMeOk.
     */
    public void remdinMe(int remindType, String preSellId) {
        Map map = new HashMap();
        map.put("feedBackType",remindType);
        map.put("preSellId",preSellId);
        mView.showDialog();
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/user/remind",map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject json) {
                        mView.hideDialog();
                        boolean isOk = json.getBoolean("body");
                        mView.remdinMeOk(isOk);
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
