/*
 * Holds refresh and load-more flags, a view reference, a fixed page number of 1 and page size of
 * 10, two order models, and cached order lists. It declares no methods that read or change this
 * state.
 */
package com.bellavan.pinpianyi.view.shoppingmall.fragment

import com.bellavan.pinpianyi.bean.order.NewOrderListBean
import com.bellavan.pinpianyi.model.order.AllOrderModel
import com.bellavan.pinpianyi.model.order.OrTakeOverModel

class FullFragmentPresenter {
    private var isHeaderRefresh = false
    private var isFootLoadMore = false
    private var view: IFullFragView? = null
    private val pageNo = 1
    private val pageSize = 10
    private var model: AllOrderModel? = null


    private var takeOverModel: OrTakeOverModel? = null
    private var allOrderList: List<NewOrderListBean>? = null
    private var waitPayList: List<NewOrderListBean>? = null

}
