/*
 * Adds a single no-argument list-success callback to IBasePresenter; NewProListModel holds one.
 */
package com.bellavan.pinpianyi.model.promotion;

import com.bellavan.pinpianyi.base.IBasePresenter;

public interface INewProListPresenter extends IBasePresenter {
    void respondNewProListDataSuccess();
}
