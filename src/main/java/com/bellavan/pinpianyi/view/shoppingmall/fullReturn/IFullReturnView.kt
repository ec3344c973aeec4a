/*
 * Callbacks that FullReturnPresenter calls with each parsed rebate response. The error and
 * hideDialog methods it also calls come from IBaseView.
 */
package com.bellavan.pinpianyi.view.shoppingmall.fullReturn

import com.bellavan.pinpianyi.base.IBaseView
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList

interface IFullReturnView : IBaseView {
    /**
     * 获取商品分类成功
     */
    fun categoryType(entry: List<CategoryTypeBean>)

    /**
     * 获取返利详情成功
     */
    fun rebateDetailOk(entry: RebateDetailBean)

    /**
     * 获取返利商品成功
     */
    fun getRebateGoodsOk(entry: List<NewGoodsList>)

    /**
     * 获取返利公告成功
     */
    fun rebateNoticesOk(entry: List<RebateAdBean>)


}
