/*
 * Drives a paged after-sale list screen. The view calls getPageData, queryAftersaleRule or
 * getConfirmNum, which hand requests to AfterSaleModel. The model answers through the callback
 * methods this class implements, and each of those callbacks hides the loading dialog. Rows from
 * successive pages are collected in mSaleBeans, which the view reads when refreshView fires.
 * pageNum and pageSize are public, so the caller sets the page before each request.
 */
package com.bellavan.pinpianyi.presenter.home.after_sale;

import android.text.TextUtils;

import com.bellavan.pinpianyi.bean.home.AfterSaleBean;
import com.bellavan.pinpianyi.model.home.after_sale.AfterSaleModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AfterSaleListPresenter implements IAfterSaleListPresenter {

    /**
     * The list the view renders: a first-page response replaces it, and each later page is
     * appended to it.
     */
    public List<AfterSaleBean> mSaleBeans = new ArrayList<>();
    private AfterSaleModel mAfterSaleModel;
    private IAfterSaleView mView;

    /**
     * Read when getPageData runs, so the caller must set it first; 1 makes the next response
     * replace the list instead of appending.
     */
    public int pageNum = 1;
    public int pageSize = 10;


    public AfterSaleListPresenter(IAfterSaleView view) {
        this.mView = view;
        mAfterSaleModel = new AfterSaleModel(this);
    }

    @Override
    public void respondDataFail(String msg) {
        this.mView.hideDialog();
    }

    @Override
    public void respondError(String msg) {
        this.mView.hideDialog();
    }

    /**
     * Null data only hides the dialog and leaves the list and the view as they were. For example,
     * page 1 with no rows shows the empty view, while page 2 with no rows still calls refreshView,
     * because only an empty first page counts as empty.
     */
    @Override
    public void getPageDataOk(List<AfterSaleBean> data) {
        mView.hideDialog();
        if (data != null) {
            if (pageNum == 1) {
                mSaleBeans.clear();
            }

            mSaleBeans.addAll(data);
            if (pageNum == 1 && mSaleBeans.size() == 0) {
                mView.showEmptyView();
            } else {
                mView.refreshView();
            }
        }
    }

    @Override
    public void getAftersaleRuleOk(String aftersaleRule) {
        mView.hideDialog();
        this.mView.getAftersaleRuleViewOk(aftersaleRule);
    }

    @Override
    public void onConfirmNumber(String num) {
        this.mView.hideDialog();
        this.mView.onConfirmNumber(num);
    }


    /**
     * queryValue is sent only when TextUtils.isEmpty is false, so null and "" are left out.
     * queryType, pageNum and pageSize are always sent, using the field values at call time.
     */
    public void getPageData(String queryValue, int queryType) {
        Map<String, Object> request = new HashMap<>();
        if (!TextUtils.isEmpty(queryValue)) {
            request.put("queryValue", queryValue);
        }
        request.put("queryType", queryType);
        request.put("pageNum", pageNum);
        request.put("pageSize", pageSize);
        this.mAfterSaleModel.getPageData(request);
    }


    public void queryAftersaleRule() {
        mView.showDialog();
        this.mAfterSaleModel.queryAftersaleRule();
    }

    public void getConfirmNum() {
        mView.showDialog();
        this.mAfterSaleModel.getConfirmNum();
    }


}
