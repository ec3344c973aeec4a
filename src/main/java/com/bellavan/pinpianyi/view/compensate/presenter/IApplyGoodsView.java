/*
 * Callback through which ApplyGoodsPresenter delivers one page of goods, or an empty list when the
 * server returns none.
 */
package com.bellavan.pinpianyi.view.compensate.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.view.compensate.bean.ApplyGoodsBean;

import java.util.List;

public interface IApplyGoodsView extends IBaseView {
    void queryPageCarefreeApplyGoodsBack(List<ApplyGoodsBean> pageData);
}
