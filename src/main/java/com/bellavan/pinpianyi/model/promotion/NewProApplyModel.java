/*
 * Stores the presenter it is given and has no other behavior.
 */
package com.bellavan.pinpianyi.model.promotion;

public class NewProApplyModel {
    private INewProApplyPresenter proApplyPresenter;
    public NewProApplyModel(INewProApplyPresenter proApplyPresenter) {
        this.proApplyPresenter = proApplyPresenter;
    }
}
