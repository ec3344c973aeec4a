package com.bellavan.pinpianyi.view.home.month_bill.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.home.month_bill.bean.MonthBillDetailBean;

import java.util.List;

/**
 * Receives the parsed payment records of one page, in addition to IBaseView's dialog and toast
 * callbacks.
 */
public interface MonthBillDetailView extends IBaseView {
    void payBillList(List<MonthBillDetailBean> list);
}
