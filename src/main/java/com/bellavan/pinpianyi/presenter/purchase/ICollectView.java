/*
 * View callbacks used by CollectPresenter to deliver category titles, one page of goods, an
 * add-to-cart result and a goods item to show in a dialog.
 */
package com.bellavan.pinpianyi.presenter.purchase;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.CollectTitleBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.util.List;

public interface ICollectView extends IBaseView {
    void getTitleBack(List<CollectTitleBean> list);

    void getGoodsBack(List<NewGoodsList> list);

    void addGoodsOk(CarV2Bean result);

    void showGoodsDialog(NewGoodsList vo);
}
