/*
 * Loads the shop display activity page: the activity model, a page of its goods, and a reminder
 * subscription, each reported to ShopDisplayView. Every call shows the dialog and hides it in both
 * callbacks. displayData and getDisplayGoods show errors as toasts, while a failed remindCommon
 * gives the view no callback. Paging state lives in pageNum, which the caller advances, because
 * getDisplayGoods reads it but never changes it.
 */
package com.bellavan.pinpianyi.view.shop_display.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.shop_display.bean.ShopDisplayBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class ShopDisplayPresenter {

    ShopDisplayView mView;
    /**
     * Starts at 1 and is public so the caller can step it between getDisplayGoods calls; to
     * request page 2, set it to 2 first.
     */
    public int pageNum = 1;
    /**
     * Fixed at 15 items per request.
     */
    int pageSize = 15;

    public ShopDisplayPresenter(ShopDisplayView mView) {
        this.mView = mView;
    }

    /**
     * Requests /ppy-mall/shop/display/{activityId} and maps the body onto ShopDisplayBean,
     * including the nested lists.
     */
    public void displayData(final String activityId) {
        mView.showDialog();
        NewRetrofitManager.getInstance().getNullParam(String.format("/ppy-mall/shop/display/%s", activityId))
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        mView.hideDialog();
                        String body = data.getString("body");
                        ShopDisplayBean shopDisplayBean = JSONObject.parseObject(body, ShopDisplayBean.class);
                        mView.displayDataBack(shopDisplayBean);
                    }

                    @Override
                    public void onError(int code, String message) {
                        mView.hideDialog();
                        mView.toast(message);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {

                    }
                });

    }

    public void remindCommon(String activityId, String activityRuleId) {
        mView.showDialog();
        Map<String, Object> data = new HashMap<>();
        data.put("activeId", activityId);
        data.put("activeParam", activityRuleId);

        // activeType 22 and remindType 6 are the same on every request; only the activity id and
        // rule id vary.
        data.put("activeType", 22);
        data.put("remindType", 6);

        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/user/remind/common", data)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        mView.hideDialog();
                        // The body is read as a boxed Boolean and passed on, so the view gets null
                        // when the body is absent.
                        Boolean success = data.getBoolean("body");
                        mView.remindCommonBack(success);
                    }

                    // Only hides the dialog: there is no toast and no remindCommonBack, so the
                    // view hears nothing on failure.
                    @Override
                    public void onError(int code, String message) {
                        mView.hideDialog();
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {

                    }
                });

    }

    /**
     * activityRuleId goes into both the path and the query map, together with the current pageNum
     * and a pageSize of 15.
     */
    public void getDisplayGoods(final String activityRuleId) {

        mView.showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("activityRuleId", activityRuleId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);

        NewRetrofitManager.getInstance().getData(String.format("/ppy-mall/shop/display/%s/goods", activityRuleId), map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        mView.hideDialog();
                        // The body is an object; only its pageData array is read and parsed into
                        // NewGoodsList items.
                        JSONObject body = data.getJSONObject("body");
                        String pageData = body.getString("pageData");
                        List<NewGoodsList> pageData1 = JSONObject.parseArray(pageData, NewGoodsList.class);
                        mView.getDisplayGoodsBack(pageData1);
                    }

                    @Override
                    public void onError(int code, String message) {
                        mView.hideDialog();
                        mView.toast(message);
                    }

                    @Override
                    public void getSubscription(Subscription subscription) {

                    }
                });
    }

}
