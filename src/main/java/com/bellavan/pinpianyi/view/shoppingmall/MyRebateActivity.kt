/*
 * Shows the user's rebate summary above four rebate list pages held in a vertical pager with a tab
 * strip. processData asks MyRebatePresenter for the summary, which answers through
 * setRespondDetailSuccessSuccess to fill the three amount fields, then builds the four
 * MyRebateFragement pages. The tabs and pager are linked so that the selected tab's label is drawn
 * bold. findId must have bound the lateinit views before processData runs, or the first access
 * throws.
 */
package com.bellavan.pinpianyi.view.shoppingmall

import android.graphics.Typeface
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import butterknife.ButterKnife
import com.bellavan.baseutillib.tools.toast.ToastUtils
import com.bellavan.baseutillib.viewpager.FragPagerAdapter
import com.bellavan.baseutillib.widget.tablayout.XTabLayout
import com.bellavan.pinpianyi.R
import com.bellavan.pinpianyi.base.BaseActivity
import com.bellavan.pinpianyi.bean.rebate.RebateSummary
import com.bellavan.pinpianyi.utils.NumFormatUtils
import com.bellavan.pinpianyi.view.shoppingmall.fragment.MyRebateFragement
import com.bellavan.pinpianyi.view.shoppingmall.myRebate.IMyRebateView
import com.bellavan.pinpianyi.view.shoppingmall.myRebate.MyRebatePresenter
import com.bellavan.pinpianyi.widget.PriceUtil
import com.bellavan.pinpianyi.widget.VerticalViewPager
import com.alromex.burying.utils.PageEventUtils

/**
 * 我的返利
 */
class MyRebateActivity : BaseActivity(), IMyRebateView {
    lateinit var viewPager_my_rebate: VerticalViewPager
    lateinit var viewPager_tab: XTabLayout
    private var allFrag: MyRebateFragement? = null
    private var waitFrag: MyRebateFragement? = null
    private var arrivedFrag: MyRebateFragement? = null
    private var startFrag: MyRebateFragement? = null
    /**
     * Pages in tab order; the page at index i is shown under titlList[i].
     */
    private val fragmentList: MutableList<Fragment> = ArrayList()
    private val titlList = arrayOf("待领取", "进行中", "已结束", "已失效")
    /**
     * Created at construction with this activity passed for both arguments; it reports back
     * through the IMyRebateView methods below.
     */
    private var presenter = MyRebatePresenter(this, this)
    lateinit var tv_money: TextView
    lateinit var tv_money_received: TextView
    lateinit var tv_money_no_arrived: TextView
    override fun loadActivityLayout() {
        setOpenStatusBar(true, R.color.white)
        //设置标题栏目字体颜色true黑色字体 false白色
        setStatusBarTextColor(true)
        setContentView(R.layout.activity_my_rebate)
        ButterKnife.bind(this)
        setShownTitle("我的返利");
        setBottomLineVisible(false);
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        // Reports a page exposure event with two fixed ids and no extra data.
        PageEventUtils.viewExposure(36014, 36013,
                null)
    }

    override fun addOnListener() {
    }

    override fun findId() {
        viewPager_my_rebate = requireViewById(R.id.viewPager_my_rebate)
        viewPager_tab = requireViewById(R.id.viewPager_tab)
        tv_money = requireViewById(R.id.tv_money)
        tv_money_received = requireViewById(R.id.tv_money_received)
        tv_money_no_arrived = requireViewById(R.id.tv_money_no_arrived)
    }

    override fun processData() {
        // Requests the summary before building pages; the amounts are filled only when the
        // presenter calls setRespondDetailSuccessSuccess.
        presenter.getMyRebate()
        iniiFragment()
    }

    /**
     * Reloads only the summary amounts; the fragment pages are left as they are.
     */
    fun refresh() {
        presenter.getMyRebate()
    }

    /**
     * 初始化Fragment
     */
    private fun iniiFragment() {
        // Pages are created with arguments 2, 1, 3 and 4 and added in that order, so tab 0 shows
        // the page made with 2 and tab 1 the page made with 1.
        allFrag = MyRebateFragement.instanceFragment(2)
        startFrag = MyRebateFragement.instanceFragment(1)
        waitFrag = MyRebateFragement.instanceFragment(3)
        arrivedFrag = MyRebateFragement.instanceFragment(4)
        allFrag?.let { fragmentList.add(it) }
        fragmentList.add(startFrag!!)
        waitFrag?.let { fragmentList.add(it) }
        arrivedFrag?.let { fragmentList.add(it) }
        val adapter = FragPagerAdapter(supportFragmentManager, fragmentList, titlList.toList())
        viewPager_my_rebate.adapter = adapter
        // A limit equal to the page count (4) keeps every page alive, so switching tabs does not
        // recreate the fragments.
        viewPager_my_rebate.offscreenPageLimit = fragmentList.size
        // Tabs are created here from the adapter's titles, and changeTabBold depends on them
        // already existing.
        viewPager_tab.setupWithViewPager(viewPager_my_rebate)
        viewPager_my_rebate.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                changeTabBold(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })
        // onPageSelected does not fire for the page shown first, so tab 0 is bolded by hand.
        changeTabBold(0)
    }


    /**
     * 更改tab的字体是否加粗
     */
    fun changeTabBold(selIndex: Int) {
        // Expects each tab's view to hold its label TextView as child 1; the selected tab gets
        // bold and every other tab gets normal weight.
        val tabCount: Int = viewPager_tab.tabCount
        for (i in 0 until tabCount) {
            if (selIndex == i) {
                (viewPager_tab.getTabAt(i)!!.view.getChildAt(1) as TextView).typeface = Typeface.defaultFromStyle(
                        Typeface.BOLD)
            } else {
                (viewPager_tab.getTabAt(i)!!.view.getChildAt(1) as TextView).typeface = Typeface.defaultFromStyle(
                        Typeface.NORMAL)
            }
        }
    }

    override fun setRespondDetailSuccessSuccess(rebateEntry: RebateSummary) {
        // Each amount passes through PriceUtil.chageY2FDouble and then NumFormatUtils.numFormat;
        // totalRebateAmount fills tv_money, toArriveAmount fills tv_money_received and
        // rebateGoingAmount fills tv_money_no_arrived.
        tv_money.text = NumFormatUtils.numFormat(PriceUtil.chageY2FDouble(rebateEntry.totalRebateAmount))
        tv_money_received.text = NumFormatUtils.numFormat(PriceUtil.chageY2FDouble(rebateEntry.toArriveAmount))
        tv_money_no_arrived.text = NumFormatUtils.numFormat(PriceUtil.chageY2FDouble(rebateEntry.rebateGoingAmount))
    }

    /**
     * The loading dialog is shown and hidden when the presenter asks.
     */
    override fun showDialog() {
        showLoadingDialog()
    }

    override fun hideDialog() {
        hideLoadingDialog()
    }

    /**
     * Errors and plain messages both appear as a short toast.
     */
    override fun error(message: String) {
        ToastUtils.showShortToast(message)
    }

    override fun toast(message: String) {
        ToastUtils.showShortToast(message)
    }

}
