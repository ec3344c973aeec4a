/*
 * Shows rebate goods in a two-column grid with pull-to-refresh and paging. RebatePresenter owns
 * the item list, and the adapter reads that same list, so the presenter fills it and then calls
 * adapterNotify to redraw. Refresh and load-more set a flag and a page number on the presenter
 * before each request, and hideDialog closes the loading dialog and ends both refresh states. A
 * cell tap opens GoodsDetailActivity. The add button asks the presenter for goods info, which
 * returns through showGoodsDialog as a purchase pop-up that calls addGoodsToCar. Updates on two
 * LiveDataBus channels are passed to CarUtils.changeAdapterData, and finish sends one main-item
 * refresh event.
 */
package com.bellavan.pinpianyi.view.promote;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bellavan.baseutillib.tools.btn.NoDoubleClick;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.system.AppUtil;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.GridDividerItemDecoration;
import com.bellavan.baseutillib.widget.dialog.CommonDialog;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.RebateGoodsAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.presenter.promote.IRebateContact;
import com.bellavan.pinpianyi.presenter.promote.RebatePresenter;
import com.bellavan.pinpianyi.tools.EventBusManager;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingPointCountUtils;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.widget.BuyGoodsPop;
import com.alromex.burying.utils.PageEventUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

/**
 * @description: 返利商品
 */
public class RebateActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener, OnItemChildClickListener, IRebateContact.IRebateView {


    @BindView(R.id.recycle_rebate)
    RecyclerView recycleRebate;
    @BindView(R.id.trl_rebate)
    SmartRefreshLayout tkRefresh;

    /**
     * Created in processData around presenter.getItems(), so it sees every change the presenter
     * makes to that list once it is notified.
     */
    private RebateGoodsAdapter adapter;
    private RebatePresenter presenter;
    /**
     * Taken from the launching Intent's "intentSource" extra and handed to the adapter; it is null
     * when the extra is absent.
     */
    private String intentSource;
    /**
     * Created in processData; livePageUpCurrentData is called on it when a goods cell is tapped
     * and in onPause.
     */
    private BuryingPointCountUtils buryUtil;

