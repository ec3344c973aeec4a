/*
 * Loads a paged list of records and a summary from the preferential endpoints and passes the
 * parsed beans to a CheckLogView. Paging state is held in the public pageNum field, which this
 * class only reads. Each chageLogRecord call sends the current pageNum with a fixed page size of
 * 10, so the caller advances or resets it between calls. Optional filters are added only when
 * non-empty. An error in either request closes the dialog and toasts the server response.
 */
package com.bellavan.pinpianyi.view.brand_distribution.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.brand_distribution.bean.CheckLogBean;
import com.bellavan.pinpianyi.view.brand_distribution.bean.CheckLogSummaryBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class CheckLogPresenter {
    CheckLogView mView;

    /**
     * One-based page to request next; it is read on each call and never changed here.
     */
    public int pageNum = 1;
    int pageSize = 10;

    public CheckLogPresenter(CheckLogView view){
        mView = view;
    }

    /**
     * preferentialType is always sent, while mainId and searchKey are left out when null or empty;
     * with both empty the request carries only preferentialType, pageNum and pageSize.
     */
    public void chageLogRecord(String mainId, int preferentialType, String searchKey){
        mView.showDialog();
        Map<String,Object> params = new HashMap<>();
        params.put("preferentialType",preferentialType);
        if(!TextUtils.isEmpty(mainId)){
            params.put("mainId",mainId);
        }
        if(!TextUtils.isEmpty(searchKey)){
            params.put("searchKey",searchKey);
        }
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/consumer/preferential/record/page",params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mView.hideDialog();
                        // The body is an object whose pageData field holds the records; only the
                        // current page's list is passed on, so the view handles any appending of
                        // pages.
                        JSONObject body = jsonObject.getJSONObject("body");
                        List<CheckLogBean> checkLogBeanList = JSONObject.parseArray(body.getString("pageData"),CheckLogBean.class);
                        mView.chageLogRecordBack(checkLogBeanList);
                    }

                    @Override
                    public void onError(int code, String response) {
                        mView.hideDialog();
                        mView.toast(response);
                    }
                });
    }

    /**
     * Fetches totals with a GET and adds mainId only when it is non-empty; an empty mainId sends
     * no parameters at all.
     */
    public void getSummary(String mainId){
        Map<String,Object> params = new HashMap<>();
        if(!TextUtils.isEmpty(mainId)){
            params.put("mainId",mainId);
        }
        NewRetrofitManager.getInstance().getData("/ppy-mall/consumer/preferential/summary",params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mView.hideDialog();
                        // The body is parsed as a single object rather than as a list.
                        CheckLogSummaryBean checkLogSummaryBean = JSONObject.parseObject(jsonObject.getString("body"),CheckLogSummaryBean.class);
                        mView.getSummaryBack(checkLogSummaryBean);
                    }

                    @Override
                    public void onError(int code, String response) {
                        mView.hideDialog();
                        mView.toast(response);
                    }
                });
    }
}
