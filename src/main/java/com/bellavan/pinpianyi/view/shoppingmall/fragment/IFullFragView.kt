/*
 * View contract for receiving the loaded order list, on top of `IBaseView`.
 */
package com.bellavan.pinpianyi.view.shoppingmall.fragment

import com.bellavan.pinpianyi.base.IBaseView
import com.bellavan.pinpianyi.bean.order.NewOrderListBean

interface IFullFragView : IBaseView {

    /**
     * The list is nullable, so implementations must handle a missing list.
     */
    fun setAllOrderSuccess(allOrderList: List<NewOrderListBean>?)


}
