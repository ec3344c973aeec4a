/*
 * Receives either a list of CouponBean items or, through onVoucherCenter, a single message string,
 * alongside IBasePresenter's callbacks.
 */
package com.bellavan.pinpianyi.model.purchase;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.home.CouponBean;

import java.util.List;

public interface IVoucherCenterPresenter extends IBasePresenter {
    void onVoucherCenterData(List<CouponBean> couponList);
    void onVoucherCenter(String msg);
}
