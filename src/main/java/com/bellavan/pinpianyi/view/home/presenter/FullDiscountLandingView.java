/*
 * Callback contract through which FullDiscountLandingPresenter delivers the loaded activities,
 * together with the needGoodsList flag of that request.
 */
package com.bellavan.pinpianyi.view.home.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.home.FullDiscountActivityVO;

import java.util.List;

public interface FullDiscountLandingView extends IBaseView {
    void getActivityListBack(List<FullDiscountActivityVO> list, boolean containGoods);
}
