/*
 * Callbacks for CompensateCurrentPresenter: the quota summary and the goods search results, next
 * to IBaseView's dialog, error and toast methods.
 */
package com.bellavan.pinpianyi.view.compensation2.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateCurrentBean;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateGoodsBean;

import java.util.List;

public interface CompensateCurrentView extends IBaseView {
    void getOverdueClaimQuotaBack(CompensateCurrentBean body);

    void getGoodsListBack(List<CompensateGoodsBean> body);
}
