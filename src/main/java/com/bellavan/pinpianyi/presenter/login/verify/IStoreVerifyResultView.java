/*
 * Callback through which StoreVerifyResultPresenter hands the screen the certification details
 * parsed from the server response.
 */
package com.bellavan.pinpianyi.presenter.login.verify;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.person.CertificationInfo;

public interface IStoreVerifyResultView extends IBaseView {
    void certificationInfoBack(CertificationInfo certificationInfo);
}
