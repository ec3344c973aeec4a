/*
 * Adds to IBasePresenter a single callback for delivering RechangeBody data.
 */
package com.bellavan.pinpianyi.presenter.person;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.login.RechangeBody;

public interface IrechangePresenter  extends IBasePresenter{
    void responMoney(RechangeBody rechangeBody);
}
