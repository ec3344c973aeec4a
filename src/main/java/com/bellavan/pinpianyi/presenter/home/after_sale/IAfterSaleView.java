/*
 * After-sale list view: refreshView redraws from the presenter's list, and showEmptyView covers an
 * empty first page.
 */
package com.bellavan.pinpianyi.presenter.home.after_sale;

import com.bellavan.pinpianyi.base.IBaseView;

public interface IAfterSaleView extends IBaseView {

    void refreshView();

    void showEmptyView();

    void getAftersaleRuleViewOk(String aftersaleRule);

    void onConfirmNumber(String num);
}
