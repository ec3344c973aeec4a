/*
 * Wires a new-product detail view to NewProDetModel, passing itself to the model as the
 * INewProDetPresenter callback for success, failure and error results.
 */
package com.bellavan.pinpianyi.presenter.promotion;

import com.bellavan.pinpianyi.model.promotion.INewProDetPresenter;
import com.bellavan.pinpianyi.model.promotion.NewProDetModel;

public class NewProDetailPresenter implements INewProDetPresenter {
    private NewProDetModel model;
    private INewProDetailView view;

    public NewProDetailPresenter(INewProDetailView view){
        this.view = view;
        // Passing this lets the model report back through the three callback methods below.
        model = new NewProDetModel(this);
    }

    public void getNewProDetData(){

    }

    @Override
    public void respondNewProDetSuccess() {

    }

    @Override
    public void respondDataFail(String msg) {

    }

    @Override
    public void respondError(String msg) {

    }
}
