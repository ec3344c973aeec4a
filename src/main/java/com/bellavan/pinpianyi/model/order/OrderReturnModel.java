/*
 * Fetches one page of refund records for an order and delivers them as a list to the presenter.
 * The body is read as an object whose pageData array is re-serialised and parsed into
 * OrderReturnRecord items. Failures go to respondError with the message only.
 */
package com.bellavan.pinpianyi.model.order;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.order.OrderReturnRecord;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.presenter.order.IOrdeReturnContact;

import java.util.List;

import org.reactivestreams.Subscription;

public class OrderReturnModel {
    private IOrdeReturnContact.IOrdeReturnPresenter returnPresenter;
    private Subscription mSubscription;

    public OrderReturnModel(IOrdeReturnContact.IOrdeReturnPresenter returnPresenter) {
        this.returnPresenter = returnPresenter;
    }

    public Subscription reqReturnRecordData(String orderNo, int page, int pageSize) {
        // orderNo, page and pageSize are passed unchanged to getOrderReturn along with the refund
        // base path.
        NewRetrofitManager.getInstance().getOrderReturn("/ppy-mall/orders"+"/refund",orderNo,page,pageSize)
                .compose(TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {
                    @Override
                    public void onSuccess(JSONObject response) {

                        // pageData is turned back into JSON text so fastjson can map it to a typed
                        // list; an empty array gives an empty list, which is still delivered.
                        List<OrderReturnRecord> recordList = JSONObject.parseArray(JSONObject.parseObject(response.getString("body")).
                                getJSONArray("pageData").toJSONString(), OrderReturnRecord.class);
                        // Only a null list is skipped.
                        if(recordList!=null){
                            returnPresenter.respRecordData(recordList);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        returnPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }
}
