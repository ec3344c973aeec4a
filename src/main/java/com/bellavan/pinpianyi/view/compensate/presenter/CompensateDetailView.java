/*
 * Callbacks for CompensateDetailPresenter: the parsed record after detail, and a bare notice after
 * a successful cancel.
 */
package com.bellavan.pinpianyi.view.compensate.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.compensate.bean.CompensateDetailBean;

public interface CompensateDetailView extends IBaseView {
    void detailBack(CompensateDetailBean data);

    void cancelBack();
}
