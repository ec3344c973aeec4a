/*
 * Single callback receiving the parsed claim detail from CompensateDetailPresenter.
 */
package com.bellavan.pinpianyi.view.compensation2.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateDetailBean;

public interface CompensateDetailView extends IBaseView {
    void getOverdueClaimDetailBack(CompensateDetailBean body);
}
