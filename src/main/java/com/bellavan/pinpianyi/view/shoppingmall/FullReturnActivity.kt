/*
 * Shows a rebate campaign page: a horizontal strip of campaigns, one detail card for the selected
 * campaign (ongoing or ended), an optional strip of goods categories, and a paged three-column
 * goods grid. onCreate reads the campaign id and mode from the intent, findId builds views and
 * adapters, and processData starts loading, either the campaign list first or the detail directly.
 * Presenter results come back through the IFullReturnView callbacks: categoryType settles the
 * selected campaign and asks for detail, rebateDetailOk settles the category and asks for goods,
 * and getRebateGoodsOk fills the grid. selRebateId, selCategoryCode and presenter.pageNum are the
 * shared state that every request reads.
 */
package com.bellavan.pinpianyi.view.shoppingmall

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bellavan.baseutillib.tools.system.DensityUtil
import com.bellavan.baseutillib.tools.toast.ToastUtils
import com.bellavan.baseutillib.tools.toast.ToastUtils2
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView
import com.bellavan.pinpianyi.MyApplication
import com.bellavan.pinpianyi.R
import com.bellavan.pinpianyi.base.BaseActivity
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList
import com.bellavan.pinpianyi.utils.CarUtils
import com.bellavan.pinpianyi.utils.LiveDataBus
import com.bellavan.pinpianyi.view.shoppingmall.adapter.FullReturnAdapter
import com.bellavan.pinpianyi.view.shoppingmall.adapter.FullReturnCategoryAdapter
import com.bellavan.pinpianyi.view.shoppingmall.adapter.FullReturnEndedAdapter
import com.bellavan.pinpianyi.view.shoppingmall.adapter.FullReturnStartAdapter
import com.bellavan.pinpianyi.view.shoppingmall.adapter.GoodsCategoryAdapter
import com.bellavan.pinpianyi.view.shoppingmall.fullReturn.CategoryTypeBean
import com.bellavan.pinpianyi.view.shoppingmall.fullReturn.FullReturnPresenter
import com.bellavan.pinpianyi.view.shoppingmall.fullReturn.IFullReturnView
import com.bellavan.pinpianyi.view.shoppingmall.fullReturn.RebateAdBean
import com.bellavan.pinpianyi.view.shoppingmall.fullReturn.RebateDetailBean
import com.bellavan.pinpianyi.widget.CarNumInfoView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 *  福利计划(满返)
 *
 */
@Deprecated("重构废弃 请使用FullRebateActivity代替")
class FullReturnActivity : BaseActivity(), IFullReturnView {
    /**
     * Created in initAdapter over the rv list; rebateDetailOk swaps which section adapter it
     * shows.
     */
    private var mDelegateAdapter: DelegateAdapter? = null

    //总适配器 适配器管理器
    private var mAdapterLinkedList: MutableList<DelegateAdapter.Adapter<*>>? = ArrayList()
    /**
     * Both section adapters are built once in initAdapter; rebateDetailOk picks one of them by
     * rebateStatus.
     */
    private var fullReturnStartAdapter: FullReturnStartAdapter? = null//未开始adapter
    private var fullReturnEndedAdapter: FullReturnEndedAdapter? = null//已结束adapter

    /**
     * When true, the campaign list is never fetched and a plain title replaces the campaign strip;
     * categoryType also sets it when the server returns no campaigns.
     */
    var isLookDetail = false

    /**
     * Owns pageNum, which refresh, load-more and both category clicks reset or advance before each
     * goods request.
     */
    private val presenter = FullReturnPresenter(this, this)

    /**
     * Switching campaign clears selCategoryCode so that rebateDetailOk selects the first goods
     * category again, and restarts paging at page 1.
     */
    val categoryAdapter by lazy {
        FullReturnCategoryAdapter().apply {
            setOnCategoryClick {
                selRebateId = it.rebateId
                selCategoryCode = ""
                presenter.pageNum = 1
                getRebateDetail()
            }
        }
    }

    /**
     * Keeps the current campaign and reloads only the goods from page 1; a null category id is
     * stored as an empty string.
     */
    val categoryGoodsAdapter by lazy {
        GoodsCategoryAdapter().apply {
            setOnGoodsCategoryListener {
                selCategoryCode = if (it.id == null) "" else it.id
                presenter.pageNum = 1
                getRebateGoods()
            }
        }
    }

    val adapter = FullReturnAdapter()

    val carNumView by lazy {
        findViewById<CarNumInfoView>(R.id.car_num)!!
    }

    override fun loadActivityLayout() {
        setTitleBarIsShow(false)
        setTitleTextColor(R.color.white)
        setContentView(R.layout.activity_fullreturn)
        ButterKnife.bind(this)
    }

