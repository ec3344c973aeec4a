/*
 * Callbacks that receive StoreVerifyPresenter's boolean results for face real-name authorization,
 * the ID card check and certification.
 */
package com.bellavan.pinpianyi.presenter.login.verify;

import com.bellavan.pinpianyi.base.IBaseView;

public interface IStoreVerifyView extends IBaseView {

    void authFaceRealNameBack(boolean auth);

    void certificationBack(boolean cert);
    void checkIdCard(boolean b);
}
