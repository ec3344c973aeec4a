/*
 * Loads a return detail by its return number through OrderReturnDetailModel and shows it in the
 * view. getReturnDetailData shows the dialog, and the model reports back through respondDetail,
 * respondDataFail or respondError, each of which hides it. The presenter keeps a goods list that
 * the view reads through getGoodsList.
 */
package com.bellavan.pinpianyi.presenter.order;

import com.bellavan.pinpianyi.bean.order.OrderReturnDetail;
import com.bellavan.pinpianyi.model.order.OrderReturnDetailModel;

import java.util.ArrayList;
import java.util.List;

public class OrderReturnDetailPresenter implements IOrderReturnDetailContact.IOrderReturnDetailPresenter{
    @SuppressWarnings({"unchecked", "FieldMayBeFinal"})
    private IOrderReturnDetailContact.IOrderReturnDetailView view;
    private OrderReturnDetailModel model;
    private List< OrderReturnDetail.GoodsListBean>goodsList;

    public OrderReturnDetailPresenter(IOrderReturnDetailContact.IOrderReturnDetailView view) {
        this.view = view;
        this.model = new OrderReturnDetailModel(this);
        this.goodsList = new ArrayList<>();

    }

    public List<OrderReturnDetail.GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void getReturnDetailData(String returnNo){
        view.showDialog();
        model.reqReturnDetailData(returnNo);
    }

    @Override
    public void respondDataFail(String msg) {
        view.hideDialog();
        view.error(msg);
    }

    @Override
    public void respondError(String msg) {
        view.hideDialog();
        view.error(msg);
    }

    /**
     * The list is cleared before anything else, so a detail without goods leaves it empty instead
     * of keeping the previous goods. It is filled in place before setViewData runs, so an adapter
     * holding the list already sees the new items.
     */
    @Override
    public void respondDetail(OrderReturnDetail orderReturnDetail) {
        view.hideDialog();
        if(goodsList.size()>0){
            goodsList.clear();
        }
        if(orderReturnDetail.goodsList!=null){
            goodsList.addAll(orderReturnDetail.goodsList);
        }
        view.setViewData(orderReturnDetail);
    }
}
