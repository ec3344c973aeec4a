/*
 * Wires a new-product promotion list view to NewProListModel, passing itself to the model as the
 * INewProListPresenter callback for success, failure and error results.
 */
package com.bellavan.pinpianyi.presenter.promotion;

import com.bellavan.pinpianyi.model.promotion.INewProListPresenter;
import com.bellavan.pinpianyi.model.promotion.NewProListModel;

public class NewProListPresenter implements INewProListPresenter {
    private NewProListModel model;
    private INewPromoteListView view;

    public NewProListPresenter(INewPromoteListView view){
        this.view = view;
        // Passing this lets the model report back through the three callback methods below.
        model = new NewProListModel(this);
    }


    public void getNewProListData(){

    }



    @Override
    public void respondNewProListDataSuccess() {

    }

    @Override
    public void respondDataFail(String msg) {

    }

    @Override
    public void respondError(String msg) {

    }
}
