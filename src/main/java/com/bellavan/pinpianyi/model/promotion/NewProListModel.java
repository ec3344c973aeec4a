/*
 * Holds its presenter. requestNewProListData has an empty body, so calling it sends nothing and
 * reports nothing.
 */
package com.bellavan.pinpianyi.model.promotion;

public class NewProListModel {
    private INewProListPresenter iNewProListPresenter;

    public NewProListModel(INewProListPresenter iNewProListPresenter) {
        this.iNewProListPresenter = iNewProListPresenter;
    }
    public void requestNewProListData(){

    }
}
