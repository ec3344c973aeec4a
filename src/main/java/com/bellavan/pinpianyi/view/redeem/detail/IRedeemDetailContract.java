/*
 * Declares the redeem-detail screen's three roles: the view renders a detail bean and a cancel
 * outcome, the presenter takes an order number to fetch or cancel, and the model issues both
 * requests to a subscriber.
 */
package com.bellavan.pinpianyi.view.redeem.detail;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;

import java.util.HashMap;

public interface IRedeemDetailContract {
    interface IView extends IBaseView {

        void loadData(RedeemDetailBean bean);

        void cancelRedeem(boolean isSuccess);
    }

    interface IPresenter extends IBasePresenter {
        void getDetail(String orderNo);

        void cancelRedeem(String orderNo);
    }

    interface IModel {
        void getDetail(HashMap map, NewBaseSubscriber newBaseSubscriber);

        void cancelRedeem(String orderNo, NewBaseSubscriber newBaseSubscriber);
    }
}