    /**
     * getStringExtra returns null if rebateId is absent, and the !! then throws; startAc always
     * puts it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //状态栏背景设为白色
        window.apply {
            // Clearing the translucent flag and enabling system bar backgrounds is what lets the
            // statusBarColor below take effect.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.WHITE
        }
        selRebateId = intent.getStringExtra("rebateId")!!
        isLookDetail = intent.getBooleanExtra("isLookDetail", false)
        super.onCreate(savedInstanceState)
    }

    override fun findId() {
        initViews()
        initAdapter()
    }

    private fun initViews() {
        findViewById<ImageView>(R.id.img_rebate_back)!!.setOnClickListener { onBackPressed() }
        updateGoodsCarRedTag()
        //设置自定义刷新头
        findViewById<SmartRefreshLayout>(R.id.refresh)!!.setRefreshHeader(PinPianYiView(this))
        findViewById<SmartRefreshLayout>(R.id.refresh)!!.setReboundDuration(800)
        findViewById<SmartRefreshLayout>(R.id.refresh)!!.setHeaderHeight(60f)
        findViewById<SmartRefreshLayout>(R.id.refresh)!!.setFooterHeight(40f)
        findViewById<SmartRefreshLayout>(R.id.refresh)!!.setEnableOverScrollBounce(false)
        findViewById<SmartRefreshLayout>(R.id.refresh)!!.setEnableLoadMore(true)

        // Refresh reloads the whole detail, which in turn reloads the goods at page 1, while
        // load-more only advances pageNum, so two load-mores fetch page 3 for the same campaign
        // and category.
        findViewById<SmartRefreshLayout>(R.id.refresh)!!.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.pageNum = 1
                getRebateDetail()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.pageNum = presenter.pageNum + 1
                getRebateGoods()
            }

        })

        // Cart additions posted elsewhere update the matching grid items, and only this channel
        // also refreshes the cart badge; both observers follow this activity's lifecycle.
        LiveDataBus.get().with("addGoods_ok").observe(this, Observer<CarV2Bean> {
            CarUtils.changeAdapterData(adapter, it)
            updateGoodsCarRedTag()
        } as androidx.lifecycle.Observer<Any>)

        LiveDataBus.get().with("addGoods_new_ok").observe(this, Observer<NewGoodsList> {
            CarUtils.changeAdapterData(adapter, it)
        } as androidx.lifecycle.Observer<Any>)
    }

    fun updateGoodsCarRedTag() {
        findViewById<CarNumInfoView>(R.id.car_num)!!.refreshNum()
    }

    override fun addOnListener() {
        // Tapping the ended-campaign card closes the page; initAdapter must have run first or the
        // !! throws.
        fullReturnEndedAdapter!!.setOnItemClick { finish() }
    }

    override fun processData() {
        if (isLookDetail) {
            getRebateDetail()
        } else {
            presenter.getCategoryTypes()
        }
    }

    /**
     * With ids A and C returned and selRebateId B, nothing matches, so A is marked, selRebateId
     * becomes A and a toast tells the user. An empty list switches to detail mode, and the detail
     * is still requested with the original id.
     */
    override fun categoryType(entry: List<CategoryTypeBean>) {
        if (entry.isNotEmpty()) {
            var hasSel = false
            entry.forEach {
                if (it.rebateId.equals(selRebateId)) {
                    it.isSel = true
                    hasSel = true
                }
            }
            if (!hasSel) {
                ToastUtils2.showToast("活动已结束,已为您推荐最新活动")
                entry[0].isSel = true
                selRebateId = entry[0].rebateId
            }
            categoryAdapter.setList(entry)
        } else {
            ToastUtils2.showToast("活动已结束")
            isLookDetail = true
        }
        getRebateDetail()
    }

    fun getRebateDetail() {
        presenter.getRebateDetail(selRebateId)
    }

    fun getRebateGoods() {
        presenter.getRebateGoods(selRebateId, selCategoryCode)
    }

    override fun rebateDetailOk(entry: RebateDetailBean) {
        // The goods category strip appears only for two or more categories; with one or none it is
        // hidden and selCategoryCode is left as it is.
        if (entry.categoryList != null && entry.categoryList!!.size > 1) {
            // An empty code means a fresh selection (first load or campaign switch), so the first
            // category wins; otherwise the flags are recomputed by matching ids.
            if (TextUtils.isEmpty(selCategoryCode)) {
                selCategoryCode = if (entry.categoryList!![0].id == null) "" else entry.categoryList!![0].id
                entry.categoryList!![0].isSel = true
            } else {
                entry.categoryList!!.forEach {
                    it.isSel = (it.id == selCategoryCode)
                }
            }
            findViewById<RecyclerView>(R.id.rv_goods_category)!!.visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.rv_goods_category)!!.visibility = View.GONE
        }
        // Goods are requested after selCategoryCode is settled above.
        getRebateGoods()
        // Status 2 is copied onto the matching entry of the campaign strip so its item redraws as
        // ended.
        if (entry.rebateStatus == 2) {
            categoryAdapter.data.forEach {
                if (it.rebateId == selRebateId) it.rebateStatus = 2
            }
            categoryAdapter.notifyDataSetChanged()
        }

