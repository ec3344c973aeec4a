/*
 * Callbacks that CollectModel reports to. respondSortData receives the category titles,
 * respondGoodsBack receives the cart goods list, and errors go through the inherited respondError.
 */
package com.bellavan.pinpianyi.model.purchase;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.purchase.CollectTitleBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.util.List;

public interface ICollectPresenter extends IBasePresenter {
    void respondSortData(List<CollectTitleBean> bean);
    void respondGoodsBack(List<NewGoodsList> bodyBanner);
}