    /**
     * Lets finish send sendRefreshMainItemData at most once, even when finish runs more than once.
     */
    private boolean isFirst = true;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.color_main);
        setContentView(R.layout.activity_rebate);
        setShownTitle(R.string.rebate_title);
        setRightImageVisibility(true);
        setRightImage(R.drawable.ic_rebate_notice);
    }

    @Override
    protected void findId() {
        ButterKnife.bind(this);
        // Observed with this activity as lifecycle owner. The first channel carries one CarV2Bean
        // and the second a List of NewGoodsList, and both are merged into the current adapter.
        LiveDataBus.get().with("addGoods_ok").observe(this, (Observer<CarV2Bean>) bean -> {
            CarUtils.changeAdapterData(adapter, bean);
        });
        LiveDataBus.get().with("addGoods_new_ok").observe(this, (Observer<List<NewGoodsList>>) list -> {
            CarUtils.changeAdapterData(adapter, list);
        });
    }

    @Override
    protected void addOnListener() {
        iv_right.setOnClickListener(this);
    }

    @Override
    protected void processData() {
        buryUtil = new BuryingPointCountUtils();
        intentSource = getIntent().getStringExtra("intentSource");
        presenter = new RebatePresenter(this);
        // The first request passes true, while refresh and load-more pass false; the adapter built
        // below wraps the list this request fills.
        presenter.getRebateData(true);

        setRefreshLayout();
        adapter = new RebateGoodsAdapter(intentSource, presenter.getItems());
        // Two cells per row. The decoration added next spaces cells by 20 and uses the bg_main_2
        // color.
        recycleRebate.setLayoutManager(new GridLayoutManager(this, 2));
        recycleRebate.removeItemDecoration(new GridDividerItemDecoration(this));
        recycleRebate.addItemDecoration(new GridDividerItemDecoration(this, 20, R.color.bg_main_2));
        recycleRebate.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Adapter callbacks. clickListener uses the same presenter.getGoodsInfo path as the tv_add
        // child click, and its result comes back through showGoodsDialog.
        adapter.setOnAddClick(new RebateGoodsAdapter.onAddGoodsListener() {
            @Override
            public void clickListener(NewGoodsList data) {
                presenter.getGoodsInfo(data);
            }

            @Override
            public void toDetailListener(NewGoodsList data) {
                // The tag has the form current millis, "-22002-goods:", goods id; for goodsId 57
                // it reads "<millis>-22002-goods:57".
                String goodsIntentSource = System.currentTimeMillis() + "-22002-goods:" + data.goodsId;
                Intent intent = new Intent(RebateActivity.this, GoodsDetailActivity.class);
                // The detail screen receives the id as a String, not as a number.
                intent.putExtra("goodsId", String.valueOf(data.goodsId));//商品ID
                intent.putExtra("intentSource", goodsIntentSource);
                startActivity(intent);

                HashMap map = new HashMap();
                map.put("goodsPrice", data.sellPrice);
                map.put("position", data.position);
                map.put("pageNum", data.pageNum);
                String evenName = data.eventId;
                buryUtil.livePageUpCurrentData();
                HashMap<String, Object> intentSourceMap = new HashMap<>();
                intentSourceMap.put("goodsId", data.goodsId);
                intentSourceMap.put("sellPrice", data.sellPrice);
                intentSourceMap.put("pageNum", data.pageNum);
                intentSourceMap.put("position", data.position);
                // Reports the jump with the tapped goods' id, price, page number and position.
                PageEventUtils.clickJumpPageEvent(null, 22002, 22001, intentSourceMap);
            }
        });
        // Registering tv_add sends taps on that button to onItemChildClick, while taps elsewhere
        // on the cell go to onItemClick.
        adapter.addChildClickViewIds(R.id.tv_add);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        //返利商品曝光
        PageEventUtils.viewExposure(22004, 31003, null);
    }

    /**
     * Installs the PinPianYiView header with an 800 ms rebound, a 60 dp header, a 30 dp footer and
     * no over-scroll bounce. Load-more stays enabled.
     */
    private void setRefreshLayout() {
        PinPianYiView headerView = new PinPianYiView(this);
        tkRefresh.setRefreshHeader(headerView);
        tkRefresh.setReboundDuration(800);
        tkRefresh.setHeaderHeight(60);
        tkRefresh.setFooterHeight(30);
        tkRefresh.setEnableOverScrollBounce(false);
        tkRefresh.setEnableLoadMore(true);

        tkRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh marks a header refresh and goes back to page 1 before reloading.
                // hideDialog later ends the spinner through finishRefresh.
                presenter.setHeaderRefresh(true);
                presenter.setPageNo(1);
                presenter.getRebateData(false);
            }
        });

        tkRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.setFootLoadMore(true);
                // The page number moves forward before the request, for example from 2 to 3, and
                // the presenter reads it when it runs getRebateData.
                presenter.setPageNo(presenter.getPageNo() + 1);
                presenter.getRebateData(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's right image is wired to this listener, in addOnListener.
        if (v.getId() == R.id.iv_right) {
            noticeDialog();
        }
    }

    private void noticeDialog() {
        // The service phone comes from preferences. When it is missing, a text pointing to the
        // bottom of the personal center page is appended to the rule message in its place.
        String mobile = PreferencesUtils.getString(this, "servicePhone");
        if (mobile == null)
            mobile = "个人中心底部";
        CommonDialog dialog = new CommonDialog(this);
        dialog.builder().setTitle("返利商品规则")
                .setMsg(getString(R.string.rebate_right_help) + mobile)
                .setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.tv_add) {
            // The position indexes the presenter's list directly, which works because the adapter
            // shows that same list.
            NewGoodsList data = presenter.getItems().get(position);
            presenter.getGoodsInfo(data);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        NewGoodsList data = presenter.getItems().get(position);
        // Builds the same tag format as toDetailListener, but this path sends no
        // clickJumpPageEvent.
        String intentSource = System.currentTimeMillis() + "-22002-goods:" + data.goodsId;
        Intent intent = new Intent(RebateActivity.this, GoodsDetailActivity.class);
        intent.putExtra("goodsId", String.valueOf(data.goodsId));//商品ID
        intent.putExtra("intentSource", intentSource);
        startActivity(intent);

        HashMap map = new HashMap();
        map.put("goodsPrice", data.sellPrice);
        map.put("position", data.position);
        map.put("pageNum", data.pageNum);
        String evenName = data.eventId;
        buryUtil.livePageUpCurrentData();
    }

    /**
     * The presenter calls this after getGoodsInfo, with the goods to offer in the pop-up.
     */
    @Override
    public void showGoodsDialog(NewGoodsList data) {
        bottomDialog(data);
    }

    private void bottomDialog(NewGoodsList goodsList) {
        BuyGoodsPop buyGoodsPop = BuyGoodsPop.newInstance(goodsList);
        buyGoodsPop.setOnBuyGoodsClickListener((@NonNull NewGoodsList item) -> {
            // Cart adds carry a "-22003-goods:" tag built the same way as the detail tag.
            String intentSource = System.currentTimeMillis() + "-22003-goods:" + item.goodsId;
            // addGoodsToCar is called only when NoDoubleClick.noDoubleClick() lets the tap
            // through.
            if (NoDoubleClick.noDoubleClick()) {
                presenter.addGoodsToCar(intentSource, item);
            }

            HashMap map = new HashMap();
            map.put("goodsPrice", item.sellPrice);
            map.put("addCartCount", item.carCount);
            map.put("position", item.position);
            map.put("pageNum", item.pageNum);
            String evenName = item.eventId;

            if (NoDoubleClick.noDoubleClick()) {
                presenter.addGoodsToCar(intentSource, item);
            }
        });
        // Shown through the support fragment manager with the tag "rebate".
        buyGoodsPop.show(getSupportFragmentManager(), "rebate");
    }

    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    /**
     * The presenter calls this when a request ends, so it ends both the refresh and load-more
     * states; only the one started by the gesture is active.
     */
    @Override
    public void hideDialog() {
        hideLoadingDialog();
        tkRefresh.finishRefresh();
        tkRefresh.finishLoadMore();
    }

    @Override
    public void onBackPressed() {
        // Back goes through finish so that the main-item refresh event is still sent.
        this.finish();
    }

    @Override
    public void finish() {
        if (isFirst) {
            isFirst = false;
            EventBusManager.sendRefreshMainItemData();
        }
        super.finish();
    }

    @Override
    public void error(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void adapterNotify() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        // Page data is reported only when AppUtil.isBackground says the app is not in the
        // background, as when another screen of the app covers this one.
        if (!AppUtil.isBackground(MyApplication.getContext())) {
            buryUtil.livePageUpCurrentData();
        }
        super.onPause();
    }
}
