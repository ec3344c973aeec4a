/*
 * Declares two callbacks beyond IBaseView: one receives a PreSureOrderBean, and the other,
 * createOrders, receives a CreateOrderBack.
 */
package com.bellavan.pinpianyi.presenter.home.pre_sell;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.pre_sell.CreateOrderBack;
import com.bellavan.pinpianyi.bean.pre_sell.PreSureOrderBean;

public interface IPreSureOrderView extends IBaseView {

    void getSettlementOk(PreSureOrderBean preSureOrderBean);

    void createOrders(CreateOrderBack createOrderBack);
}
