/*
 * Callbacks delivering two separate goods lists, one SKU detail and cart results. Here
 * respondAddGoodsToCarSuccess takes a CarJsonBean, whereas the method of the same name in
 * IAddGoodsModel takes a CarV2Bean.
 */
package com.bellavan.pinpianyi.model.purchase;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.util.List;

public interface IRegularCenterPresenter extends IBasePresenter {
    void onAllBuyData(List<NewGoodsList> goodsList);
    void onRegularCenterData(List<NewGoodsList> goodsList);
    void respondGoodsInfo(NewGoodsList goodsList);
    void respondAddGoodsToCarSuccess(CarJsonBean jsonBean);
    void respondPurchaseCarListV2(CarV2Bean jsonBean);
}
