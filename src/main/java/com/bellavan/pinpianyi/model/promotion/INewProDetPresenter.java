/*
 * Adds a single no-argument detail-success callback to IBasePresenter; NewProDetModel holds one.
 */
package com.bellavan.pinpianyi.model.promotion;

import com.bellavan.pinpianyi.base.IBasePresenter;

public interface INewProDetPresenter extends IBasePresenter {
    void respondNewProDetSuccess();
}
