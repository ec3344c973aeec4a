/*
 * Lists, loads and cancels pre-sale orders for an IPreSellOrderView. getOrdersList fetches one
 * page, getOrderInfo loads a single order by putting its id into the path, and cancelOrder calls
 * putParamReq with the order number and reports the server's boolean. Every failure in this class
 * goes to error instead of toast.
 */
package com.bellavan.pinpianyi.presenter.home.pre_sell;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.pre_sell.PreOrderBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class PreSellOrderPresenter {

    IPreSellOrderView mView;
    public int pageSize = 10;
    /**
     * Read on each getOrdersList call and never changed here, so the caller advances pageNum for
     * more pages and resets it to 1 to reload.
     */
    public int pageNum = 1;


    public PreSellOrderPresenter(IPreSellOrderView presellOrderView){
        mView = presellOrderView;
    }

    public void getOrdersList(int orderType) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // A value of 0 means no status filter: getOrdersList(0) sends only pageNum and pageSize,
        // while getOrdersList(3) also sends orderStatus 3.
        if (orderType != 0)
            map.put("orderStatus",orderType);

        mView.showDialog();
        NewRetrofitManager.getInstance().getData("/ppy-mall/pre/sell/orders/List", map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject json) {
                        mView.hideDialog();
                        // Rows are read from body.pageData and parsed directly into PreOrderBean
                        // objects.
                        List<PreOrderBean> preOrderBeans = JSONObject.parseArray(json.getJSONObject("body").getString("pageData"), PreOrderBean.class);
                        mView.getOrdersListOk(preOrderBeans);
                    }

                    @Override
                    public void onError(int errorType, String msg) {
                        mView.hideDialog();
                        // List failures reach the view through error, as in the other two methods.
                        mView.error(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    public void getOrderInfo(String orderId) {
        mView.showDialog();
        // orderId fills the %s in the path, so "B7" requests /ppy-mall/pre/sell/orders/B7.
        NewRetrofitManager.getInstance().getNullParam(String.format("/ppy-mall/pre/sell/orders/%s",orderId))
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject json) {
                        mView.hideDialog();
                        PreOrderBean orderBean = JSONObject.parseObject(json.getJSONObject("body").toString(), PreOrderBean.class);
                        mView.getOrderInfoOk(orderBean);
                    }

                    @Override
                    public void onError(int errorType, String msg) {
                        mView.hideDialog();
                        mView.error(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

    public void cancelOrder(String orderId) {
        Map map = new HashMap();
        // The id is sent under the key orderNo in the request map.
        map.put("orderNo",orderId);
        mView.showDialog();
        NewRetrofitManager.getInstance().putParamReq("/ppy-mall/pre/sell/orders/cancel",map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject json) {
                        mView.hideDialog();
                        // The body is read as a boolean and passed to cancelOrderOk, and the view
                        // decides what a false result means.
                        boolean isOk = json.getBoolean("body");
                        mView.cancelOrderOk(isOk);
                    }

                    @Override
                    public void onError(int errorType, String msg) {
                        mView.hideDialog();
                        mView.error(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }
}
