/*
 * Screen that lists time-limited promotional goods in a three-column grid, filtered by a
 * horizontal row of categories, with a countdown header shown when the promotion reports time
 * left. BaseActivity hooks set up the layout, event-bus observers and listeners; processData
 * builds the presenter and asks it for categories and promotion details. The presenter answers
 * through the ILimitedTimeBuyView callbacks. The category reply picks a default category and
 * starts the goods query, and refresh() redraws the grid from the goods list the adapter shares
 * with the presenter. Pull-to-refresh, scroll preloading, category taps and the empty-view retry
 * all steer paging by writing the presenter's pageNo before calling getPromotional.
 */
package com.bellavan.pinpianyi.view.goodsdetail;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.system.AppUtil;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.countdowntimer.DownTimeDayLayout;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.LimitedTimeBuyAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.burying.BuryingCollectBean;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.LimitCategoryBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.presenter.special.ILimitedTimeBuyView;
import com.bellavan.pinpianyi.presenter.special.LimitedTimeBuyPresenter;
import com.bellavan.pinpianyi.tools.EmptyViewUtils;
import com.bellavan.pinpianyi.tools.RedPointManager;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingPointCountUtils;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.purchase.PurchaseCarActivity;
import com.bellavan.pinpianyi.widget.BuyGoodsPop;
import com.bellavan.pinpianyi.widget.CarNumInfoView;
import com.bellavan.pinpianyi.widget.PreloadingRecyclerView;
import com.bellavan.pinpianyi.widget.time.SizeConvertUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description :限时购
 */
public class LimitedTimeBuyActivity extends BaseActivity implements ILimitedTimeBuyView {

