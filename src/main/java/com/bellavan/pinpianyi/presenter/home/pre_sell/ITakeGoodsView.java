/*
 * Declares four callbacks beyond IBaseView, each taking a single bean: CalculatePreOrderBean,
 * PickUpGoodsBean, PickUpGoodsConfirmBean and CommitPickUpGoodsBean. An implementing view
 * therefore receives typed objects rather than raw JSON.
 */
package com.bellavan.pinpianyi.presenter.home.pre_sell;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.pre_sell.CalculatePreOrderBean;
import com.bellavan.pinpianyi.bean.pre_sell.CommitPickUpGoodsBean;
import com.bellavan.pinpianyi.bean.pre_sell.PickUpGoodsBean;
import com.bellavan.pinpianyi.bean.pre_sell.PickUpGoodsConfirmBean;

public interface ITakeGoodsView extends IBaseView {

    void ordersCalculateOk(CalculatePreOrderBean calculatePreOrderBean);

    void getPickUpGoodsOk(PickUpGoodsBean pickUpGoodsBean);

    void pickUpGoodsConfirmOk(PickUpGoodsConfirmBean pickUpGoodsConfirmBean);

    void commitPickUpGoodsOk(CommitPickUpGoodsBean commitPickUpGoodsBean);

}
