/*
 * Feeds the cash prize overview screen: statistics fetches the counts and exchangeRecord fetches
 * one page of exchange records, each reporting back through ICashPrizeView. Both requests show the
 * dialog first, hide it in both callbacks and toast the error text on failure.
 */
package com.bellavan.pinpianyi.cash_prize.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.cash_prize.bean.CashPrizeListBean;
import com.bellavan.pinpianyi.cash_prize.bean.CashPrizeStatisBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class CashPrizePresenter {

    ICashPrizeView mView;
    /**
     * Paging values read by exchangeRecord; the caller must change pageNum itself to fetch later
     * pages.
     */
    public int pageSize = 10;
    public int pageNum = 1;

    public CashPrizePresenter(ICashPrizeView view){
        mView = view;
    }

    public void statistics(){

        mView.showDialog();
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/user/exchange/statistics")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject t) {
                        mView.hideDialog();
                        // The whole body is parsed into one CashPrizeStatisBean holding the
                        // counts.
                        CashPrizeStatisBean bean = JSONObject.parseObject(t.getString("body"),CashPrizeStatisBean.class);
                        mView.statisticsOk(bean);
                    }

                    @Override
                    public void onError(int status, String error) {
                        mView.hideDialog();
                        mView.toast(error);
                    }

                    @Override
                    public void getSubscription(Subscription d) {

                    }
                });
    }

    /**
     * status is only sent when positive: with the default paging, exchangeRecord(0) sends just
     * pageSize=10 and pageNum=1, while exchangeRecord(2) adds status=2.
     */
    public void exchangeRecord(int status){
        mView.showDialog();
        Map<String,Object> params = new HashMap<>();
        params.put("pageSize",pageSize);
        params.put("pageNum",pageNum);
        if (status > 0){
            params.put("status",status);
        }

        NewRetrofitManager.getInstance().getData("/ppy-mall/user/exchange/record",params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject t) {
                        mView.hideDialog();
                        List<CashPrizeListBean> list = null;
                        // A null pageData becomes an empty list rather than null.
                        if (t.getJSONObject("body").getString("pageData") != null){
                            list = JSONObject.parseArray(t.getJSONObject("body").getString("pageData"), CashPrizeListBean.class);
                        }else {
                            list = new ArrayList<>();
                        }
                        mView.exchangeRecordOk(list);
                    }

                    // This status parameter shadows the method's own status; only the message is
                    // used.
                    @Override
                    public void onError(int status, String error) {
                        mView.hideDialog();
                        mView.toast(error);
                    }

                    @Override
                    public void getSubscription(Subscription d) {

                    }
                });
    }


}
