/*
 * Connects the phone-binding view to BindPhoneModel. For a bind it shows the loading dialog, then
 * passes the shared LoginPresenter to the model as callback, so the result and closing the dialog
 * are handled there. SMS requests pass straight through.
 */
package com.bellavan.pinpianyi.view.bindphone;

import com.bellavan.pinpianyi.presenter.login.LoginPresenter;

import java.util.WeakHashMap;

public class BindPhonePresenter implements IBindPhoneContract.IPresenter {

    private IBindPhoneContract.IView mView;
    private BindPhoneModel model;

    private LoginPresenter loginPresenter;

    public BindPhonePresenter(IBindPhoneContract.IView mView,LoginPresenter loginPresenter) {
        this.model = new BindPhoneModel();
        this.mView = mView;
        this.loginPresenter = loginPresenter;
    }

    @Override
    public void binPhone(WeakHashMap params) {
        // The dialog is shown before the request starts, so it is already up when the
        // LoginPresenter callback hides it.
        mView.showDialog();
        model.bindPhone(params,loginPresenter);
    }

    @Override
    public void sendSms(String phone) {
        model.sendSms(phone);
    }

    @Override
    public void respondDataFail(String failMsg) {

    }

    @Override
    public void respondError(String errorMsg) {

    }
}
