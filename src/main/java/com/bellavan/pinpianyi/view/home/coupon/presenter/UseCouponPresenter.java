/*
 * Drives the purchase-fund screen through an IUseCouponView: a summary request, a paged record
 * request shared by keyword search and status filtering, and a search-suggestion request. Results
 * are parsed with fastjson and handed to the matching view callback. Every request except the
 * suggestion one shows a loading dialog first and hides it on both success and failure. pageNum
 * and pageSize are public and read at send time, so callers set them before calling.
 */
package com.bellavan.pinpianyi.view.home.coupon.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.search.AssociativeWordsBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.home.coupon.data.PreferentialSummaryBean;
import com.bellavan.pinpianyi.view.home.coupon.data.RecordBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class UseCouponPresenter {

    IUseCouponView mView;
    public int pageNum = 1;
    public int pageSize = 10;

    public UseCouponPresenter(IUseCouponView baseView) {
        this.mView = baseView;
    }

    /**
     * 我的采购金信息
     */
    public void preferentialSummary() {
        mView.showDialog();
        NewRetrofitManager.getInstance().getNullParam("/ppy-mall/consumer/preferential/summary")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mView.hideDialog();
                        String body = jsonObject.getString("body");
                        PreferentialSummaryBean bean = JSONObject.parseObject(body, PreferentialSummaryBean.class);
                        // parseObject yields null for a null or empty body, so a blank summary
                        // still reaches the view as zero totals instead of null.
                        if (bean == null) bean = new PreferentialSummaryBean();
                        mView.preferentialSummaryBack(bean);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        mView.hideDialog();
                        mView.toast(errorMsg);
                    }
                });
    }

    /**
     * 搜索优惠记录
     *
     * @param keyWork 搜索关键字
     */
    public void searchGoods(String keyWork) {
        // A keyword search passes status 0, which getPreferentialr treats as no status filter.
        getPreferentialr(keyWork, 0);
    }

    /**
     * 优惠记录
     *
     * @param status 奖励状态
     */
    public void preferentialrRecord(int status) {
        // Status filtering passes an empty key, which getPreferentialr leaves out of the request.
        getPreferentialr("", status);
    }


    /**
     * Shared record query: each filter is sent only when set, so status 0 or an empty or null key
     * is omitted; for example ("", 2) sends only awardStatus 2, pageNum and pageSize.
     */
    public void getPreferentialr(String searchKey, int awardStatus) {
        mView.showDialog();
        Map<String, Object> params = new HashMap<>();
        if (awardStatus != 0)
            params.put("awardStatus", awardStatus);
        if (!TextUtils.isEmpty(searchKey))
            params.put("searchKey", searchKey);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/consumer/preferential/record/page", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mView.hideDialog();
                        // Records come from body.pageData, one RecordBean per array element.
                        String body = jsonObject.getJSONObject("body").getString("pageData");
                        List<RecordBean> list = JSONObject.parseArray(body, RecordBean.class);
                        mView.preferentialrRecordBack(list);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        mView.hideDialog();
                        mView.toast(errorMsg);
                    }
                });
    }

    /**
     * 关联词请求
     */
    public void associativeWords(String keyWord) {
        Map<String, Object> params = new HashMap<>();
        params.put("words", keyWord);
        // Suggestions are fetched by GET with the word under the words key and show no loading
        // dialog.
        NewRetrofitManager.getInstance().getData("/ppy-mall/search/goods/associativeWordsNew", params).compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void getSubscription(Subscription s) {

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                String result = jsonObject.getString("body");
                List<AssociativeWordsBean> list = JSONObject.parseArray(result, AssociativeWordsBean.class);
                List<AssociativeWordsBean> listTwo = new ArrayList<>();
                if (list != null) {
                    for (AssociativeWordsBean s : list) {
                        // Only suggestions with an empty jumpUrl are kept, and a null parse result
                        // leaves listTwo empty, so the view always gets a non-null list.
                        if (TextUtils.isEmpty(s.jumpUrl))
                            listTwo.add(s);
                    }
                }
                mView.associativeWordsOK(listTwo);
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Failure reports through error and hides the dialog without a toast.
                mView.error(errorMsg);
                mView.hideDialog();
            }
        });
    }
}
