/*
 * Runs the rebate goods pick-up screen through three server requests, each reporting back to the
 * PickUpView given at construction. Every request shows the view's loading dialog first and hides
 * it in both the success and the error callback, so each request opens and closes the dialog once.
 * Failures are passed as the server message to the view's toast. rebateGoods loads the list as a
 * RebateGoodsBean, and confirmReceive later reads that bean's isSel and selCount fields to build
 * what it submits.
 */
package com.bellavan.pinpianyi.view.sign.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.sign.bean.RebateGoodsBean;
import com.bellavan.pinpianyi.view.sign.bean.SignConfirmBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class PickUpPresenter {

    /**
     * Set once by the constructor; every callback writes its result back through it.
     */
    PickUpView mView;

    public PickUpPresenter(PickUpView iView) {
        this.mView = iView;
    }

    /**
     * Fetches the rebate goods with no parameters and maps the response's body string onto
     * RebateGoodsBean with fastjson.
     */
    public void rebateGoods() {
        mView.showDialog();
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user/contract/rebateGoods").compose(TransformUtils.flowableSchedulers()).
                subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject t) {
                        mView.hideDialog();
                        RebateGoodsBean rebateGoodsBean = JSON.parseObject(t.getString("body"), RebateGoodsBean.class);
                        mView.rebateGoodsBack(rebateGoodsBean);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mView.hideDialog();
                        mView.toast(errorMsg);
                    }
                });
    }

    /**
     * Sends the goods id and the requested count, then passes the body's enough flag to the view.
     * For example, validStock("12", 3) sends applyCount 3 and goodsId "12".
     */
    public void validStock(String goodsId, int applyCount) {
        mView.showDialog();
        Map map = new HashMap();
        map.put("applyCount", applyCount);
        map.put("goodsId", goodsId);
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/user/contract/validStock", map).compose(TransformUtils.flowableSchedulers()).
                subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject t) {
                        mView.hideDialog();
                        JSONObject body = t.getJSONObject("body");
                        boolean enough = body.getBoolean("enough");
                        mView.validStockBack(enough);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mView.hideDialog();
                        mView.toast(errorMsg);
                    }
                });
    }

    /**
     * Builds a new list of items that are both selected and have a selCount above 0. It writes
     * selCount into goodsCount on the same objects the caller passed in, so the caller's items are
     * changed too. An empty or fully unselected input still sends a request, with an empty
     * receiveGoodsList.
     */
    public void confirmReceive(List<RebateGoodsBean.ReceiveGoodsListDTO> receiveGoodsList) {
        mView.showDialog();
        Map map = new HashMap();
        List<RebateGoodsBean.ReceiveGoodsListDTO> list = new ArrayList<>();
        // 只提交选中且数量大于0的商品，提交数量取选择的数量
        for (RebateGoodsBean.ReceiveGoodsListDTO receiveGoodsListDTO : receiveGoodsList) {
            // Example: {isSel true, selCount 2}, {isSel true, selCount 0} and {isSel false,
            // selCount 5} leave only the first item in the list, sent with goodsCount 2.
            if (receiveGoodsListDTO.isSel && receiveGoodsListDTO.selCount > 0) {
                receiveGoodsListDTO.goodsCount = receiveGoodsListDTO.selCount;
                list.add(receiveGoodsListDTO);
            }
        }
        map.put("receiveGoodsList", list);
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/user/contract/confirmReceive", map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject t) {
                        mView.hideDialog();
                        // Per SignConfirmBean's own field comment, a non-empty errorMsg is meant
                        // to be shown, and that is left to the view.
                        SignConfirmBean signConfirmBean = JSON.parseObject(t.getString("body"), SignConfirmBean.class);
                        mView.confirmReceiveBack(signConfirmBean);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mView.hideDialog();
                        mView.toast(errorMsg);
                    }
                });
    }
}
