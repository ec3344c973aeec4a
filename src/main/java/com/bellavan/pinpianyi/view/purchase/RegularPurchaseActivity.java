/*
 * Shows a screen of two three-column product grids in one scrolling list: a 常购清单 section and a
 * paged 大家都在买 section, each placed below its own RegularPurchaseEmptyAdapter.
 * RegularPurchasePresenter fetches both lists and calls back into onRegularPurchaseData and
 * onAllBuyData, which fill the adapters. Pull-to-refresh resets paging to page 1. Load-more and
 * scroll preloading request the next page, and mType tells onAllBuyData whether to replace rows or
 * append them. Tapping a tile opens a detail screen and logs a click event, and cart changes
 * arriving over LiveDataBus update both grids and the cart badge.
 */
package com.bellavan.pinpianyi.view.purchase;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.RegularPurchaseAdapter;
import com.bellavan.pinpianyi.adapter.RegularPurchaseEmptyAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.presenter.purchase.IRegularPurchaseView;
import com.bellavan.pinpianyi.presenter.purchase.RegularPurchasePresenter;
import com.bellavan.pinpianyi.tools.RedPointManager;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.goodsdetail.SpecialDetailActivity;
import com.bellavan.pinpianyi.widget.BuyGoodsPop;
import com.bellavan.pinpianyi.widget.CarNumInfoView;
import com.bellavan.pinpianyi.widget.PreloadingRecyclerView;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RegularPurchaseActivity extends BaseActivity implements IRegularPurchaseView {
    private ImageView vBack;

    private View v_bg;

    public CarNumInfoView car_num;

    private RegularPurchasePresenter mRegularPurchasePresenter;

    private PreloadingRecyclerView vRecyclerView;
    private DelegateAdapter mDelegateAdapter;
    /**
     * Holds the section adapters in display order; the order they are added in initRecyclerView is
     * the top-to-bottom order on screen.
     */
    private List<DelegateAdapter.Adapter> mAdapterLinkedList;

    private RegularPurchaseAdapter mRegularPurchaseAdapter;
    private RegularPurchaseEmptyAdapter mRegularPurchaseEmptyAdapter;

    private RegularPurchaseAdapter mAllBuyAdapter;
    private RegularPurchaseEmptyAdapter mAllBuyEmptyAdapter;
    /**
     * Holds the eventId of the most recently tapped tile, from either grid.
     */
    private String mCurrReferId;

    /**
     * One-based page of the 大家都在买 list. Refresh sets it back to 1, and each load-more trigger
     * increments it before the request, so the first load-more asks for page 2.
     */
    private int mPage = 1;
    private SmartRefreshLayout vSmartRefreshLayout;
    /**
     * Read only in addGoodsToCar: 0 selects source code 26003 and any other value selects 25003.
     */
    private int mAddType = 0;// 0常购， 1全部
    /**
     * Set before each all-buy request. onAllBuyData replaces rows when it is 0 and appends them
     * when it is 1.
     */
    private int mType = 0;//0-刷新，1上拉加载

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.transparent);
        setContentView(R.layout.activity_regular_purchase);
        // The status-bar text colour call only runs on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarTextColor(true);
        }
        setStatusTopIsShow(false);
        setBaseBackgroundColor(R.color.bg_main_1);
        setTitleBarIsShow(false);
        setBottomLineVisible(false);
    }

    @Override
    protected void findId() {
        vBack = findViewById(R.id.vBack);
        v_bg = findViewById(R.id.v_bg);
        car_num = findViewById(R.id.car_num);
        vSmartRefreshLayout = findViewById(R.id.trl_purchase_order);
        vRecyclerView = findViewById(R.id.rv_car_list);
        PageEventUtils.viewExposure(25007, 0, null);
        // Fills the cart badge count as soon as the view exists.
        car_num.refreshNum();
        car_num.setOnViewClick(() ->
                PageEventUtils.clickJumpPageEvent(null, 15003, 31003, null));
    }


    @Override
    protected void addOnListener() {
        vBack.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void processData() {
        // Both requests are sent before initRecyclerView creates the adapters, so their callbacks
        // must arrive after this method returns or the adapter fields would still be null.
        mRegularPurchasePresenter = new RegularPurchasePresenter(this);
        mRegularPurchasePresenter.getRegularPurchaseData();
        mRegularPurchasePresenter.getAllBuyData(mPage);
        initRecyclerView();
        PageEventUtils.viewExposure(26005, 1001, null);
        setRefresh();
    }


    private void initRecyclerView() {
        // Scroll preloading follows the same path as SmartRefreshLayout load-more. Either trigger
        // increments mPage, so both firing for one scroll would skip a page.
        vRecyclerView.setOnScrollLoadListener(() -> {
            mType = 1;
            mRegularPurchasePresenter.getAllBuyData(++mPage);
        });
        mDelegateAdapter = initDelegateAdapter(vRecyclerView);
        mRegularPurchaseEmptyAdapter = new RegularPurchaseEmptyAdapter(this, 0);
        // The 常购清单 header starts with show mode false; onRegularPurchaseData switches it to true
        // only when a non-empty list arrives.
        mRegularPurchaseEmptyAdapter.setShowMode(false, "常购清单");
        mRegularPurchaseAdapter = new RegularPurchaseAdapter(this, createLayoutHelper(), 0, 1);
        mRegularPurchaseAdapter.setOnItemClickListener((view, bean) -> {
            mCurrReferId = bean.eventId;
            String intentSource = "26002";
            // Produces "<millis>-26002-goods:<goodsId>" for regular-purchase taps; all-buy taps
            // pass an empty source instead.
            intentSource = (System.currentTimeMillis() + "-" + intentSource + "-goods:" + bean.goodsId);
            Map<String, Object> mMap = new HashMap<>();
            mMap.put("goodsPrice", bean.sellPrice);
            mMap.put("pageNum", bean.pageNum);
            mMap.put("position", bean.position);
            jumpToGoodsDetail(bean,intentSource);
            HashMap<String, Object> map1 = new HashMap<>();
            map1.put("goodsId", bean.goodsId);
            map1.put("sellPrice", bean.sellPrice);
            map1.put("pageNum", bean.pageNum);
            map1.put("position", bean.position);
            map1.put("type", 0);
            // The tapped view's parent must be an ExposureLayout, or this cast throws
            // ClassCastException; the map's type 0 marks the 常购 grid.
            PageEventUtils.clickJumpWithExposure(25002, ((ExposureLayout) view.getParent()).getExposureId(), map1);
        });

        mAllBuyEmptyAdapter = new RegularPurchaseEmptyAdapter(this, 2);
        mAllBuyEmptyAdapter.setShowMode(true, "大家都在买");
        mAllBuyAdapter = new RegularPurchaseAdapter(this, createLayoutHelper(), 1, 3);
        mAllBuyAdapter.setOnItemClickListener((view, bean) -> {
            mCurrReferId = bean.eventId;
            jumpToGoodsDetail(bean,"");
            HashMap<String, Object> map1 = new HashMap<>();
            map1.put("goodsId", bean.goodsId);
            map1.put("sellPrice", bean.sellPrice);
            map1.put("pageNum", bean.pageNum);
            map1.put("position", bean.position);
            // type 1 marks the all-buy grid in the same click event that the regular grid logs
            // with type 0.
            map1.put("type", 1);
            PageEventUtils.clickJumpWithExposure(25002, ((ExposureLayout) view.getParent()).getExposureId(), map1);
        });
        mAdapterLinkedList = new LinkedList();
        mAdapterLinkedList.add(mRegularPurchaseEmptyAdapter);
        mAdapterLinkedList.add(mRegularPurchaseAdapter);
        mAdapterLinkedList.add(mAllBuyEmptyAdapter);
        mAdapterLinkedList.add(mAllBuyAdapter);
        mDelegateAdapter.setAdapters(mAdapterLinkedList);
        // These observers are tied to this activity's lifecycle. The single-item and list
        // broadcasts both update both grids, because a product can appear in either one, and then
        // refresh the badge.
        LiveDataBus.get()
                .with("addGoods_ok")
                .observe(this, (Observer<NewGoodsList>) (NewGoodsList newGoodsList) -> {
                    CarUtils.changeDelegateAdapter(mRegularPurchaseAdapter, newGoodsList);
                    CarUtils.changeDelegateAdapter(mAllBuyAdapter, newGoodsList);
                    car_num.refreshNum();
                });
        LiveDataBus.get()
                .with("addGoods_new_ok")
                .observe(RegularPurchaseActivity.this, (Observer<List<NewGoodsList>>) (List<NewGoodsList> newGoodsLists) -> {
                    CarUtils.changeDelegateAdapter(mRegularPurchaseAdapter, newGoodsLists);
                    CarUtils.changeDelegateAdapter(mAllBuyAdapter, newGoodsLists);
                    car_num.refreshNum();
                });
    }

    private BaseLayoutHelper createLayoutHelper() {
        // Each call builds a new helper, so each grid section gets its own: 3 columns with 6dp
        // gaps both ways. With auto-expand off, a short last row keeps normal tile width.
        float nLeftsideSpanWeight = 3;
        GridLayoutHelper mGridLayoutHelper = new GridLayoutHelper((int) nLeftsideSpanWeight, LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.num_6_dp), getResources().getDimensionPixelSize(R.dimen.num_6_dp));
        mGridLayoutHelper.setAutoExpand(false);
        return mGridLayoutHelper;
    }

    private void jumpToGoodsDetail(NewGoodsList bean,String intentSource){
        // A combo is sent to SpecialDetailActivity only when comboGoods is true and comboMeal is
        // non-null; a combo flag with a null comboMeal opens the ordinary detail screen. Both
        // branches send the same extras.
        if (bean.comboGoods && bean.comboMeal!=null){//套装
            Intent mIntent = new Intent(this,SpecialDetailActivity.class);
            mIntent.putExtra("goodsId",String.valueOf(bean.goodsId));
            mIntent.putExtra("launchHomeMode", "finish");
            mIntent.putExtra("intentSource",intentSource);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mIntent);
        }else {
            Intent mIntent = new Intent(this,GoodsDetailActivity.class);
            mIntent.putExtra("goodsId",String.valueOf(bean.goodsId));
            mIntent.putExtra("launchHomeMode", "finish");
            mIntent.putExtra("intentSource",intentSource);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mIntent);
        }

    }

    private void setRefresh() {
        vSmartRefreshLayout.setRefreshHeader(new PinPianYiView(this));
        vSmartRefreshLayout.setReboundDuration(800);
        vSmartRefreshLayout.setHeaderHeight(60.0f);
        vSmartRefreshLayout.setFooterHeight(40.0f);
        vSmartRefreshLayout.setEnableOverScrollBounce(false);
        vSmartRefreshLayout.setEnableLoadMore(true);

        // A refresh reloads both sections from page 1. mType 0 makes the next all-buy response
        // replace the grid rather than append to it.
        vSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mType = 0;
            mPage = 1;
            mRegularPurchasePresenter.getRegularPurchaseData();
            mRegularPurchasePresenter.getAllBuyData(mPage);
        });
        vSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mType = 1;
            mRegularPurchasePresenter.getAllBuyData(++mPage);
        });
    }

    @Override
    public void onRegularPurchaseData(List<NewGoodsList> list) {
        // Both response callbacks end the refresh, because either one can arrive last.
        vSmartRefreshLayout.finishRefresh();
        // A null or empty response keeps the rows already shown and leaves the header mode as it
        // was.
        if (list != null && list.size() > 0) {
            mRegularPurchaseEmptyAdapter.setShowMode(true, "常购清单");
            mRegularPurchaseAdapter.setListData(list);
            mRegularPurchaseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAllBuyData(List<NewGoodsList> list) {
        // The v_bg view is hidden on the first all-buy response and stays hidden afterwards.
        v_bg.setVisibility(View.GONE);
        if (mType == 0){//刷新
            vSmartRefreshLayout.finishRefresh();
            if (list != null && list.size() > 0) {
                mAllBuyAdapter.setListData(list);
                mAllBuyAdapter.notifyDataSetChanged();
            }
        }else {
            vSmartRefreshLayout.finishLoadMore();
            // An empty page still leaves mPage incremented, so the next load-more asks for the
            // page after it.
            if (list != null && list.size() > 0) {
                mAllBuyAdapter.appendListData(list);
                // getItemCount() is read after appending, so the new rows' count is subtracted to
                // get the start position. For example, 20 old plus 10 new gives an insert at 20.
                mAllBuyAdapter.notifyItemRangeInserted(mAllBuyAdapter.getItemCount() - list.size(), list.size());
            }
        }

    }


    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
        // Ends any refresh or load-more animation along with the loading dialog, so the indicators
        // stop even when no data callback follows.
        vSmartRefreshLayout.finishRefresh();
        vSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void error(String msg) {
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void setShowGoodsDialog(NewGoodsList goods) {
        addGoodsToCar(goods);
    }


    private void addGoodsToCar(NewGoodsList item) {
        BuyGoodsPop buyGoodsPop = BuyGoodsPop.newInstance(item);
        buyGoodsPop.setOnBuyGoodsClickListener(buyItem -> {
            Map<String, Object> mMap = new HashMap<>();
            mMap.put("goodsPrice", buyItem.sellPrice);
            mMap.put("addCartCount", buyItem.carCount);
            mMap.put("position", buyItem.position);
            mMap.put("pageNum", buyItem.pageNum);
            // With mAddType 0 this yields "<millis>-26003-goods:<goodsId>" and passes it with the
            // chosen item to the presenter's add-to-cart request.
            String intentSource = (mAddType == 0 ? "26003" : "25003");
            intentSource = (System.currentTimeMillis() + "-" + intentSource + "-goods:" + buyItem.goodsId);

            mRegularPurchasePresenter.addGoodsToCar(buyItem, intentSource);
        });
        // The popup is shown under the fragment tag "regular" on this activity's fragment manager.
        buyGoodsPop.show(getSupportFragmentManager(), "regular");
    }

    @Override
    public void respondPurchaseCarListV2Bak(CarV2Bean carV2Bean) {
        toast("添加商品成功");
        // Sets the cart red-point count to goodsTypeCount, converted to a string.
        RedPointManager.setRedPointNumNoRefresh(carV2Bean.goodsTypeCount + "");
    }
}
