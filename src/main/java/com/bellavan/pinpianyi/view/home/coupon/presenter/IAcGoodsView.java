/*
 * View callbacks for AcGoodsPresenter, adding delivery of one parsed page of goods.
 */
package com.bellavan.pinpianyi.view.home.coupon.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.home.coupon.data.AcGoodsBean;

import java.util.List;

public interface IAcGoodsView extends IBaseView {

    void preferentialrGoodsBack(List<AcGoodsBean> list);
}
