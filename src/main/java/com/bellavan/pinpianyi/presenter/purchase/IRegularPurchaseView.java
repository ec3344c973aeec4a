/*
 * View contract for a regular-purchase screen that receives two goods lists, refreshed cart data
 * and a goods item to show in a dialog.
 */
package com.bellavan.pinpianyi.presenter.purchase;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.util.List;

public interface IRegularPurchaseView extends IBaseView {
    void onRegularPurchaseData(List<NewGoodsList> list);

    void onAllBuyData(List<NewGoodsList> list);
    void respondPurchaseCarListV2Bak(CarV2Bean carData);
    void setShowGoodsDialog(NewGoodsList vo);

}
