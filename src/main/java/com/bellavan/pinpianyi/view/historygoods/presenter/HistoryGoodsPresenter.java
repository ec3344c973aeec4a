/*
 * Loads one page of "classics regress" goods and hands the parsed list to a HistoryGoodsView.
 * getClassicsRegress shows the loading dialog, posts pageNum and pageSize, and hides the dialog on
 * success or error. It reads body.pageData from the response as a JSON array of NewGoodsList. This
 * class never changes pageNum, so any paging must be done by the caller before each call.
 */
package com.bellavan.pinpianyi.view.historygoods.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class HistoryGoodsPresenter {

    HistoryGoodsView mView;
    /**
     * Public so the caller can move to the next page before calling getClassicsRegress again; it
     * starts at 1.
     */
    public int pageNum = 1;
    int pageSize = 15;

    public HistoryGoodsPresenter(HistoryGoodsView view) {
        this.mView = view;
    }

    public void getClassicsRegress() {
        Map<String, Object> mHalfData = new HashMap<>();
        mHalfData.put("pageNum", pageNum);
        mHalfData.put("pageSize", pageSize);
        mView.showDialog();
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/searchPage/classics/regress", mHalfData)
                .compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject jsonData) {
                mView.hideDialog();
                JSONObject body = jsonData.getJSONObject("body");
                // pageData arrives as a JSON string, so it is parsed a second time into typed
                // NewGoodsList items.
                String pageData = body.getString("pageData");
                List<NewGoodsList> goodsLists = JSONObject.parseArray(pageData, NewGoodsList.class);
                mView.getClassicsRegressBack(goodsLists);
            }

            @Override
            public void onError(int position, String msg) {
                mView.error(msg);
                mView.hideDialog();
            }

            @Override
            public void getSubscription(Subscription subscription) {
            }
        });
    }
}
