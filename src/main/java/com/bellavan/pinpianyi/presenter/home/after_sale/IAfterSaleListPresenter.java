/*
 * Callbacks through which AfterSaleModel returns a list page, the after-sale rule text and a
 * confirm number to its presenter.
 */
package com.bellavan.pinpianyi.presenter.home.after_sale;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.home.AfterSaleBean;

import java.util.List;

public interface IAfterSaleListPresenter extends IBasePresenter {
    void getPageDataOk(List<AfterSaleBean> data);

    void getAftersaleRuleOk(String aftersaleRule);

    void onConfirmNumber(String num);
}
