/*
 * Mediates between a voucher-task view and two models: one that claims and reloads coupon tasks,
 * and one that binds an account by code. Each request goes to a model with this presenter passed
 * as the callback. The models answer through couponResult, loadCoupon, bindResult, respondDataFail
 * or respondError, and each of these drives the view.
 */
package com.bellavan.pinpianyi.view.purchase;

import com.bellavan.pinpianyi.bean.home.CouponBean;
import com.bellavan.pinpianyi.view.bindwechat.BindWechatModel;

import java.util.List;

public class VoucherTaskPresenter implements IContract.IPresenter, com.bellavan.pinpianyi.view.bindwechat.IContract.IPresenter {
    private IContract.IView mView;

    private IContract.IModel model;

    private BindWechatModel bindWechatModel;

    public VoucherTaskPresenter(IContract.IView mView) {
        this.mView = mView;
        if (model == null) {
            model = new VoucherTaskModel();
        }
        bindWechatModel = new BindWechatModel();
    }

    /**
     * Both failure callbacks close the loading dialog before toasting, so a dialog opened by
     * updateCoupon or bind does not stay on screen.
     */
    @Override
    public void respondDataFail(String msg) {
        mView.hideDialog();
        mView.toast(msg);
    }

    @Override
    public void respondError(String msg) {
        mView.hideDialog();
        mView.toast(msg);
    }

    @Override
    public void takeCoupon(String couponId) {
        model.takeCoupon(couponId, this);
    }

    @Override
    public void couponResult(boolean success) {
        if (success) {
            mView.couponSuccess();
        } else {
            mView.toast("领取失败");
            mView.update();
        }
    }

    @Override
    public void updateCoupon(String taskId) {
        mView.showDialog();
        model.updateCoupon(taskId, this);
    }

    @Override
    public void loadCoupon(List<CouponBean.CouponTaskListBean> couponTaskList) {
        mView.hideDialog();
        mView.loadData(couponTaskList);
    }

    @Override
    public void bind(String code) {
        mView.showDialog();
        bindWechatModel.bind(code, this);
    }

    @Override
    public void bindResult(boolean couponId) {
        mView.hideDialog();
        // The view is refreshed only when the bind succeeds; a failed bind just closes the dialog.
        if (couponId) {
            mView.update();
        }
    }
}
