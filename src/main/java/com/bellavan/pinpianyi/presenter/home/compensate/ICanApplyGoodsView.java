/*
 * View callback that receives one page of CompensateApplyGoodsBean rows, on top of IBaseView.
 */
package com.bellavan.pinpianyi.presenter.home.compensate;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.home.CompensateApplyGoodsBean;

import java.util.List;

public interface ICanApplyGoodsView extends IBaseView {

    void queryPageCarefreeApplyGoods(List<CompensateApplyGoodsBean> list);

}
