/*
 * Loads one page of compensation records. It shows the view's dialog and sends the search text,
 * type and status, each only when non-empty, together with the public paging fields. It then
 * passes the parsed record list to ApplyRecordView, or passes the error text on failure.
 */
package com.bellavan.pinpianyi.view.compensate.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.compensate.bean.ApplyRecordBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class ApplyRecordPresenter {

    ApplyRecordView mView;

    public ApplyRecordPresenter(ApplyRecordView mView) {
        this.mView = mView;
    }

    /**
     * The caller sets pageNum before each request to move between pages; this class only reads
     * both fields.
     */
    public int pageNum= 1;
    public int pageSize= 10;

    public void queryPageCarefreeCompensate(String type, String status, String record){
        mView.showDialog();
        Map<String,Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(record)){
            map.put("queryValue",record);
        }
        // type and status are forwarded as given, so an empty value sends no filter for that field
        // rather than an empty string.
        if (!TextUtils.isEmpty(type)){
            map.put("queryType",type);
        }
        if (!TextUtils.isEmpty(status)){
            map.put("status",status);
        }
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        NewRetrofitManager.getInstance().getData("/ppy-mall/carefreeBuy/queryPageCarefreeCompensate",map)
                .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mView.hideDialog();
                List<ApplyRecordBean> pageData = JSONObject.parseArray(jsonObject.getJSONObject("body").getString("pageData"),ApplyRecordBean.class);
                // A missing pageData array becomes an empty list, so the view's callback always
                // gets a list.
                if (pageData == null){
                    pageData = new ArrayList<>();
                }
                mView.queryPageCarefreeCompensateBack(pageData);
            }

            @Override
            public void onError(int code, String errorMsg) {
                mView.hideDialog();
                mView.error(errorMsg);
            }

            @Override
            public void getSubscription(Subscription s) {

            }
        });
    }
}
