/*
 * Requests one page of history records, optionally filtered by name, and hands the parsed list to
 * a HistoryTaskView. The public pageNum field is read but never changed here, so the caller sets
 * the page before each call. The page size is fixed at 10. On error the dialog is closed and the
 * response text is toasted.
 */
package com.bellavan.pinpianyi.view.brand_distribution.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.brand_distribution.bean.HistoryBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class HistoryTaskPresenter {
    HistoryTaskView mView;

    public int pageNum = 1;
    int pageSize = 10;

    public HistoryTaskPresenter(HistoryTaskView view){
        mView = view;
    }

    public void historyRecord(String consumePreferentialName){
        mView.showDialog();
        Map<String,Object> params = new HashMap<>();
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        // A null or empty name sends only pageNum and pageSize, so the request carries no name
        // filter.
        if(!TextUtils.isEmpty(consumePreferentialName)){
            params.put("consumePreferentialName",consumePreferentialName);
        }
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/consumer/preferential/history/record",params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mView.hideDialog();
                        JSONObject body = jsonObject.getJSONObject("body");
                        // Only the body's pageData array becomes the list; the body's other fields
                        // are not read.
                        List<HistoryBean> historyRecords = JSONObject.parseArray(body.getString("pageData"), HistoryBean.class);
                        mView.historyRecordBack(historyRecords);
                    }

                    @Override
                    public void onError(int code, String response) {
                        mView.hideDialog();
                        mView.toast(response);
                    }
                });
    }
}
