/*
 * Callbacks SpecialGoodsModel uses to return combo goods pages and cart-add results as CarV2Bean;
 * failures go to the inherited respondError.
 */
package com.bellavan.pinpianyi.model.special;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.ComboShopBean;

import java.util.List;

public interface ISpecialGoodsPresenter extends IBasePresenter {
    void respondSpecialGoodsSuccess(List<ComboShopBean> goodsList);
    void respondAddGoodsToCarSuccess(CarV2Bean data);
}
