/*
 * Defines the contract between the rebate goods screen and its presenter: the presenter receives
 * fetched goods in respondData, and the view shows a goods dialog or refreshes its adapter.
 */
package com.bellavan.pinpianyi.presenter.promote;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.util.List;

public interface IRebateContact {

    interface IRebateView extends IBaseView{

        void showGoodsDialog (NewGoodsList newGoodsList);

        void adapterNotify();

    }

    interface IRebatePresenter extends IBasePresenter{

        void respondData(List<NewGoodsList> newGoodsLists);

    }

}
