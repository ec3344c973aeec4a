/*
 * Receives the parsed activity detail for its screen; the dialog and toast methods come from
 * IBaseView.
 */
package com.bellavan.pinpianyi.view.brand_distribution.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.brand_distribution.bean.ScanActivityDetailBean;

public interface ScanActivityDetailView extends IBaseView {
    void preferentialDetailBack(ScanActivityDetailBean scanActivityDetailBean);
}
