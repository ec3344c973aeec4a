/*
 * View that receives the parsed after-sale records of one order from AfterSealHistoryPresenter.
 */
package com.bellavan.pinpianyi.presenter.home.after_sale;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.home.AfterSaleHistoryBean;

import java.util.List;

public interface IAfterSealHistory extends IBaseView {
    void orderAfterSaleList(List<AfterSaleHistoryBean> orderAfterSaleList);
}
