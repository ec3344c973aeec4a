/*
 * Callbacks through which SignProgressPresenter returns the parsed progress bean and each page of
 * hot goods, one page per hotGoods call.
 */
package com.bellavan.pinpianyi.view.sign.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.view.sign.bean.SignProgressBean;

import java.util.List;

public interface SignProgressView extends IBaseView {
    void signProgressBack(SignProgressBean signProgressBean);
    void hotGoodsBack(List<NewGoodsList> newGoodsLists);
}
