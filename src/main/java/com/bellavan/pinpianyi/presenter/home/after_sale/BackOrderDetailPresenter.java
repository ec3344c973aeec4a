/*
 * Presenter for the detail screen of one after-sale order. Loading the detail, cancelling and
 * confirming each show the loading dialog and pass the after-sale id to BackOrderDetailModel. The
 * model's matching ...Ok callback then hides the dialog and forwards the result to the view. Model
 * failures only hide the dialog, so the view gets no message for them.
 */
package com.bellavan.pinpianyi.presenter.home.after_sale;

import com.bellavan.pinpianyi.bean.home.BackOrderDetailBean;
import com.bellavan.pinpianyi.model.home.after_sale.BackOrderDetailModel;

public class BackOrderDetailPresenter implements IBackOrderDetailPresenter {

    IBackOrderDetailView mView;
    BackOrderDetailModel mModel;

    public BackOrderDetailPresenter(IBackOrderDetailView view) {
        this.mView = view;
        mModel = new BackOrderDetailModel(this);
    }

    @Override
    public void respondDataFail(String msg) {
        this.mView.hideDialog();
    }

    @Override
    public void respondError(String msg) {
        this.mView.hideDialog();
    }

    @Override
    public void getAfterSaleDetailOk(BackOrderDetailBean bean) {
        mView.hideDialog();
        this.mView.getAfterSaleDetailViewOk(bean);
    }

    @Override
    public void cancelOrderOk() {
        mView.hideDialog();
        this.mView.cancelOrderViewOk();
    }

    public void getAfterSaleDetail(String aftersaleId) {
        mView.showDialog();
        this.mModel.getAfterSaleDetail(aftersaleId);
    }


    /**
     * Calls the model's cancelOrder; the view learns of success through cancelOrderViewOk.
     */
    public void cancelOrdre(String aftersaleId) {
        mView.showDialog();
        this.mModel.cancelOrder(aftersaleId);
    }

    public void confirmOrder(String aftersaleId) {
        mView.showDialog();
        this.mModel.confirmOrder(aftersaleId);
    }

    @Override
    public void confirmOrderOk() {
        mView.hideDialog();
        this.mView.confirmOrderViewOk();
    }
}
