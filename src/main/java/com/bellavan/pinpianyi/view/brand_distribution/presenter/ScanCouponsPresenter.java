package com.bellavan.pinpianyi.view.brand_distribution.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.brand_distribution.bean.ScanCouponsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

/**
 * Presenter for the paged list of the shop's current brand tasks (scan and display activities).
 * The first commit names no path for this list; it is asked for beside history/record.
 */
public class ScanCouponsPresenter {
    ScanCouponsView mView;

    /**
     * Starts at 1; the caller moves it. Each page holds 10 rows.
     */
    public int pageNum = 1;
    int pageSize = 10;

    public ScanCouponsPresenter(ScanCouponsView view) {
        mView = view;
    }

    public void preferentialPage() {
        mView.showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/consumer/preferential/page", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mView.hideDialog();
                        JSONObject body = jsonObject.getJSONObject("body");
                        List<ScanCouponsBean> list = JSONObject.parseArray(body.getString("pageData"), ScanCouponsBean.class);
                        mView.preferentialPageBack(list);
                    }

                    @Override
                    public void onError(int code, String response) {
                        mView.hideDialog();
                        mView.error(response);
                    }
                });
    }
}
