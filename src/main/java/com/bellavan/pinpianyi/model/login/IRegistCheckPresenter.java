/*
 * Receives RegistCheckModel's check-status string and its loaded store info.
 */
package com.bellavan.pinpianyi.model.login;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;

public interface IRegistCheckPresenter extends IBasePresenter {
    void responcheckSuccess(String status);

    void respondStoreInfo(PersonStoresInfo body);
}
