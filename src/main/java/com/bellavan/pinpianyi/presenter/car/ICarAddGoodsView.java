/*
 * Callbacks a screen implements so CarAddGoodsPresenter can report cart add and remove results,
 * errors and fetched goods details.
 */
package com.bellavan.pinpianyi.presenter.car;

import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

public interface ICarAddGoodsView {

    void addReduceFinish(boolean isAddGoods, CarV2Bean carV2Bean);


    void opCarError(String msg);


    void getGoodsDetailBack(NewGoodsList goodsList, CarV2Bean carV2Bean);

    void getGoodsDetailBack2(NewGoodsList goodsList);

    void v2AddGoodsOk();
}
