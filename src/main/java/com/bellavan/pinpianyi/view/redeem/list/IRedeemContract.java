/*
 * Groups the interfaces for two view, presenter and model sets on the redemption record screen.
 * One set loads the tab titles for the hosting screen, and the other loads pages of records for
 * each tab.
 */
package com.bellavan.pinpianyi.view.redeem.list;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;

import java.util.HashMap;
import java.util.List;

public interface IRedeemContract {
    interface IView extends IBaseView {
        public void updateUI();
        public void initFragment(List<String> strings);
    }

    interface IPresenter extends IBasePresenter{
        public void callback();
        public void getTitle();
    }

    interface IModel{
        public void getTitles(NewBaseSubscriber baseSubscriber);
    }

    interface IFragmentView extends IBaseView{
        /**
         * When isRefresh is true the list is replaced; when it is false, a further page is
         * appended.
         */
        public void loadData(boolean isRefresh,List data);
    }

    interface IFragmentPresenter extends IBasePresenter{
        /**
         * type is the tab's status code, and the presenter sends no status filter when it is "0".
         */
        public void requestData(boolean isRefresh,String type,boolean isShowDialog);
    }

    interface IFragmentModel{
        public void getData(HashMap map,NewBaseSubscriber baseSubscriber);
    }
}
