/*
 * Sends order actions to the mall backend and relays each result to one presenter: take-over,
 * cancellation, repurchase into the cart, and the cash-on-delivery switch with its check. Every
 * method builds a request through NewRetrofitManager, applies the shared Flowable scheduler
 * transform and subscribes a NewBaseSubscriber. In each subscriber, onError forwards only the
 * message to respondError. All methods write the single mSubscription field and return its value
 * once subscribe has returned.
 */
package com.bellavan.pinpianyi.model.order;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.order.AgainBuyBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Subscription;

public class OrTakeOverModel {
    /**
     * Receives every success and error callback from all six requests.
     */
    private IOrTakeOverPresenter iOrTakeOverPresenter;
    /**
     * Shared by all requests and overwritten by each getSubscription callback; it is not cleared
     * between calls, so it holds whichever subscription was reported last.
     */
    private Subscription mSubscription;

    public OrTakeOverModel(IOrTakeOverPresenter iOrTakeOverPresenter) {
        this.iOrTakeOverPresenter = iOrTakeOverPresenter;
    }

    /**
     * The state argument is not sent with the request; it is only echoed back to
     * respondOrderTakeOverSuccess on success.
     */
    public Subscription requestTakeOver(String orderNo, String state){
        NewRetrofitManager.getInstance().putCancelOrder("/ppy-mall/orders",orderNo)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        iOrTakeOverPresenter.respondOrderTakeOverSuccess(state);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iOrTakeOverPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }

    /**
     * Uses the same endpoint call as requestTakeOver, but success echoes both state and the list
     * position back through respondCancelSuccess.
     */
    public Subscription cancelOrder(String orderNo, String state,int position){
        NewRetrofitManager.getInstance().putCancelOrder("/ppy-mall/orders",orderNo)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        iOrTakeOverPresenter.respondCancelSuccess(state,position);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iOrTakeOverPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }

    /**
     * The state argument is sent under the key cancelReason, and the cancelReason argument under
     * cancelReasonRemark, together with orderNo.
     */
    public Subscription cancelOrderV1(String orderNo, String state,String cancelReason, int position){
        Map<String,Object> hashMap = new HashMap<>();
        hashMap.put("cancelReason", state);
        hashMap.put("orderNo", orderNo);
        hashMap.put("cancelReasonRemark", cancelReason);
        NewRetrofitManager.getInstance().putCancelOrderV1("/ppy-mall/orders/cancel",hashMap)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // Success reports state and position through the same presenter method as
                        // cancelOrder, so both cancel paths end in one handler.
                        iOrTakeOverPresenter.respondCancelSuccess(state,position);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iOrTakeOverPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }

    /**
     * Posts a repurchase for orderNo with eventId and a purchaseRemind flag; for example,
     * isOrRemind true sends "1" and false sends "0".
     */
    public Subscription addCarRes(String orderNo,String eventId,boolean isOrRemind){
        Map<String,Object> map = new HashMap<>();
        map.put( "eventId",eventId);
        map.put("purchaseRemind",isOrRemind?"1":"0");
        NewRetrofitManager.getInstance().postAddCar("/ppy-mall/user/cart/repurchase",orderNo,map)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // The reply body is parsed into an AgainBuyBean and passed on with
                        // orderNo; the bean is handed over without a null check.
                        AgainBuyBean bean = JSONObject.parseObject(response.getString("body"),AgainBuyBean.class);
                        iOrTakeOverPresenter.respondResAddCar(bean,orderNo);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iOrTakeOverPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }


    //  开关货到付款
    public Subscription requestSwitchOnDelivery(String orderNo){
        // The order number is concatenated into the path, and no other parameters are built here.
        NewRetrofitManager.getInstance().putNoParamReq("/ppy-mall/orders/" + orderNo + "/switchOnDelivery")
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // The body is handed over as an unparsed string, or null when the reply
                        // has none.
                        String res = response.getString("body");
                        iOrTakeOverPresenter.respondSwitchOnDelivery(res);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iOrTakeOverPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }

    //  开关货到付款结果-用于判断是否提交弹框结果的弹框
    public Subscription requestSwitchOnDeliveryValid(String orderNo){
        // Works like requestSwitchOnDelivery but calls getNullParam on the switchOnDeliveryValid
        // path; the body string again goes to the presenter unparsed.
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/orders/" + orderNo + "/switchOnDeliveryValid")
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        String res = response.getString("body");
                        iOrTakeOverPresenter.respondSwitchOnDeliveryValid(res);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iOrTakeOverPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }
}
