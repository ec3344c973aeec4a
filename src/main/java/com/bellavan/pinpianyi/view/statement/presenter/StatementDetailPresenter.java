/*
 * Loads one page of a statement's detail and confirms a statement, reporting each result to a
 * StatementDetailView. getStatementDetail posts pageNum and pageSize to a URL built from the
 * statement id, then reads the reply's body: on page 1 the whole body is also parsed as a
 * StatementListBean header, and body.pageVO.pageData becomes the order list. confirmStatement
 * sends a parameterless PUT and only signals success. Both requests show the loading dialog first
 * and hide it in both the success and the error callback.
 */
package com.bellavan.pinpianyi.view.statement.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.order.NewOrderListBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.statement.bean.StatementListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class StatementDetailPresenter {
    StatementDetailView mView;
    /**
     * Public so the caller can set the page before calling getStatementDetail; onSuccess reads the
     * field again when the response arrives, so its value at that moment decides whether the
     * header is parsed.
     */
    public int pageNum = 1;//当前页码
    int pageSize = 10;//每页请求条数;

    public StatementDetailPresenter(StatementDetailView view) {
        mView = view;
    }

    public void getStatementDetail(String statementId) {
        mView.showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);//当前页码
        params.put("pageSize", pageSize);//每页请求条数;
        NewRetrofitManager.getInstance().postParamsData(
                String.format("/ppy-mall/user/statement/detail/%s", statementId), params).compose(
                TransformUtils.flowableSchedulers()).
                subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription subscription) {
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mView.hideDialog();
                        JSONObject object = jsonObject.getJSONObject("body");
                        // For example, with pageNum 1 the view first gets the header and then the
                        // orders; with pageNum 2 it gets only the orders.
                        if (pageNum == 1) {
                            //头部数据与订单列表在同一个body中返回，首页时解析头部
                            StatementListBean statementHead = JSONObject.parseObject(object.toString(), StatementListBean.class);
                            mView.getStatementDetailHeadBack(statementHead);
                        }
                        String results = object.getJSONObject("pageVO").getString("pageData");
                        // A missing pageData string gives the view an empty list instead of null,
                        // so getStatementDetailOrderBack always receives a list.
                        if (results == null) {
                            mView.getStatementDetailOrderBack(new ArrayList<>());
                        } else {
                            List<NewOrderListBean> categoryList = JSONArray.parseArray(results, NewOrderListBean.class);
                            mView.getStatementDetailOrderBack(categoryList);
                        }
                    }

                    // Errors only hide the dialog and show the message; the view is not sent a
                    // header or a list.
                    @Override
                    public void onError(int errorType, String errorMsg) {
                        mView.hideDialog();
                        mView.toast(errorMsg);
                    }
                });
    }

    public void confirmStatement(String statementId) {
        mView.showDialog();
        // The statement id is placed in the path through %s, and no body parameters are sent.
        NewRetrofitManager.getInstance().putNoParamReq(
                String.format("/ppy-mall/user/statement/confirm/%s", statementId)).compose(TransformUtils.flowableSchedulers()).
                subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription subscription) {

                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        mView.hideDialog();
                        mView.confirmStatementOk();
                    }

                    @Override
                    public void onError(int errorType, String errorMsg) {
                        mView.hideDialog();
                        mView.toast(errorMsg);
                    }
                });
    }

}
