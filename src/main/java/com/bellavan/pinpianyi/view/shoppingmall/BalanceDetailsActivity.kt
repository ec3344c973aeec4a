/*
 * Shows the balance detail screen: loadActivityLayout sets a white status bar with dark text,
 * inflates the layout, binds ButterKnife and styles the title bar, while findId, processData and
 * addOnListener do nothing, so no data is loaded or shown.
 */
package com.bellavan.pinpianyi.view.shoppingmall

import butterknife.ButterKnife
import com.bellavan.pinpianyi.R
import com.bellavan.pinpianyi.base.BaseActivity
import com.bellavan.pinpianyi.view.shoppingmall.adapter.BalanceDetialAdapter

/***************
 * 描述:余额明细
 */
class BalanceDetailsActivity :BaseActivity() {
    var adapter: BalanceDetialAdapter?=null
    override fun loadActivityLayout() {
        setOpenStatusBar(true, R.color.white)
        //设置标题栏目字体颜色true黑色字体 false白色
        setStatusBarTextColor(true)
        setContentView(R.layout.activity_balance_detail)
        ButterKnife.bind(this)
        setShownTitle("余额明细");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);

    }

    override fun findId() {
    }

    override fun processData() {
    }
    override fun addOnListener(){
    }


}
