/*
 * Callback contract through which MyRebatePresenter hands parsed rebate results back to a screen.
 */
package com.bellavan.pinpianyi.view.shoppingmall.fragment;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.MyCenterRebateBean;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.ReceiveResultList;

import java.util.List;

public interface IMyRebateView extends IBaseView {
    /**
     * Receives a single page, sized by the presenter's pageNum and pageSize.
     */
    public void rebateBack(List<MyCenterRebateBean> data);

    public void receiveReceiveBack(List<ReceiveResultList> receiveResultLists);
}
