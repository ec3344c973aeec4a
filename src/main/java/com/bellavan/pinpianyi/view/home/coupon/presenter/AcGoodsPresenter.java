/*
 * Loads one page of goods that preferential records apply to and hands the parsed list to an
 * IAcGoodsView. The view sees showDialog before the request and hideDialog on either outcome.
 */
package com.bellavan.pinpianyi.view.home.coupon.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.view.home.coupon.data.AcGoodsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Subscription;

public class AcGoodsPresenter {

    IAcGoodsView mView;
    /**
     * Sent as-is with each request and never changed in this class, so paging is driven by callers
     * writing these public fields.
     */
    public int pageNum = 1;
    public int pageSize = 10;

    public AcGoodsPresenter(IAcGoodsView baseView) {
        this.mView = baseView;
    }

    /**
     * 优惠记录作用的商品列表
     *
     * @param participateStatus 参与状态
     */
    public void preferentialrGoods(int participateStatus) {
        mView.showDialog();
        Map<String, Object> params = new HashMap<>();
        // participateStatus is sent as given, next to the paging values read at call time.
        params.put("participateStatus", participateStatus);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        NewRetrofitManager.getInstance().postParamsData("/ppy-mall/consumer/preferential/goods/page", params)
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void getSubscription(Subscription s) {

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mView.hideDialog();
                        // Items are read from body.pageData and parsed into AcGoodsBean, one per
                        // array element.
                        String body = jsonObject.getJSONObject("body").getString("pageData");
                        List<AcGoodsBean> list = JSONObject.parseArray(body, AcGoodsBean.class);
                        mView.preferentialrGoodsBack(list);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        // A failure hides the dialog, then passes the same message to both toast
                        // and error, in that order.
                        mView.hideDialog();
                        mView.toast(errorMsg);
                        mView.error(errorMsg);
                    }
                });
    }
}
