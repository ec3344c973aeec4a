/*
 * Callbacks through which ShopDisplayPresenter hands back the activity model, a page of goods and
 * the reminder result.
 */
package com.bellavan.pinpianyi.view.shop_display.presenter;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.view.shop_display.bean.ShopDisplayBean;

import java.util.List;

public interface ShopDisplayView extends IBaseView {

    void displayDataBack(ShopDisplayBean shopDisplayBean);

    void getDisplayGoodsBack(List<NewGoodsList> pageData1);

    /**
     * Receives the boxed body value, which can be null; it is not called when the request fails.
     */
    void remindCommonBack(Boolean success);
}
