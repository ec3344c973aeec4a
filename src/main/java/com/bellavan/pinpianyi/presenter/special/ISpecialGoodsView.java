/*
 * Callbacks the combo special goods screen implements to receive a page of combos, add-to-cart
 * results, a load-more footer message and an integer test-group result.
 */
package com.bellavan.pinpianyi.presenter.special;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.ComboShopBean;

import java.util.List;

public interface ISpecialGoodsView extends IBaseView {

    void setSpecialGoodsSuccess(List<ComboShopBean> list);

    /**
     * 添加购物车
     *
     * @param bean
     */
    void showAddGoodsToCarSuccess(CarV2Bean bean);

    void setLoadMoreBottom(String msg);

    void getComboAbTestBack(int results);
}
