/*
 * Pairs the selling goods view, which only needs an adapter refresh, with a presenter that
 * receives each fetched page of goods through respondData.
 */
package com.bellavan.pinpianyi.presenter.promote;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.util.List;

public interface ISellingContact {

    interface ISellingView extends IBaseView{

        void adapterNotify();

    }

    interface ISellingPresenter extends IBasePresenter{

        void respondData(List<NewGoodsList> newGoodsLists);

    }

}
