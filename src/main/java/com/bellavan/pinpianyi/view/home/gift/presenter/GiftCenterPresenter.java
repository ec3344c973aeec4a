/*
 * Loads one page of gift goods for a given status and hands the parsed list to the view. Each call
 * shows the loading dialog, then posts pageNum, pageSize and the status as parameters. On success
 * it hides the dialog, parses body.pageData into GiftCenterBean objects and delivers them. On
 * error it hides the dialog and shows the server message as a toast.
 */
package com.bellavan.pinpianyi.view.home.gift.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.home.gift.bean.GiftCenterBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class GiftCenterPresenter {
    GiftCenterView mView;
    /**
     * Public so the caller can move between pages; it is read on every request and never changed
     * here, so repeated calls fetch the same page until the caller updates it.
     */
    public int pageNum = 1;
    int pageSize = 10;

    public GiftCenterPresenter(GiftCenterView mView) {
        this.mView = mView;
    }

    public void queryGiftGoods(int giftGoodsStatus) {
        mView.showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("giftGoodsStatus", giftGoodsStatus);
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/marketing/giftGoods/queryGiftGoods", map)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        mView.hideDialog();
                        JSONObject body = result.getJSONObject("body");
                        // pageData is read as a JSON array string and parsed into beans. The list
                        // is passed on as returned, with no merging with earlier pages.
                        List<GiftCenterBean> list = JSONObject.parseArray(body.getString("pageData"), GiftCenterBean.class);
                        mView.queryGiftGoodsOk(list);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        mView.hideDialog();
                        mView.toast(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {

                    }
                });
    }

}
