/*
 * Declares how the exchange-selection screen's view, presenter and model work together. The
 * presenter handles paging and search. The model sends a parameter map to a subscriber. The view
 * receives section rows and a flag that says whether more pages exist.
 */
package com.bellavan.pinpianyi.view.redeem.redeemselect;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.view.redeem.RedeemGoodBean;
import com.bellavan.pinpianyi.view.redeem.SectionRedeemGoodBean;

import java.util.HashMap;
import java.util.List;

public interface IRedeemSelectContract {
    interface IView extends IBaseView {
        void setData(List<SectionRedeemGoodBean<RedeemGoodBean>> sectionRedeemGoodBeans,boolean hasMore);
    }
    interface IPresenter extends IBasePresenter {
        void refreshData(boolean isShowDialog);
        void loadMore(boolean isShowDialog);

        void query(String key);
    }
    interface IModel{
        void requestData(HashMap map, NewBaseSubscriber subscriber);

    }

}
