/*
 * View that receives the non-null list of bill types for an order from SelAfterSaleTypePresenter.
 */
package com.bellavan.pinpianyi.presenter.home.after_sale;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.home.AfterSaleBean;

import java.util.List;

public interface ISelAfterSaleTypeView extends IBaseView {

    void isExistsInProcessingAfterSaleView(List<AfterSaleBean.BillTypeListBean> data);
}
