/*
 * Callbacks that MonthBillPresenter uses to report a bill page with its size, the balance payment
 * result, the opening of a third-party payment and the wallet balance.
 */
package com.bellavan.pinpianyi.view.home.month_bill.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.person.PersonWalletRedNum;
import com.bellavan.pinpianyi.view.home.month_bill.bean.PayBillBean;

import java.util.List;

public interface MonthBillView extends IBaseView {

    void payBillList(int count, List<PayBillBean> list);

    void balancePayBack(boolean isSuccess);

    void openThirdPay(boolean isSuccess);

    void getUserMoneyBack(PersonWalletRedNum bean);
}
