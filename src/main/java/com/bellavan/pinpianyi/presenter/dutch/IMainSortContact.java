/*
 * Pairs a category screen's view with the callbacks its presenter receives. IMainSortPresenter
 * lists the results MainSortPresenter gets back from MainSortModel, which it is handed as this:
 * categories, order toasts, new-user state, messages, and shop-info and region prompts.
 * MainSortPresenter forwards each to the matching IMainSortView method. The view also takes the
 * results of the presenter's own direct requests for the enterprise promotion and hot search keys.
 */
package com.bellavan.pinpianyi.presenter.dutch;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.home.BindWeChatBean;
import com.bellavan.pinpianyi.bean.home.OrderToastBean;
import com.bellavan.pinpianyi.bean.home.SpellSort;
import com.bellavan.pinpianyi.view.home.bean.HotSearchKey;

import java.util.List;

public interface IMainSortContact {
    interface IMainSortView extends IBaseView {

        void setGoodsTypeSuccess(List<SpellSort> list);
        void onToastsSuccess(List<OrderToastBean> list,String msg);
        void onNewStateSuccess(String msg,String imgUrl);
        void onMsgData(String msg);
        //开启城市列表
        void openRegin(String msg);

        void toWriteShopInfo();
        void getHomeEnterprisePromotionBack(BindWeChatBean bindWeChatBean);
        void ignoreHomeEnterprisePromotionBack(boolean success);
        void getHotSearchKeysBack(List<HotSearchKey> hotSearchKeys);
    }

    interface IMainSortPresenter extends IBasePresenter {
        void respondData(List<SpellSort> list);
        void onToastsSuccess(List<OrderToastBean> list,String msg);
        void onNewStateSuccess(String msg, String imgUrl);
        void toWriteShopInfo();
        void onMsgData(String msg);
        void openRegin(String msg);
    }
}
