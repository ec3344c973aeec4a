/*
 * Receives one page of ladder goods from MoreStepGoodsPresenter; error reporting comes from
 * IBaseView.
 */
package com.bellavan.pinpianyi.presenter.goodsdetail;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.util.List;

public interface IMoreStepGoodsView extends IBaseView{

    void ladderGoodsBack(List<NewGoodsList> list);

}
