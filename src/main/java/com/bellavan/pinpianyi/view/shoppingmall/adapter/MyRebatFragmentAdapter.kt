/*
 * Binds BaseBean rows through BaseQuickAdapter with the given layout and initial list; convert
 * changes nothing, so each inflated row is shown as is.
 */
package com.bellavan.pinpianyi.view.shoppingmall.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bellavan.pinpianyi.view.shoppingmall.fullReturn.BaseBean

class MyRebatFragmentAdapter(var lise: List<BaseBean>, layoutResId: Int, mList: MutableList<BaseBean>?) :
        BaseQuickAdapter<BaseBean, BaseViewHolder>(layoutResId, mList) {

    override fun convert(holder: BaseViewHolder, item: BaseBean) {

    }
}
