/*
 * Adds a single no-argument success callback to IBasePresenter.
 */
package com.bellavan.pinpianyi.model.purchase;

import com.bellavan.pinpianyi.base.IBasePresenter;

public interface IRemindModel extends IBasePresenter {
    void respondRemindSuccess();
}
