/*
 * Lists BaseBean items through BaseQuickAdapter using the given row layout and initial list;
 * convert sets no views, so each row appears exactly as its layout inflates.
 */
package com.bellavan.pinpianyi.view.shoppingmall.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bellavan.pinpianyi.view.shoppingmall.fullReturn.BaseBean

class BalanceDetialAdapter(var layoutResId: Int, mList: MutableList<BaseBean>?) :
        BaseQuickAdapter<BaseBean, BaseViewHolder>(layoutResId, mList) {
    private var mList: List<BaseBean>? = mList
    private var layoutResID: Int = layoutResId
    override fun convert(holder: BaseViewHolder, item: BaseBean) {
    }

}
