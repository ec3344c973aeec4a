/*
 * Declares the three roles of the confirm screen. The model makes the upload and redemption
 * requests, and the activity drives the presenter. The view receives the uploaded image value, the
 * redemption result and the base view callbacks from the presenter.
 */
package com.bellavan.pinpianyi.view.redeem.confirm;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.view.redeem.RedeemGoodBean;

import java.util.HashMap;
import java.util.List;

public interface IConfirmContract {
    interface IModel {
        void uploadPic(String path, NewBaseSubscriber subscriber);

        void upload(HashMap map, NewBaseSubscriber subscriber);
    }


    interface IPresenter extends IBasePresenter {

        void uploadPic(String path);

        void upload(List<RedeemGoodBean> goods, List<String> imgArray);
    }

    interface IView extends IBaseView {

        void loadPic(String path);

        void redeemResult(boolean b);

        void loadData();
    }

}
