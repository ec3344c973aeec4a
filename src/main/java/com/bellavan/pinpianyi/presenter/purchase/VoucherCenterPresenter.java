/*
 * Relays voucher-center list and claim requests to VoucherCenterModel and forwards its results to
 * IVoucherCenterView. The list callback and both failure callbacks hide the loading dialog. The
 * claim callback only passes its message on.
 */
package com.bellavan.pinpianyi.presenter.purchase;

import com.bellavan.pinpianyi.bean.home.CouponBean;
import com.bellavan.pinpianyi.model.purchase.IVoucherCenterPresenter;
import com.bellavan.pinpianyi.model.purchase.VoucherCenterModel;

import java.util.List;

/**
 * 代金券中心的数据转换器
 */
public class VoucherCenterPresenter implements IVoucherCenterPresenter {

    private IVoucherCenterView mView;
    private VoucherCenterModel mModel;

    public VoucherCenterPresenter(IVoucherCenterView view) {
        this.mView = view;
        mModel = new VoucherCenterModel(this);
    }

    /**
     * The model is always called with 1000 as its second argument next to the control value.
     */
    public void getVoucherCenterData(int control){
        mModel.getVoucherCenterData(control,1000);
    }

    public void requestVoucherCenter(String id){
        mModel.requestVoucherCenter( id);
    }


    @Override
    public void onVoucherCenterData(List<CouponBean> couponBeanList) {
        mView.hideDialog();
        mView.onVoucherCenterData(couponBeanList);
    }

    @Override
    public void onVoucherCenter(String msg) {
        mView.onVoucherCenter(msg);
    }

    @Override
    public void respondDataFail(String message) {
        mView.hideDialog();
        mView.toast(message);
    }

    @Override
    public void respondError(String message) {
        mView.hideDialog();
        mView.error(message);
    }
}
