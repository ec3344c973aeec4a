/*
 * Checks an order's after-sale state before a type is chosen. isExistsInProcessingAfterSale shows
 * a loading dialog and sends the order number through SelAfterSaleTypeModel. The model's reply
 * comes back to isExistsInProcessingAfterSaleOk, which hands the returned bill types to the view.
 */
package com.bellavan.pinpianyi.presenter.home.after_sale;

import com.bellavan.pinpianyi.bean.home.AfterSaleBean;
import com.bellavan.pinpianyi.model.home.after_sale.SelAfterSaleTypeModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelAfterSaleTypePresenter implements ISelAfterSaleTypePresenter {

    ISelAfterSaleTypeView mView;
    SelAfterSaleTypeModel mSelAfterSaleTypeModel;

    public SelAfterSaleTypePresenter(ISelAfterSaleTypeView view) {
        this.mView = view;
        mSelAfterSaleTypeModel = new SelAfterSaleTypeModel(this);
    }

    @Override
    public void respondDataFail(String msg) {
        this.mView.hideDialog();
    }

    @Override
    public void respondError(String msg) {
        this.mView.hideDialog();
    }


    /**
     * A null list shows a toast instead of calling the view. An empty but non-null list is still
     * passed on, so the view must handle zero entries itself.
     */
    @Override
    public void isExistsInProcessingAfterSaleOk(List<AfterSaleBean.BillTypeListBean> data) {
        mView.hideDialog();
        if (data == null) {
            mView.toast("未发现售后规则,请稍后重试");
        } else {
            this.mView.isExistsInProcessingAfterSaleView(data);
        }
    }

    public void isExistsInProcessingAfterSale(String orderNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        mView.showDialog();
        this.mSelAfterSaleTypeModel.isExistsInProcessingAfterSale(params);
    }

}
