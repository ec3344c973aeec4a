/*
 * Declares the view, model and presenter roles of the phone-binding screen. The view extends
 * ILoginView so it can take login results, and the model reports bind results to an
 * ILoginPresenter rather than to this contract's presenter.
 */
package com.bellavan.pinpianyi.view.bindphone;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.model.login.ILoginPresenter;
import com.bellavan.pinpianyi.presenter.login.ILoginView;

import java.util.WeakHashMap;

public interface IBindPhoneContract {

    interface IView extends ILoginView {
        public void bind();
    }

    interface IModel {
        void bindPhone(WeakHashMap<String, Object> params, ILoginPresenter callback);

        void sendSms(String mobile);
    }

    interface IPresenter extends IBasePresenter {
        void binPhone(WeakHashMap params);

        void sendSms(String phone);
    }

}
