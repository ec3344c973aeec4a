/*
 * Fetches one page of the statement list by posting pageNum and pageSize, and passes
 * body.pageData, parsed into StatementListBean objects, to a StatementView. The loading dialog is
 * shown before the request and hidden in both the success and the error callback. On error the
 * view gets the same message twice: once through error() and once as a toast.
 */
package com.bellavan.pinpianyi.view.statement.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.statement.bean.StatementListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class StatementPresenter {
    StatementView mView;
    /**
     * Public so the caller can move to another page before calling getStatementList, which copies
     * the value into the request parameters.
     */
    public int pageNum = 1;//当前页码
    int pageSize = 10;//每页请求条数;

    public StatementPresenter(StatementView view) {
        mView = view;
    }

    public void getStatementList() {
        mView.showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);//当前页码
        params.put("pageSize", pageSize);//每页请求条数;
        NewRetrofitManager.getInstance().postParamsData(
                "/ppy-mall/user/statement/list", params).compose(
                TransformUtils.flowableSchedulers()).
                subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription subscription) {
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mView.hideDialog();
                        JSONObject object = jsonObject.getJSONObject("body");
                        String results = object.getString("pageData");
                        // Each element of the pageData JSON array becomes one StatementListBean,
                        // so a full page of pageSize 10 gives a list of 10 statements.
                        List<StatementListBean> categoryList = JSONArray.parseArray(results, StatementListBean.class);
                        mView.getStatementListBack(categoryList);
                    }

                    @Override
                    public void onError(int errorType, String errorMsg) {
                        mView.hideDialog();
                        mView.error(errorMsg);
                        mView.toast(errorMsg);
                    }
                });
    }
}
