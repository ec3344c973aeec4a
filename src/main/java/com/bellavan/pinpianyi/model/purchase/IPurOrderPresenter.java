/*
 * Callback contract for the purchase cart and order flow. It covers cart lists in both the
 * CarJsonBean and CarV2Bean shapes, per-item plus, minus and delete results, order confirmation
 * and its errors, suggested goods, SKU detail, store checks with messages, and a region request by
 * city code.
 */
package com.bellavan.pinpianyi.model.purchase;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.CartUserBean;
import com.bellavan.pinpianyi.bean.purchase.CheckGoodsStore;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.SureOrder;

import java.util.List;

public interface IPurOrderPresenter extends IBasePresenter {
    void respondPurchaseCarList(CarJsonBean jsonBean);
    void respondPurchaseCarListV2(CarV2Bean jsonBean);
    /**
     * The plus, minus and delete callbacks carry the group position and cart id next to the
     * refreshed cart, identifying which group and cart entry changed.
     */
    void respondGoodsPlusSuccess(int groupPosition,CarJsonBean bean,String carId);
    void respondGoodsMinusSuccess(int groupPosition,CarJsonBean bean,String carId);
    void respondGoodsDelSuccess(int groupPosition,CarJsonBean bean,String carId);
    void respondPurchaseAddOrDel(CarV2Bean jsonBean);
    void respondDelGroup(CarJsonBean jsonBean);
    void respondRedPakcetList(CarJsonBean jsonBean);
    void respondOrderInfo(SureOrder sureOrder);
    void respondOrderInfoError(String errorMsg);
    void errorForUser(String errorMsg);
    void respondLikeData(List<NewGoodsList> newGoodsLists);
    void respondGoodsInfo(NewGoodsList goodsList);
    void respondAddGoodsToCarSuccess(CarV2Bean jsonBean);
    void checkCartRefreshBack(String string);
    void onSpecifiedPriceGuide(List<CartUserBean> cartbeds);
    void respondCheckOrderInfo(List<CheckGoodsStore> checkStore,List<String>msgs);
    void respondCreateException(String msg);
    void openRegin(String cityCode);
}
