/*
 * Requests the payee account and amount details for paying a set of bills by public transfer, and
 * passes the parsed PublicPaymentBean to a PublicPaymentView. The loading dialog is shown before
 * the post and is hidden in both the success and the error callback.
 */
package com.bellavan.pinpianyi.view.home.month_bill.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.home.month_bill.bean.PublicPaymentBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Subscription;

public class PublicPaymentPresenter {

    PublicPaymentView mView;

    public PublicPaymentPresenter(PublicPaymentView mView) {
        this.mView = mView;
    }

    /**
     * This sends the same payBillIds and payAmount pair that MonthBillPresenter sends for its
     * balance and third-party payments.
     */
    public void publicPayDetail(ArrayList<String> payBillIds, long payAmount) {
        Map<String, Object> map = new HashMap<>();
        map.put("payBillIds", payBillIds);
        map.put("payAmount", payAmount);

        mView.showDialog();
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/user/receipt/publicPayDetail", map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mView.hideDialog();

                        // The body is parsed as one object together with the nested account; a
                        // missing body reaches the view as null, because nothing here checks it.
                        PublicPaymentBean bean = JSONObject.parseObject(jsonObject.getString("body"), PublicPaymentBean.class);
                        mView.publicPayDetailBack(bean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.hideDialog();
                        mView.toast(msg);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {

                    }
                });
    }
}
