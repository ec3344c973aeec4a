/*
 * Callbacks PreSellOrderPresenter uses to return an order page, one order's details, and whether a
 * cancel request succeeded.
 */
package com.bellavan.pinpianyi.presenter.home.pre_sell;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.pre_sell.PreOrderBean;

import java.util.List;

public interface IPreSellOrderView extends IBaseView {

    void getOrdersListOk(List<PreOrderBean> preOrderBeans);

    void getOrderInfoOk(PreOrderBean orderBean);

    void cancelOrderOk(boolean isOk);
}
