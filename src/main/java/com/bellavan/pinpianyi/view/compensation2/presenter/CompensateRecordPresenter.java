/*
 * Pages through the user's claim records, filtered by goods name and a status tab, and passes each
 * page's list to CompensateRecordView. The caller owns paging through the public pageNum and
 * pageSize fields, which are read each time a request is built.
 */
package com.bellavan.pinpianyi.view.compensation2.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateRecordBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class CompensateRecordPresenter {
    CompensateRecordView mView;
    /**
     * Never advanced here; the caller sets it before each call, and it starts at 0.
     */
    public int pageNum;
    public int pageSize = 10;

    public CompensateRecordPresenter(CompensateRecordView view) {
        this.mView = view;
    }
    /**
     * 分页查询补偿申请记录
     */
    public void getOverdueClaimPageList(String goodsName, int status) {
        mView.showDialog();
        Map map = new HashMap<>();
        // A null or empty name leaves goodsName out of the request entirely.
        if (!TextUtils.isEmpty(goodsName)) {
            map.put("goodsName", goodsName);
        }
        List list = new ArrayList<>();
        // Tab 1 requests statuses 1 and 2, tab 2 requests 3 and tab 3 requests 4; any other value
        // sends an empty statusList.
        if (status == 1) {
            list.add(1);
            list.add(2);
        } else if (status == 2) {
            list.add(3);
        } else if (status == 3) {
            list.add(4);
        }
        map.put("statusList", list);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        NewRetrofitManager.getInstance()
                .postParamsData("/ppy-mall/overdueClaim/pageList", map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        mView.hideDialog();
                        // The page list sits under body.pageData, not directly in body.
                        List<CompensateRecordBean> body = JSONArray.parseArray(result.getJSONObject("body").getString("pageData"), CompensateRecordBean.class);
                        mView.getOverdueClaimPageListBack(body);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // Unlike the other presenters, failures here are not toasted.
                        mView.hideDialog();
                        mView.error(errorMessage);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }
}
