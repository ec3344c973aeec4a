/*
 * View contract for the payment screen: PayOrderPresenter calls it for order and balance display,
 * computed totals, pay-method enabling, per-channel success and failure, and order detail lookups.
 */
package com.bellavan.pinpianyi.presenter.purchase;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.order.OrderDetail;
import com.bellavan.pinpianyi.bean.purchase.PayOrder;

public interface IPayOrderView extends IBaseView {

    void setBalanceSurplusShow(String amount);

    void setGoodsTotalPrice(String amount);

    void setIsForbidClickPayItem(boolean isForbidClick);

    void setBalanceData(String balance);

    void setShowOrderInfo(PayOrder payOrder);

    void getDelayPayOrderPackageDetailBack(OrderDetail orderDetail);

    /**
     * fromType echoes the from argument of queryThisOrderInfo, and orderDetail is null when that
     * request fails.
     */
    void respondOrderDetailSuccess(OrderDetail orderDetail, int fromType);

    void setPayException(String errorMsg);

    void setPayDataSuccess(PayOrder payOrder);

    void openAliPay();

    void setAliPayFail();

    void setWeChatPayFail();

    void openWeChatPay();

    void setBankPaySuccess();

    void setBailingFail();

    void setWeChatPayOrderSuccess();

    void setAliPayOrderSuccess();
}
