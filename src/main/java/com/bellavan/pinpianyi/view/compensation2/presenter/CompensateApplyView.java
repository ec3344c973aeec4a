/*
 * Callbacks that CompensateApplyPresenter calls on the apply screen, one per request. The dialog,
 * error and toast methods come from IBaseView.
 */
package com.bellavan.pinpianyi.view.compensation2.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateApplyGoodsInfoBean;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateApplySubmitBean;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateCurrentBean;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateGoodsAmountBean;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateLinkableOrderBean;

import java.util.List;

public interface CompensateApplyView extends IBaseView {
    void getGoodsInfoBack(CompensateApplyGoodsInfoBean body);

    void getOverdueClaimQuotaBack(CompensateCurrentBean body);

    void getLinkableOrdersBack(List<CompensateLinkableOrderBean> body);

    void getGoodsAmountBack(CompensateGoodsAmountBean body);

    void submitApplyBack(CompensateApplySubmitBean body);

    /**
     * Called with no data, in place of getGoodsAmountBack or submitApplyBack, when statusCode is
     * 11509, after the server message has been toasted.
     */
    void updateOrderInfo();
}
