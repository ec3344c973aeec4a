/*
 * View contract for the order-confirmation screen: it shows the order, bottom-bar cash and
 * red-packet deduction amounts, the commit result, red packets, follow-on goods, monthly-shop
 * info, waiting-pay and remark settings, and gift choice.
 */
package com.bellavan.pinpianyi.presenter.purchase;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.purchase.PayOrder;
import com.bellavan.pinpianyi.bean.purchase.SureOrder;
import com.bellavan.pinpianyi.bean.redpacket.RedPacket;
import com.bellavan.pinpianyi.view.purchase.bean.SmoothlyBuyGoods;

public interface ISureOrderView extends IBaseView {
    /**
     * 展示订单数据
     *
     * @param sureOrder
     */
    void showOrderData(SureOrder sureOrder);

    /**
     * All amounts and the isUse flag arrive as already-formatted strings, so the view displays
     * them without converting.
     */
    void setBottomOrderUseRedPacketCash(String deductionAmount, String deductionAmountLable, String paymentAmount, String isUse);

    void setBottomOrderCash(String amount, String amountMoney);

    void setCommitOrderSuccess(PayOrder payOrder);

    void setRedPacketSuccess(RedPacket redPacket);

    void setOrderInfoError();

    void getSmoothlyBuyBack(SmoothlyBuyGoods data);

    /**
     * Takes the MonthlyShopInfo type nested in SureOrder rather than the whole order.
     */
    void setIsMonthPlay(SureOrder.MonthlyShopInfo monthlyShopInfo);

    void setIsOpenWaitingPay(boolean isOpenWaitingPay);

    void chooseGiftBack();

    void getCityOrderRemarkConfigBack(boolean hasRemark);
}
