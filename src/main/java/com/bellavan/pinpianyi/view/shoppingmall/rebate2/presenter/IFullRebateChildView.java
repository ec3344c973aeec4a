/*
 * Callbacks that FullRebateChildPresenter calls with parsed results, one per request type, on top
 * of the dialog and toast methods from IBaseView.
 */
package com.bellavan.pinpianyi.view.shoppingmall.rebate2.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.CategoryDetailBean;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.ReceiveResultList;

import java.util.List;

public interface IFullRebateChildView extends IBaseView {
    public void categoryDetailBack(CategoryDetailBean detailBean);
    public void getRebateGoodsBack(List<NewGoodsList> list);
    public void receiveReceiveBack(List<ReceiveResultList> list);
    /**
     * b is a Boolean object and may be null when the response body lacks a value.
     */
    public void remindCommonBack(Boolean b);
}
