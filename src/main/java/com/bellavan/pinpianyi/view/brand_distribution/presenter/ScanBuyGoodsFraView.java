/*
 * Receives each page of goods from ScanBuyGoodsFraPresenter; the dialog and toast methods come
 * from IBaseView.
 */
package com.bellavan.pinpianyi.view.brand_distribution.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.util.List;

public interface ScanBuyGoodsFraView extends IBaseView {
    void preferentialGoodsBack(List<NewGoodsList> newGoodsLists);
}
