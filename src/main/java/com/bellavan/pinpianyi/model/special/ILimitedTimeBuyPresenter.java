/*
 * Callbacks LimitedTimeBuyModel uses to return the promotional goods page, the sale's expiry time
 * and the cart-add result; errors go to the inherited respondError.
 */
package com.bellavan.pinpianyi.model.special;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.util.List;

public interface ILimitedTimeBuyPresenter extends IBasePresenter {
    void getPromotionalOk(List<NewGoodsList> dataList);

    void promotionalDetailOk(Long expireTime);

    void respondAddGoodsToCarSuccess(CarJsonBean data);
}
