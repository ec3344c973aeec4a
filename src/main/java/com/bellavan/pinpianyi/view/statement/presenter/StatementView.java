/*
 * Callback through which StatementPresenter delivers a page of parsed statements, alongside the
 * IBaseView methods.
 */
package com.bellavan.pinpianyi.view.statement.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.statement.bean.StatementListBean;

import java.util.List;

public interface StatementView extends IBaseView {
    void getStatementListBack(List<StatementListBean> statementList);
}
