/*
 * A lazily loaded fragment shows a paged rebate list for one `statusPage`, which is taken from its
 * arguments. A pull-to-refresh resets the presenter's `pageNum` to 1, and a load-more raises it.
 * The presenter returns pages through `rebateBack` or `error`, and `error` undoes a failed
 * load-more increment. Adapter item actions go through `presenter.takeGift`, and the claim result
 * comes back in `receiveReceiveBack`. A successful claim shows a popup or a toast and then reloads
 * from page 1.
 */
package com.bellavan.pinpianyi.view.shoppingmall.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellavan.baseutillib.tools.toast.ToastUtils
import com.bellavan.baseutillib.widget.bigtxt.MyTextView
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView
import com.bellavan.pinpianyi.R
import com.bellavan.pinpianyi.base.LazyFragment
import com.bellavan.pinpianyi.view.shoppingmall.MyRebateActivity
import com.bellavan.pinpianyi.view.shoppingmall.adapter.MyRebatListAdapter
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.MyCenterRebateBean
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.ReceiveResultList
import com.bellavan.pinpianyi.widget.TakeGoodsPop
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class MyRebateFragement : LazyFragment(), IMyRebateView {
    /**
     * Stays 0 until `onCreate` reads it from the arguments.
     */
    var statusPage = 0
    /**
     * True only between a load-more request and its result or error, so `error` knows whether to
     * roll back `pageNum`.
     */
    private var loadingMore = false

    lateinit var smallLabel: SmartRefreshLayout
    lateinit var rv: RecyclerView
    /**
     * Built on first access, which happens in `findview` during `onViewCreated`, after `onCreate`
     * has set `statusPage`. A countdown ending in any item triggers a full reload.
     */
    val adapter: MyRebatListAdapter by lazy {
        MyRebatListAdapter(context, statusPage).apply {
            setAdapterListener(object : MyRebatListAdapter.AdapterListener {
                override fun onTimeFinish() {
                    refresh()
                }

                override fun takeGift(categoryDetailBean: MyCenterRebateBean, item: MyCenterRebateBean.CategoryRuleListBean) {
                    presenter.takeGift(categoryDetailBean, item)
                }

            })
        }
    }
    /**
     * The presenter owns `pageNum`, which this fragment changes directly before each request.
     */
    val presenter: MyRebatePresenter by lazy { MyRebatePresenter(this) }

    override fun receiveReceiveBack(data: List<ReceiveResultList>) {
        // Only the first entry is examined; an empty list or a false `receiveFlag` ends with the
        // same failure toast.
        if (data.isNotEmpty()) {
            val receiveResult = data.get(0)
            if (receiveResult.receiveFlag) {
                // When `awardType` is 2 and an image URL is present, a popup shows the claimed
                // item. Otherwise a toast is shown, followed by an immediate reload.
                if (receiveResult.awardType == 2 && !TextUtils.isEmpty(receiveResult.mainImageUrl)) {
                    val pop = TakeGoodsPop(mContext)
                    pop.setOnPopClickListener(object : TakeGoodsPop.OnPopClickListener {
                        override fun onAgree() {
                            // The list is reloaded only after the user taps the popup's agree
                            // button, not when the popup first appears.
                            showDialog()
                            refresh()
                        }

                        override fun onDisagree() {}
                    })
                    pop.setTitle("恭喜您赠品领取成功")
                    pop.setContent("赠品暂只支持随订单配送，提货需再次下单，赠品随订单同步配送")
                    pop.isShowTitle(true)
                    pop.setAgree("知道了")
                    pop.setCartData(data)
                    pop.show(smallLabel)
                } else {
                    toast("恭喜您奖励领取成功")
                    showDialog()
                    refresh()
                }
            } else {
                toast("领取失败")
            }
        } else {
            toast("领取失败")
        }
    }

    override fun initViews(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater!!.inflate(R.layout.fragment_my_rebate, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `requireArguments` throws when no arguments were set, so instances should come from
        // `instanceFragment`. A missing key yields 0.
        statusPage = requireArguments().getInt("statusPage")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both views must be bound before `findview` and `setRefreshLayout`, which use them.
        smallLabel = view.requireViewById(R.id.smallLabel)
        rv = view.requireViewById(R.id.rv)
        findview()
        setRefreshLayout()
    }

    private fun setRefreshLayout() {
        smallLabel.run {
            setRefreshHeader(PinPianYiView(mContext))
            setReboundDuration(800)
            setHeaderHeight(60F)
            setFooterHeight(40F)
            setEnableOverScrollBounce(false)
            setEnableLoadMore(true)
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refresh()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page is advanced before the request is sent. If the request fails,
                    // `error` steps it back because `loadingMore` is true.
                    presenter.pageNum++
                    loadingMore = true
                    handleDataShow()
                }

            })
        }
    }


    fun refresh() {
        (activity as MyRebateActivity).refresh()
        // Page 1 tells `rebateBack` to replace the list instead of appending to it.
        presenter.pageNum = 1
        loadingMore = false
        handleDataShow()
    }

    private fun findview() {
        rv.run {
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            adapter = this@MyRebateFragement.adapter
        }
    }

    private fun handleDataShow() {
        // The presenter builds the request from its own current `pageNum`.
        presenter.myRebatePage(statusPage)
    }

    override fun rebateBack(myRebateBeans: List<MyCenterRebateBean>) {
        loadingMore = false
        // Both indicators are stopped on every response, whichever gesture started the load.
        smallLabel.finishLoadMore()
        smallLabel.finishRefresh()
        // For example, if page 2 returns 10 items after page 1 returned 10, the adapter holds 20;
        // a new page 1 clears it first.
        if (presenter.pageNum == 1)
            adapter.data.clear()
        adapter.addData(myRebateBeans)
        adapter.notifyDataSetChanged()
        // The empty view is installed only when no rows remain after merging.
        if (adapter.data.size == 0) {
            showEmptyView()
        }
    }

    fun showEmptyView() {
        // Passing `rv` as the parent gives correct layout params without attaching the view; the
        // adapter takes ownership of it.
        val inflate = layoutInflater.inflate(R.layout.empty_view4, rv, false)
        val ivEmpty = inflate.findViewById<ImageView>(R.id.iv_empty)!!
        val tvName = inflate.findViewById<MyTextView>(R.id.tv_name)!!
        ivEmpty.setImageResource(R.drawable.ic_empty_3)
        tvName.text = "暂无返利"
        adapter.setEmptyView(inflate)
    }

    override fun onLazy() {
        handleDataShow()
    }

    override fun showDialog() {
        showLoadingDialog(activity)
    }

    override fun hideDialog() {
        hideLoadingDialog()
    }

    override fun error(message: String) {
        ToastUtils.showShortToast(message)
        // A failed load-more at page 3 returns `pageNum` to 2, so the next load-more requests page
        // 3 again.
        if (loadingMore) {
            loadingMore = false
            presenter.pageNum--
        }
        smallLabel?.let {
            it.finishLoadMore()
            it.finishRefresh()
        }
    }

    override fun toast(message: String) {
        ToastUtils.showShortToast(message)
    }

    companion object {
        /**
         * Storing `statusPage` in the arguments lets `onCreate` read it, and the framework
         * restores arguments when the fragment is recreated.
         */
        fun instanceFragment(statusPage: Int): MyRebateFragement {
            val bundle = Bundle()
            bundle.putInt("statusPage", statusPage)
            return MyRebateFragement().apply { arguments = bundle }
        }
    }
}
