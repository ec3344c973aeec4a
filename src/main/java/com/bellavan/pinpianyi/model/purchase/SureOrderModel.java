/*
 * Fetches the cart settlement as a SureOrder and creates an order that comes back as a PayOrder,
 * reporting both through the ISureOrderModel passed to the constructor. Both requests write the
 * same mSubscription field and return it, so the value returned is whichever Subscription a
 * callback stored last. Settlement failures go to respondOrderInfoError while order-creation
 * failures go to respondError, so the listener receives them on separate methods.
 */
package com.bellavan.pinpianyi.model.purchase;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.purchase.PayOrder;
import com.bellavan.pinpianyi.bean.purchase.SureOrder;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.Map;

import org.reactivestreams.Subscription;

public class SureOrderModel {
    private Subscription mSubscription;
    private ISureOrderModel iSureOrderModel;

    public SureOrderModel(ISureOrderModel iSureOrderModel) {
        this.iSureOrderModel = iSureOrderModel;
    }

    /**
     * 获取订单信息
     *
     * @return
     */
    public Subscription requestGoodsOrderInfo() {
        // Takes no parameters; only the path is passed to getOrderInfo.
        NewRetrofitManager.getInstance().getOrderInfo("/ppy-mall/user/cart/settlement").compose
                (TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        SureOrder sureOrder = JSONObject.parseObject(jsonObject.getString("body"), SureOrder.class);
                        // A body that maps to null reports nothing, neither order info nor error.
                        if (sureOrder != null) {
                            iSureOrderModel.respondOrderInfo(sureOrder);
                        }
                    }

                    @Override
                    public void onError(int statusCode, String msg) {
                        // Uses the settlement-specific error callback, not the general
                        // respondError used by order creation.
                        iSureOrderModel.respondOrderInfoError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }

    /**
     * 创建订单
     *
     * @param map 下单参数
     * @return
     */
    public Subscription requestCreateOrder(Map map) {
        // The caller-built order map is posted unchanged.
        NewRetrofitManager.getInstance().postSignAfter("/ppy-mall/orders", map).compose(TransformUtils
                .<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        PayOrder payOrder = JSONObject.parseObject(jsonObject.getString("body"), PayOrder.class);
                        // The listener only hears of success when the body maps to a non-null
                        // PayOrder.
                        if (payOrder != null) {
                            iSureOrderModel.respondPayOrder(payOrder);
                        }
                    }

                    @Override
                    public void onError(int statusCode, String msg) {
                        iSureOrderModel.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }
}
