/*
 * Callback receiving one page of claim records from CompensateRecordPresenter, next to IBaseView's
 * dialog and error methods.
 */
package com.bellavan.pinpianyi.view.compensation2.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateRecordBean;

import java.util.List;

public interface CompensateRecordView extends IBaseView {
    void getOverdueClaimPageListBack(List<CompensateRecordBean> body);
}
