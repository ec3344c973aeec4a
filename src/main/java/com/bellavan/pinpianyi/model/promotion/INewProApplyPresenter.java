/*
 * Adds a single no-argument commit-success callback to IBasePresenter; NewProApplyModel holds one.
 */
package com.bellavan.pinpianyi.model.promotion;

import com.bellavan.pinpianyi.base.IBasePresenter;

public interface INewProApplyPresenter extends IBasePresenter {
    void respondCommitInfoSuccess();
}
