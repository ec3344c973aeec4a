/*
 * Receives the participant check result and the parsed info bean, plus the dialog and toast
 * methods of IBaseView.
 */
package com.bellavan.pinpianyi.view.brand_distribution.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.brand_distribution.bean.ScanCouponsBean;

public interface NoReportDetailView extends IBaseView {
    void participantOk(boolean isOk);
    void preferentialInfoBack(ScanCouponsBean scanCouponsBean);
}
