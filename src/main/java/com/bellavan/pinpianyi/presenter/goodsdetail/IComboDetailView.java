/*
 * Screen callbacks for combo detail: cart badge count, goods dialog data and the loaded combo.
 * Dialog and message methods come from IBaseView.
 */
package com.bellavan.pinpianyi.presenter.goodsdetail;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.purchase.ComboShopBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

public interface IComboDetailView extends IBaseView {
    void updateGoodsCarRedTag(String tagNum);

    void setShowGoodsDialog(NewGoodsList goodsInfo);

    void setComboDetailDataSuccess(ComboShopBean data);
}
