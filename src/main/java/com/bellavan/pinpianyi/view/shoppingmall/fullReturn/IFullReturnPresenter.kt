/*
 * Callbacks through which FullReturnModel returns parsed rebate detail to its presenter, adding to
 * IBasePresenter.
 */
package com.bellavan.pinpianyi.view.shoppingmall.fullReturn

import com.bellavan.pinpianyi.base.IBasePresenter

interface IFullReturnPresenter: IBasePresenter {
    /**
     * 得到商品列表
     */
    fun responseGoodsList(dutchList: FullReturnEntry?)

    /**
     * 返回详情成功
     */
    fun respondDetailSuccess(dutchList: FullReturnEntry?)
}