    @BindView(R.id.cdt_goods_detail_timer)
    DownTimeDayLayout cdtGoodsDetailTimer;
    @BindView(R.id.car_num)
    CarNumInfoView car_num;
    @BindView(R.id.rl_car)
    public RelativeLayout rl_car;
    @BindView(R.id.trl_refresh)
    SmartRefreshLayout trlRefresh;
    @BindView(R.id.rv_limited_time)
    PreloadingRecyclerView rvLimitedTime;
    @BindView(R.id.iv_finish)
    ImageView iv_finish;
    @BindView(R.id.ll_head_info)
    LinearLayout ll_head_info;
    @BindView(R.id.rv_category)
    RecyclerView rv_category;
    @BindView(R.id.ll_limit_goods)
    LinearLayout ll_limit_goods;
    /**
     * Created in processData; initRv reads its goods list, so it must exist before initRv runs.
     */
    LimitedTimeBuyPresenter mPresenter;
    LimitedTimeBuyAdapter mAdapter;
    private BuryingPointCountUtils buryingPoint;
    private boolean isFirstLoad = true;
    /**
     * Category row adapter; its items' isSel flags hold the single-selection state drawn in
     * convert.
     */
    BaseQuickAdapter mCategoryAdapter;
    /**
     * Category whose goods are requested; stays null when no category list arrives, and
     * getPromotional is then called with null.
     */
    public LimitCategoryBean selLimitCategory = null;
    /**
     * Pixel sizes computed in initRv and reused by promotionalDetailOk when the header grows.
     */
    int statusBarHeight, titleHeight, timeHeight, topHeight;
    /**
     * Kept so promotionalDetailOk can resize the header without fetching the params again.
     */
    LinearLayout.LayoutParams headParams;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.transparent);
        setContentView(R.layout.activity_limited_time_buy);
        setStatusTopIsShow(false);
        setTitleBarIsShow(false);
        setBackIconVisibility(false);
        // Binding must come before setCarNum, which reads the bound car_num view.
        ButterKnife.bind(this);
        setCarNum();
    }

    private void setCarNum() {
        car_num.refreshNum();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the count on resume picks up cart changes made elsewhere, e.g. after
        // returning from PurchaseCarActivity.
        setCarNum();
    }

    @OnClick(R.id.rl_car)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_car:
                startActivity(new Intent(this, PurchaseCarActivity.class));
                break;
        }
    }

    @Override
    protected void findId() {
        // Observers are tied to this activity's lifecycle. "addGoods_ok" carries a CarJsonBean
        // that CarUtils applies to the grid's items before the cart badge is refreshed.
        LiveDataBus.get().with("addGoods_ok").observe(this, bean -> {
            CarUtils.changeAdapterData(mAdapter, (CarJsonBean) bean);
            setCarNum();
        });
        LiveDataBus.get().with("addGoods_new_ok").observe(this, (Observer<List<NewGoodsList>>) list -> CarUtils.changeAdapterData(mAdapter, list));
    }

    @Override
    protected void addOnListener() {
        buryingPoint = new BuryingPointCountUtils();
        iv_finish.setOnClickListener(v -> finish());
    }

    @Override
    protected void processData() {
        // The presenter is built before setRefresh and initRv because their listeners and the
        // adapter use its fields.
        mPresenter = new LimitedTimeBuyPresenter(this);
        setRefresh();
        initRv();
        showDialog();
        // The goods query is not sent here; it starts in listPromotionalGoodsCategoryGroupOk once
        // a category is known.
        mPresenter.listPromotionalGoodsCategoryGroup();
        mPresenter.promotionalDetail();
    }

    private void initRv() {
        statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        // The header's base height is status bar plus 54dp of title. At density 3 with a 72px
        // status bar, that is 72 + 162 = 234px.
        titleHeight = SizeConvertUtil.dpTopx(this, 54);
        timeHeight = SizeConvertUtil.dpTopx(this, 44);
        topHeight = SizeConvertUtil.dpTopx(this, 10);
        headParams = (LinearLayout.LayoutParams) ll_head_info.getLayoutParams();
        headParams.height = statusBarHeight + titleHeight;
        ll_head_info.setLayoutParams(headParams);
        ll_head_info.setPadding(0, statusBarHeight, 0, 0);
        // The adapter wraps the presenter's mNewGoodsLists directly, so presenter updates show
        // once refresh() calls notifyDataSetChanged.
        mAdapter = new LimitedTimeBuyAdapter(mPresenter.mNewGoodsLists);
        rvLimitedTime.setLayoutManager(new GridLayoutManager(this, 3));
        rvLimitedTime.setAdapter(mAdapter);
        // Scroll preloading and the load-more footer both advance the same pageNo counter before
        // fetching the current category.
        rvLimitedTime.setOnScrollLoadListener(() -> {
            mPresenter.pageNo++;
            mPresenter.getPromotional(selLimitCategory);
        });
        mAdapter.setOnLimiterTimeClickListener(new LimitedTimeBuyAdapter.OnLimiterTimeClickListener() {
            @Override
            public void onBuyClick(View view, NewGoodsList goods, int position, BuryingCollectBean bean) {
                goodsDialog(view, goods, position, bean);
            }

            @Override
            public void onItemClick(NewGoodsList goods, int position) {
                Intent intent = new Intent(LimitedTimeBuyActivity.this, GoodsDetailActivity.class);
                // The goods id is sent as a String and intentSource as an empty string, the form
                // GoodsDetailActivity reads them in.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("intentSource", "");
                intent.putExtra("goodsId", String.valueOf(goods.goodsId));
                startActivity(intent);
            }
        });
        //分类列表
        rv_category.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_category.setAdapter(mCategoryAdapter = new BaseQuickAdapter<LimitCategoryBean, BaseViewHolder>(R.layout.layout_kill_type_item) {
            @Override
            protected void convert(BaseViewHolder helper, LimitCategoryBean bean) {
                TextView tvName = helper.getView(R.id.tv_name);
                tvName.setText(bean.groupSimpleName);
                if (bean.isSel) {
                    tvName.setBackgroundResource(R.drawable.shape_circle_ff3048);
                    tvName.setTextColor(Color.WHITE);
                } else {
                    tvName.setBackgroundColor(Color.TRANSPARENT);
                    tvName.setTextColor(0xFF323233);
                }
                tvName.setOnClickListener(v -> {
                    // Tapping the already selected category does nothing. Any other tap clears
                    // every flag, marks this one, and redraws the row.
                    if (!bean.isSel) {//点击了别的
                        for (LimitCategoryBean cBean : getData()) {
                            cBean.isSel = false;
                        }
                        selLimitCategory = bean;

                        bean.isSel = true;
                        notifyDataSetChanged();

                        // Paging restarts at page 1 for the newly chosen category.
                        mPresenter.pageNo = 1;
                        mPresenter.getPromotional(selLimitCategory);
                        HashMap<String, Object> map = new HashMap<>();
                        // The null fallbacks "-1" and 全部 match those used for the exposure event
                        // in listPromotionalGoodsCategoryGroupOk.
                        map.put("categoryCode", (selLimitCategory == null) ? "-1" : selLimitCategory.id);
                        map.put("categoryName", selLimitCategory == null ? "全部" : selLimitCategory.groupSimpleName);
                        PageEventUtils.clickEvent(null, 2010, 2008, map);
                    }
                });
            }
        });
    }

    @Override
    public void listPromotionalGoodsCategoryGroupOk(List<LimitCategoryBean> list) {
        // An empty or null reply hides the category row and leaves selLimitCategory as it was.
        if (list == null || list.size() == 0) {
            rv_category.setVisibility(View.GONE);
        } else {
            selLimitCategory = list.get(0);//默认第一个
            selLimitCategory.isSel = true;
            mCategoryAdapter.setList(list);
        }

        // Runs in both branches, so with no categories the goods query still goes out with
        // whatever selLimitCategory holds.
        mPresenter.getPromotional(selLimitCategory);

        HashMap<String, Object> map = new HashMap<>();
        map.put("categoryCode", (selLimitCategory == null) ? "-1" : selLimitCategory.id);
        map.put("categoryName", selLimitCategory == null ? "全部" : selLimitCategory.groupSimpleName);
        // Exposure is logged once per category reply, with the same code and name rules as the
        // click event.
        PageEventUtils.viewExposure(2010, 2008, map);

    }

    private void goodsDialog(View view, NewGoodsList goods, int position, BuryingCollectBean bean) {
        BuyGoodsPop pop = BuyGoodsPop.newInstance(goods);
        pop.setOnBuyGoodsClickListener(newGoodsList -> {
            // The event id joins the current time in milliseconds with the goods id, e.g.
            // "<millis>-2007-goods:42" for goods 42. The same id goes to the cart request and to
            // buryingMothed.
            newGoodsList.eventId = System.currentTimeMillis() + "-2007-goods:" + newGoodsList.goodsId;
            mPresenter.addGoodsToCar(newGoodsList);
            buryingMothed(newGoodsList.eventId, newGoodsList, position, bean);
        });
        pop.show(getSupportFragmentManager(), "limiter_time");
    }

    /**
     * Collects cart count, price, list position and current page into a map.
     */
    private void buryingMothed(String goodsSeq, NewGoodsList goodsList, int position, BuryingCollectBean bean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("addCartCount", goodsList.carCount);
        map.put("goodsPrice", goodsList.sellPrice);
        map.put("position", position);
        map.put("pageNum", mPresenter.pageNo);
    }

    private void setRefresh() {
        trlRefresh.setRefreshHeader(new PinPianYiView(this));
        // Configures the SmartRefreshLayout header, footer and bounce; load-more is switched on
        // here and turned off again only through finishLoadMoreWithNoMoreData in refresh().
        trlRefresh.setReboundDuration(800);
        trlRefresh.setHeaderHeight(60);//头部高度
        trlRefresh.setFooterHeight(40);//底部高度
        trlRefresh.setEnableOverScrollBounce(false);//是否启用越界回弹
        trlRefresh.setEnableLoadMore(true);//是否启用上拉加载功能
        //添加刷新控件
        trlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 for the current category.
                mPresenter.pageNo = 1;
                mPresenter.getPromotional(selLimitCategory);
            }
        });
        //添加加载控件
        trlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Load-more asks for the next page of the current category.
                mPresenter.pageNo++;
                mPresenter.getPromotional(selLimitCategory);
            }
        });
    }

    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
    }

    @Override
    public void error(String msg) {
        ToastUtils.showShortToast(msg);
        // Both indicators are stopped so neither keeps spinning after a failed request.
        trlRefresh.finishLoadMore();
        trlRefresh.finishRefresh();
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void refresh() {
        mAdapter.notifyDataSetChanged();

        // Without the no-more-data state, load-more stays on. It turns off when the first page
        // came back shorter than pageSize, or when the goods list is null or empty. With pageSize
        // 20, a first page of 12 ends paging; page 2 with 12 items does not.
        if (mPresenter.pageNo == 1 && mPresenter.mGoodsLists != null && mPresenter.mGoodsLists.size() < mPresenter.pageSize || mPresenter.mGoodsLists == null || mPresenter.mGoodsLists.size() == 0) {
            trlRefresh.finishLoadMoreWithNoMoreData();
        } else {
            trlRefresh.finishLoadMore();
        }
        trlRefresh.finishRefresh();
        // The empty view appears only when the grid holds no items at all; its retry button
        // restarts at page 1.
        if (mAdapter.getData().size() == 0) {
            View empty = EmptyViewUtils.getEmpty5(this, "暂无数据", "重新加载试试", "重新加载", () -> {
                mPresenter.pageNo = 1;
                mPresenter.getPromotional(selLimitCategory);
            });
            mAdapter.setEmptyView(empty);
        }
    }

    @Override
    public void onBackPressed() {
        // finish() follows the default back handling so the activity closes in all cases.
        super.onBackPressed();
        finish();
    }


    @Override
    public void showAddGoodsToCarSuccess(CarJsonBean bean) {
        // The red point shows the number of goods types the cart reply reports.
        RedPointManager.setRedPointNum(true, String.valueOf(bean.goodsTypeCount));
        setCarNum();
    }

    @Override
    public void promotionalDetailOk(Long lastTime) {
        // A positive remaining time grows the header by 44dp of timer and 10dp of spacing, to
        // status bar plus 108dp, and reveals the countdown. Zero or less leaves the header at its
        // base height.
        if (lastTime > 0) {
            headParams.height = statusBarHeight + titleHeight + timeHeight + topHeight;
            ll_head_info.setLayoutParams(headParams);
            ll_limit_goods.setVisibility(View.VISIBLE);
            cdtGoodsDetailTimer.setTimeBg(R.drawable.shape_circle_32);
            cdtGoodsDetailTimer.setPointTextColor(R.drawable.shape_circle_32);
            cdtGoodsDetailTimer.setStartDHMSTime(lastTime);
            cdtGoodsDetailTimer.setOnLimitTimeListener(state -> {

            });
        }
    }

    @Override
    protected void onPause() {
        // The page data is reported only when pausing while the app is still in the foreground,
        // not when it goes to the background.
        if (!AppUtil.isBackground(MyApplication.getContext())) {
            buryingPoint.livePageUpCurrentData();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is stopped and reset on destroy so its countdown does not keep running for a
        // closed screen.
        if (cdtGoodsDetailTimer != null) {
            cdtGoodsDetailTimer.stopTimeCount();
            cdtGoodsDetailTimer.resetInstance();
        }
    }


}
