/*
 * Callback contract for the gift screen: the IBaseView dialog and toast methods plus delivery of
 * one loaded page.
 */
package com.bellavan.pinpianyi.view.home.gift.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.home.gift.bean.GiftCenterBean;

import java.util.List;

public interface GiftCenterView extends IBaseView {
    void queryGiftGoodsOk(List<GiftCenterBean> list);
}
