/*
 * Declares the model, view and presenter interfaces used for taking and listing coupon tasks. Each
 * role is a nested interface, and the view and presenter extend the project's base interfaces.
 */
package com.bellavan.pinpianyi.view.purchase;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.home.CouponBean;

import java.util.List;

public interface IContract {

    interface IModel {
        void takeCoupon(String couponId, IPresenter iPresenter);

        /**
         * Unlike takeCoupon, this takes the concrete VoucherTaskPresenter rather than IPresenter.
         */
        void updateCoupon(String shopId, VoucherTaskPresenter iPresenter);
    }

    interface IView extends IBaseView {
        void couponSuccess();

        void loadData(List<CouponBean.CouponTaskListBean> list);

        void takeCoupon(String couponId);

        void update();
    }

    interface IPresenter extends IBasePresenter {
        void couponResult(boolean success);

        void loadCoupon(List<CouponBean.CouponTaskListBean> list);

        void takeCoupon(String couponId);

        void updateCoupon(String shopId);
    }
}
