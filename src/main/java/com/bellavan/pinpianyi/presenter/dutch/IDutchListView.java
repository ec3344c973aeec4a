/*
 * Screen contract for DutchListPresenter: redraw after list changes, show an end-of-list message
 * and open a goods dialog.
 */
package com.bellavan.pinpianyi.presenter.dutch;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

public interface IDutchListView extends IBaseView {

    void getDutchListDataSuccess();

    void setLoadMoreBottom(String message);

    void setShowGoodsDialog(NewGoodsList data);

}
