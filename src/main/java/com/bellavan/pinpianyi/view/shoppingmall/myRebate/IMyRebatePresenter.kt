/*
 * Callback the model uses to return a parsed rebate Body.
 */
package com.bellavan.pinpianyi.view.shoppingmall.myRebate

import com.bellavan.pinpianyi.base.IBasePresenter

interface IMyRebatePresenter: IBasePresenter {

    fun respondDetailSuccess(myRebateEntry2: Body)
}
