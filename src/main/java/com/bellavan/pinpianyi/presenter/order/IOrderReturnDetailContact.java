/*
 * Holds the presenter and view contracts for a return detail screen: the presenter receives an
 * OrderReturnDetail, which the view shows through setViewData.
 */
package com.bellavan.pinpianyi.presenter.order;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.order.OrderReturnDetail;

public interface IOrderReturnDetailContact {

    interface IOrderReturnDetailPresenter extends IBasePresenter{

        /**
         * 请求到详情数据展示数据
         * @param data
         */
        void respondDetail(OrderReturnDetail data);
    }

    interface IOrderReturnDetailView extends IBaseView{

        /**
         * 请求成功设置视图数据
         * @param detail
         */
        void setViewData(OrderReturnDetail detail);

        /**
         * Asks the view to refresh its adapter, separately from setting the detail data.
         */
        void adapterNotify();
    }
}
