/*
 * Callback contract that HistoryGoodsPresenter uses to deliver a parsed goods page.
 */
package com.bellavan.pinpianyi.view.historygoods.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.util.List;

public interface HistoryGoodsView extends IBaseView {
    void getClassicsRegressBack(List<NewGoodsList> goodsLists);
}
