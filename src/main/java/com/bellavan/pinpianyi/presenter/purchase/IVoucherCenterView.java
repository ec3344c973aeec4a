/*
 * View contract for a voucher center that receives either a message or a list of coupons.
 */
package com.bellavan.pinpianyi.presenter.purchase;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.home.CouponBean;

import java.util.List;

public interface IVoucherCenterView extends IBaseView {
    void onVoucherCenter(String msg);

    void onVoucherCenterData(List<CouponBean> list);
}
