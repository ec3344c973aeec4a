/*
 * Callback SelAfterSaleTypeModel uses to return an order's bill types; the presenter treats a null
 * list as missing rules.
 */
package com.bellavan.pinpianyi.presenter.home.after_sale;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.home.AfterSaleBean;

import java.util.List;

public interface ISelAfterSaleTypePresenter extends IBasePresenter {

    void isExistsInProcessingAfterSaleOk(List<AfterSaleBean.BillTypeListBean> data);
}
