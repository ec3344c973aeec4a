/*
 * Holds the presenter and view contracts for the return-record list: the presenter receives a list
 * of OrderReturnRecord items.
 */
package com.bellavan.pinpianyi.presenter.order;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.order.OrderReturnRecord;

import java.util.List;

public interface IOrdeReturnContact {

    interface IOrdeReturnPresenter extends IBasePresenter{

        /**
         * 请求到申请记录数据
         * @param list
         */
        void respRecordData(List<OrderReturnRecord> list);

    }

    /**
     * The view only has to refresh its adapter once the record list has changed.
     */
    interface IOrdeReturnView extends IBaseView{
        /**
         * 刷新适配器
         */
        void adapterNotify();
    }
}
