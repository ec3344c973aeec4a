/*
 * View contract for a recommended-order screen that receives cart data for offers, refreshes,
 * additions, deletions and cart-merge messages.
 */
package com.bellavan.pinpianyi.presenter.purchase;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;

public interface IRecommendOrderView extends IBaseView {
    void offerDetails(CarV2Bean carData);
    void getPushCarData(CarV2Bean carList, boolean isRefresh);
    void addGoodsOk(CarV2Bean carList);
    void delGoods(CarV2Bean carList);
    /**
     * 合并购物车相关
     * @param msg
     */
    void purchaseOrderMergerCart(String msg);
}
