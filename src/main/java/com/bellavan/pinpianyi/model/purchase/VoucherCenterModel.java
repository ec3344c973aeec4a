/*
 * Loads pages of coupons and claims a single coupon by id, passing parsed lists, the raw claim
 * result or error messages to the VoucherCenterPresenter given at construction. Both requests go
 * through NewRetrofitManager with the flowableSchedulers transformer and share one mSubscription
 * field that their callbacks overwrite and the methods return. Results arrive through the
 * presenter, so the returned Subscription only reflects whichever callback stored it last.
 */
package com.bellavan.pinpianyi.model.purchase;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.bean.home.CouponBean;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;
import com.bellavan.pinpianyi.presenter.purchase.VoucherCenterPresenter;

import java.util.List;

import org.reactivestreams.Subscription;

public class VoucherCenterModel {
    private VoucherCenterPresenter mVoucherCenterPresenter;
    /**
     * Shared by both requests; a later request overwrites the one stored earlier.
     */
    private Subscription mSubscription;

    public VoucherCenterModel(VoucherCenterPresenter mVoucherCenterPresenter) {
        this.mVoucherCenterPresenter = mVoucherCenterPresenter;
    }

    /**
     * 列表
     *
     * @param pageNum  开始
     * @param pageSize 每页多少条
     * @return
     */
    public Subscription getVoucherCenterData(int pageNum, int pageSize) {
        // pageNum and pageSize are passed as separate arguments instead of a parameter map.
        NewRetrofitManager.getInstance().getVoucherCenterData("/ppy-mall/shopping/coupon/listV5", pageNum, pageSize).compose(TransformUtils
                .<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // The body field is read as text, parsed again, and its pageData array is
                        // mapped onto CouponBean items.
                        JSONObject body = JSONObject.parseObject(jsonObject.getString("body"));
                        List<CouponBean> listBean = JSONObject.parseArray(body.getJSONArray("pageData").toJSONString(), CouponBean.class);
                        // A null list reports nothing to the presenter, neither data nor error.
                        if (listBean != null) {
                            mVoucherCenterPresenter.onVoucherCenterData(listBean);
                        }
                    }

                    @Override
                    public void onError(int statusCode, String msg) {
                        mVoucherCenterPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }

    /**
     * 领取优惠券
     *
     * @return
     */
    public Subscription requestVoucherCenter(String couponId) {
        // The base path and couponId go in as separate arguments; how they are joined is up to
        // requestVoucherCenter.
        NewRetrofitManager.getInstance().requestVoucherCenter("/ppy-mall/shopping/coupon/", couponId).compose
                (TransformUtils.<JSONObject>flowableSchedulers())
                .subscribe(new NewBaseSubscriber<JSONObject>(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // The body is handed over as raw text without mapping; a missing body
                        // reports nothing.
                        String results = jsonObject.getString("body");
                        if (results != null) {
                            mVoucherCenterPresenter.onVoucherCenter(results);
                        }
                    }

                    @Override
                    public void onError(int statusCode, String msg) {
                        // Both requests route failures to the same respondError, with the status
                        // code dropped.
                        mVoucherCenterPresenter.respondError(msg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                        mSubscription = s;
                    }
                });
        return mSubscription;
    }
}
