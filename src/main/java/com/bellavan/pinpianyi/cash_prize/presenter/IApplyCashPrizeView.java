/*
 * Callbacks that ApplyCashPrizePresenter invokes with the results of its four requests, alongside
 * the dialog and toast methods from IBaseView.
 */
package com.bellavan.pinpianyi.cash_prize.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.cash_prize.bean.ApplyCashBean;

import java.util.List;

public interface IApplyCashPrizeView extends IBaseView {
    void userExchangeForListOk(List<ApplyCashBean> list);
    void exchangeConfigDetailOk(String imgUrl);
    void upPhotoSuccess(String upImgUrl);
    void exchangeCreateOk(String orderNum);
}
