/*
 * Callbacks a goods-list model sends its result through: a list of goods, one combo's detail, or a
 * failure message.
 */
package com.bellavan.pinpianyi.model.dutch;

import com.bellavan.pinpianyi.bean.purchase.ComboShopBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.util.List;

/**
 * Answers of DutchListModel.
 */
public interface IDutchListPresenter {
    void respondDutchListDataSuccess(List<NewGoodsList> goodsLists);

    void respondComboDetailSuccess(ComboShopBean comboShopBean);

    void respondGoodsFail(String message);
}
