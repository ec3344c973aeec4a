/*
 * Callback contract for AddGoodsModel: cart updates arrive as a CarV2Bean, a single SKU detail as
 * a NewGoodsList, and a body-less success comes from the new add path.
 */
package com.bellavan.pinpianyi.model.purchase;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

public interface IAddGoodsModel extends IBasePresenter {
    void respondAddGoodsToCarSuccess(CarV2Bean jsonBean);
    void respondGoodsInfo(NewGoodsList goodsList);
    void v2AddGoodsOk();
}
