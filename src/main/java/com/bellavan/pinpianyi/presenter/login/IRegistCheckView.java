/*
 * Single callback that receives a person's store info once a registration check succeeds.
 */
package com.bellavan.pinpianyi.presenter.login;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;

public interface IRegistCheckView extends IBaseView {
    void checkSuccess(PersonStoresInfo person);
}
