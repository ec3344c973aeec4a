/*
 * Holds its presenter. The request method has an empty body, so it sends nothing and calls
 * nothing.
 */
package com.bellavan.pinpianyi.model.promotion;

public class NewProDetModel {
    private INewProDetPresenter iNewProDetPresenter;
    public NewProDetModel(INewProDetPresenter iNewProDetPresenter) {
        this.iNewProDetPresenter = iNewProDetPresenter;
    }
    public void requestNewProDetData(){

    }
}
