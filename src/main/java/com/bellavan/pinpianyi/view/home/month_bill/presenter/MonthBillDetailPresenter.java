/*
 * Fetches one page of payment records for a monthly bill and passes the parsed list to a
 * MonthBillDetailView. payBillList builds the paging map, shows the loading dialog and posts the
 * request. Each callback hides the dialog before it forwards either the list or the error message.
 * pageNum is public state that the caller sets before each request, and the page size is fixed at
 * 10.
 */
package com.bellavan.pinpianyi.view.home.month_bill.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.home.month_bill.bean.MonthBillDetailBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class MonthBillDetailPresenter {

    MonthBillDetailView mView;
    public int pageNum = 1;

    public MonthBillDetailPresenter(MonthBillDetailView mView) {
        this.mView = mView;
    }

    public void payBillList(String monthlyBillId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        // An empty or null id is left out of the request instead of being sent blank.
        if (!TextUtils.isEmpty(monthlyBillId)) {
            map.put("monthlyBillId", monthlyBillId);
        }

        mView.showDialog();
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/user/receipt/payBillList", map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mView.hideDialog();

                        // The records sit two levels down, at body.page.pageData, and are read as
                        // raw JSON text before they are parsed into beans.
                        JSONObject dataObject = jsonObject.getJSONObject("body");
                        int totalCount = dataObject.getInteger("packageCount");
                        JSONObject pageObject = dataObject.getJSONObject("page");
                        String payBill = pageObject.getString("pageData");
                        // parseArray keeps the response order, and it returns null when pageData
                        // is absent, so the view can receive a null list.
                        List<MonthBillDetailBean> list = JSONArray.parseArray(payBill, MonthBillDetailBean.class);

                        mView.payBillList(list);
                    }

                    // A failure only closes the dialog and shows the message, so the list the view
                    // already shows stays as it was.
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
