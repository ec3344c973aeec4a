/*
 * Callbacks that StatementDetailPresenter uses to return the statement header, a page of orders
 * and confirmation success, on top of IBaseView's dialog and toast methods.
 */
package com.bellavan.pinpianyi.view.statement.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.order.NewOrderListBean;
import com.bellavan.pinpianyi.view.statement.bean.StatementListBean;

import java.util.List;

public interface StatementDetailView extends IBaseView {
    void getStatementDetailHeadBack(StatementListBean head);

    void getStatementDetailOrderBack(List<NewOrderListBean> orderList);

    void confirmStatementOk();
}
