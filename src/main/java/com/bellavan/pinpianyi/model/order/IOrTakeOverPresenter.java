package com.bellavan.pinpianyi.model.order;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.order.AgainBuyBean;

/**
 * 订单默认操作（包含取消，再次购买，确认收货）
 */
public interface IOrTakeOverPresenter extends IBasePresenter {
    /**
     * Covers the default order actions named above, each with a success or fail message callback.
     */
    void respondOrderTakeOverSuccess(String msg);

    void respondOrderTakeOverFail(String msg);

    /**
     * The position lets the caller remove or refresh the matching list row.
     */
    void respondCancelSuccess(String orderNo,int position);

    void respondCancelFail(String msg);

    /**
     * Gets the parsed buy-again result (its code is againBuyBean.code) together with the order
     * number, which the view needs to buy the order again from the duplicate-goods dialog.
     */
    void respondResAddCar(AgainBuyBean againBuyBean,String orderNo);
    void respondSwitchOnDelivery(String msg);
    void respondSwitchOnDeliveryValid(String msg);
}
