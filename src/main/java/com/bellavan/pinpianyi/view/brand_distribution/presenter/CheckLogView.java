/*
 * Receives one page of log records and the summary from CheckLogPresenter, alongside the dialog
 * and toast methods inherited from IBaseView.
 */
package com.bellavan.pinpianyi.view.brand_distribution.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.brand_distribution.bean.CheckLogBean;
import com.bellavan.pinpianyi.view.brand_distribution.bean.CheckLogSummaryBean;

import java.util.List;

public interface CheckLogView extends IBaseView {
    void chageLogRecordBack(List<CheckLogBean> checkLogBeanList);
    void getSummaryBack(CheckLogSummaryBean checkLogSummaryBean);
}