        // Cleared so that exactly one section adapter is shown after each detail load.
        mAdapterLinkedList?.clear()
        //构造单条布局
        if (entry.rebateStatus == 1 || entry.rebateStatus == 0) {
            fullReturnStartAdapter?.mRebateDetailBean = entry
            fullReturnStartAdapter?.notifyDataSetChanged()
            mAdapterLinkedList?.add(fullReturnStartAdapter!!)

            getRebateAd()
        } else {
            fullReturnEndedAdapter?.mRebateDetailBean = entry
            fullReturnEndedAdapter?.notifyDataSetChanged()
            mAdapterLinkedList?.add(fullReturnEndedAdapter!!)
        }

        // Casting to LinearLayout.LayoutParams requires rv_head_title's parent to be a
        // LinearLayout.
        val params = findViewById<RelativeLayout>(R.id.rv_head_title)!!.layoutParams as LinearLayout.LayoutParams
        // The header is 42dp with only the title, or 72dp when the campaign strip is shown, which
        // needs more than one campaign outside detail mode.
        if (isLookDetail || categoryAdapter.data.size <= 1) {
            findViewById<TextView>(R.id.tv_rebate_title)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_rebate_title)!!.text = entry.rebateName
            findViewById<RecyclerView>(R.id.rv_category)!!.visibility = View.GONE
            params.height = DensityUtil.dp2px(this, 42f)
        } else {
            findViewById<TextView>(R.id.tv_rebate_title)!!.visibility = View.GONE
            findViewById<RecyclerView>(R.id.rv_category)!!.visibility = View.VISIBLE
            params.height = DensityUtil.dp2px(this, 72f)
        }
        findViewById<RelativeLayout>(R.id.rv_head_title)!!.layoutParams = params
        mDelegateAdapter?.setAdapters(mAdapterLinkedList)
        mDelegateAdapter?.notifyDataSetChanged()
    }

    //广告提示
    private fun getRebateAd() {
        presenter.rebateNotices()
    }

    /**
     * Notices are shown only by the start card, so they matter only while the campaign is ongoing
     * or pending.
     */
    override fun rebateNoticesOk(entry: List<RebateAdBean>) {
        fullReturnStartAdapter?.mAds = entry
        fullReturnStartAdapter?.notifyDataSetChanged()
    }

    /**
     * Both indicators are stopped whichever action started the request; page 1 replaces the grid,
     * later pages append.
     */
    override fun getRebateGoodsOk(entry: List<NewGoodsList>) {
        findViewById<SmartRefreshLayout>(R.id.refresh)!!.finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refresh)!!.finishLoadMore()
        if (presenter.pageNum == 1) {
            adapter.data.clear()
        }
        adapter.addData(entry)
    }

    //初始化相关
    private fun initAdapter() {
        findViewById<RecyclerView>(R.id.rv_category)!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_category)!!.adapter = categoryAdapter

        // setAdapters below receives the still-empty list, so rv stays blank until the first
        // rebateDetailOk.
        mDelegateAdapter = initDelegateAdapter(findViewById(R.id.rv))
        //第一种Adapter(未开始)
        fullReturnStartAdapter = FullReturnStartAdapter(this, LinearLayoutHelper(), R.layout.item_full_return_beforestart, 1, 0)

        //设置布局管理器
        findViewById<RecyclerView>(R.id.rv)!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        fullReturnEndedAdapter =
                FullReturnEndedAdapter(this, LinearLayoutHelper(), R.layout.item_full_return_end, 1, 2)

        //视图绑定
        mDelegateAdapter?.setAdapters(mAdapterLinkedList)
        findViewById<RecyclerView>(R.id.rv)!!.adapter = mDelegateAdapter

        // The goods grid has three columns and is built from the application context rather than
        // the activity.
        findViewById<RecyclerView>(R.id.rv_goods)!!.layoutManager = GridLayoutManager(MyApplication.getContext(), 3)
        findViewById<RecyclerView>(R.id.rv_goods)!!.adapter = adapter

        findViewById<RecyclerView>(R.id.rv_goods_category)!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_goods_category)!!.adapter = categoryGoodsAdapter
    }

    /**
     * Pull indicators are stopped when the loading dialog appears, so the two never show at once.
     */
    override fun showDialog() {
        showLoadingDialog()
        findViewById<SmartRefreshLayout>(R.id.refresh)!!.finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refresh)!!.finishLoadMore()
    }

    override fun hideDialog() {
        hideLoadingDialog()
    }

    override fun error(str: String) {
        ToastUtils.showShortToast(str)
    }

    override fun toast(str: String) {
        ToastUtils.showShortToast(str)
    }

    /**
     * selRebateId starts from the intent and may be replaced by categoryType or a campaign click;
     * selCategoryCode starts empty so the first detail load picks the first category.
     */
    var selRebateId: String = ""
    var selCategoryCode: String = ""

    companion object {
        /**
         * isLookDetail defaults to false, which loads the campaign strip before the detail.
         */
        @JvmStatic
        fun startAc(context: Context, rebateId: String, isLookDetail: Boolean = false) {
            context.startActivity(Intent(
                context, FullReturnActivity::class.java
            ).apply {
                putExtra("rebateId", rebateId)
                putExtra("isLookDetail", isLookDetail)
            })
        }
    }
}
