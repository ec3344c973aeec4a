/*
 * Sends combo-detail and add-to-cart requests through NewRetrofitManager and reports each outcome
 * to the presenter given at construction. Each request runs on the TransformUtils schedulers and
 * parses the response's "body" string with fastjson into a bean. It then calls the matching
 * IComboDetailPresenter method for success or failure. Both methods return the shared
 * mSubscription field right after subscribing.
 */
package com.bellavan.pinpianyi.model.goodsdetail;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.baseutillib.tools.string.StringUtil;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.ComboShopBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import java.util.Map;

import org.reactivestreams.Subscription;

public class ComboDetailModel {
    /**
     * Shared by both requests. Each subscriber's getSubscription overwrites it, so it refers to
     * the latest request whose callback has run.
     */
    private Subscription mSubscription;
    private IComboDetailPresenter iGoodsDetailPresenter;

    public ComboDetailModel(IComboDetailPresenter iGoodsDetailPresenter) {
        this.iGoodsDetailPresenter = iGoodsDetailPresenter;
    }

    /**
     * 请求套餐详情
     *
     * @param activity_id
     * @return
     */
    public Subscription reuestCombosDetail(String activity_id) {
        NewRetrofitManager.getInstance().getGoodsDetailData("/ppy-mall/shopping/combo", activity_id).compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject result) {
                // If the body parses to null, the presenter gets no call at all, neither success
                // nor error.
                ComboShopBean json = JSONObject.parseObject(result.getString("body"), ComboShopBean.class);
                if (json != null) {
                    iGoodsDetailPresenter.respondComboDetailSuccess(json);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                iGoodsDetailPresenter.respondError(msg);
            }

            @Override
            public void getSubscription(Subscription subscription) {
                mSubscription = subscription;
            }
        });
        return mSubscription;
    }

    /**
     * 加入配送单
     *
     * @param map
     * @return
     */
    public Subscription requestAddGoods(Map<String, Object> map) {
        NewRetrofitManager.getInstance().postSignAfter("/ppy-mall/user/cart/v2", map).compose(TransformUtils.flowableSchedulers()).subscribe(new NewBaseSubscriber(1) {
            @Override
            public void onSuccess(JSONObject result) {
                CarV2Bean carBean = JSONObject.parseObject(result.getString("body"), CarV2Bean.class);
                if (carBean != null) {
                    // The limit text is toasted only when it is non-empty, and the success
                    // callback still runs afterwards with the same bean.
                    if (!StringUtil.isEmpty(carBean.beyondSpecifiedSkuLimitText)) {
                        ToastUtils.showShortToast(carBean.beyondSpecifiedSkuLimitText);
                    }
                    iGoodsDetailPresenter.respondAddGoodsToCarSuccess(carBean);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Unlike the add-to-cart in GoodsDetailModel, this error path also shows a long
                // toast before passing the message to the presenter.
                ToastUtils.showLongToast(msg);
                iGoodsDetailPresenter.respondAddGoodsError(msg);
            }

            @Override
            public void getSubscription(Subscription subscription) {
                mSubscription = subscription;
            }
        });
        return mSubscription;
    }
}
