/*
 * Loads one of three things: an order's detail, a reconciliation bill's detail or a single
 * delayed-payment package. In each case the parsed OrderDetail goes to the presenter.
 * requestOrderDetailData picks the endpoint and parameter map from its arguments, then subscribes
 * through the shared scheduler transform and reports success or the error message.
 */
package com.bellavan.pinpianyi.model.order;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.order.OrderDetail;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Subscription;

public class OrderDetailModel {
    private Subscription mSubscription;
    private IOrderDetailPresenter iOrderDetailPresenter;

    public OrderDetailModel(IOrderDetailPresenter iOrderDetailPresenter) {
        this.iOrderDetailPresenter = iOrderDetailPresenter;
    }

    public Subscription requestOrderDetailData(final String orderNo, final String packageNo, int isReconStatus){
        Map<String, Object> map = new HashMap<>();
        // The endpoint depends on the inputs: an empty packageNo with isReconStatus 0 uses the
        // order path, and with 1 the receipt bill path. Any other isReconStatus leaves url
        // unchanged from its empty initial value.
        String url="";
        if (TextUtils.isEmpty(packageNo)){
            if (isReconStatus == 0){
                url = "/ppy-mall/orders/"+orderNo;
            }else if (isReconStatus == 1){
                // 对账单详情
                url = "/ppy-mall/user/receipt/payBillDetail/" + orderNo;
            }
        }else {
            // With a package number, both identifiers travel in the map; in the other two cases
            // the map stays empty and the order number is part of the path.
            map.put("orderNo", orderNo);
            map.put("packageNo", packageNo);
            url = "/ppy-mall/orders/delayPayOrderPackageDetail";
        }
        NewRetrofitManager.getInstance().getData(url, map)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        OrderDetail orderDetailBean = JSONObject.parseObject(response.getString("body"), OrderDetail.class);
                        // A body that parses to null produces no presenter call at all.
                        if (orderDetailBean != null) {
                            // For a package request the returned list is cut down to just
                            // delayPayPackage; for example, three packages become one entry. A
                            // null packageList is left as it is.
                            if(!TextUtils.isEmpty(packageNo) && orderDetailBean.packageList != null){
                                orderDetailBean.packageList.clear();
                                orderDetailBean.packageList.add(orderDetailBean.delayPayPackage);
                            }
                            iOrderDetailPresenter.respondOrderDetailSuccess(orderDetailBean);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iOrderDetailPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }
}
