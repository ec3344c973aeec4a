/*
 * Screen contract that receives the parsed rebate summary from the presenter.
 */
package com.bellavan.pinpianyi.view.shoppingmall.myRebate

import com.bellavan.pinpianyi.base.IBaseView
import com.bellavan.pinpianyi.bean.rebate.RebateSummary

interface IMyRebateView: IBaseView {
    fun setRespondDetailSuccessSuccess(rebateEntry: RebateSummary)
}
