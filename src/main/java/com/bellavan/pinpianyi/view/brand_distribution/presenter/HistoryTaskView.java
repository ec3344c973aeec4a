/*
 * Receives each page of parsed history records; the dialog and toast methods come from IBaseView.
 */
package com.bellavan.pinpianyi.view.brand_distribution.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.brand_distribution.bean.HistoryBean;

import java.util.List;

public interface HistoryTaskView extends IBaseView {
    void historyRecordBack(List<HistoryBean> historyRecord);
}
