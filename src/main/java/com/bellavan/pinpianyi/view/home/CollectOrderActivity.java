/*
 * Shows a category list beside a paged goods list, and both lists are owned by CollectPresenter.
 * processData requests categories and the first goods page, and the presenter then calls back
 * getTitleBack, getGoodsBack, showGoodsDialog and addGoodsOk. Choosing a category or sub-category
 * stores its receptionId and reloads the goods for it. Cart changes that arrive through
 * LiveDataBus or from the buy dialog refresh the goods rows and the amount banner. Intent extras
 * read once decide between red-packet mode and basket mode, which changes what the banner and the
 * price bar display.
 */
package com.bellavan.pinpianyi.view.home;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bellavan.baseutillib.threadpool.PoolThread;
import com.bellavan.baseutillib.threadpool.deliver.AndroidDeliver;
import com.bellavan.baseutillib.tools.btn.NoDoubleClick;
import com.bellavan.baseutillib.widget.layoutManager.WrapContentLinearLayoutManager;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.ColectTitleAdapter;
import com.bellavan.pinpianyi.adapter.SortContentList2Adapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.ChangeGoodsCarCount;
import com.bellavan.pinpianyi.bean.purchase.CollectTitleBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.presenter.purchase.CollectPresenter;
import com.bellavan.pinpianyi.presenter.purchase.ICollectView;
import com.bellavan.pinpianyi.tools.OnClickListener;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingPointCountUtils;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.widget.BuyGoodsPop;
import com.bellavan.pinpianyi.widget.PreloadingRecyclerView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CollectOrderActivity extends BaseActivity implements ICollectView, OnClickListener<CollectTitleBean.ReceptionChild> {

    @BindView(R.id.rv_title)
    RecyclerView rvTitle;


    private ColectTitleAdapter mAdapter;
    /**
     * orderAmount holds the basket total as a string, so addGoodsOk can compare it with a new
     * total to detect an unchanged amount.
     */
    private String currentGoodsType = "";
    private String orderAmount;
    private SortContentList2Adapter goodsAdapter;
    private WrapContentLinearLayoutManager linearLayoutManager;
    private CollectPresenter mCollectPresenter;
    private boolean isCollectRedPacket;
    private ArrayList<String> nextRedPacketSource;
    private String packetId;
    private String basketId;
    private String settlePopupText;
    private String basketName;
    private String eventId;

    /**
     * Index of the currently selected top-level category, read by both selection handlers; it
     * starts at 0.
     */
    private int prePostion = 0;
    /**
     * Category filter sent with every goods request; "-1" is what the first request sends before
     * any category is chosen.
     */
    private String receptionId = "-1";
    /**
     * Last red-packet goods amount as a string, compared in addGoodsOk the same way as
     * orderAmount.
     */
    private String redPacketGoodsAmount;
    private String redPacketCommentText = "";
    private boolean firstLoad = true;

    @BindView(R.id.tk_refresh)
    SmartRefreshLayout tkRefresh;
    @BindView(R.id.lv_dutch_info)
    PreloadingRecyclerView lvDutchInfo;
    @BindView(R.id.ll_no_goods)
    LinearLayout llNoGoods;
    @BindView(R.id.tv_red_packer_info)
    TextView tvRedPackerInfo;
    @BindView(R.id.ll_price_info)
    LinearLayout llPriceInfo;
    @BindView(R.id.tv_to_car)
    TextView tvToCar;
    @BindView(R.id.tv_basket_name)
    TextView tvBasketName;
    @BindView(R.id.tv_goods_amount)
    TextView tvGoodsAmount;
    private BuryingPointCountUtils pointCountUtil;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_collect_order);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setShownTitle("选择凑单商品");
        setTitleTextColor(R.color.color_26);
        ButterKnife.bind(this);
    }

    @Override
    protected void findId() {
        // Observers are bound to this activity's lifecycle, so they stop delivering once the
        // screen is destroyed.
        LiveDataBus.get().with("addGoods_ok").observe(this, (Observer<CarV2Bean>) carV2Bean -> {
            CarUtils.changeAdapterData(goodsAdapter, carV2Bean);
            addGoodsOk(carV2Bean);
        });
        LiveDataBus.get().with("addGoods_new_ok").observe(this, (Observer<List<ChangeGoodsCarCount>>) changeGoodsCarCount -> {
            CarUtils.changeAdapterData(goodsAdapter, changeGoodsCarCount);
        });
        //判断别的页面有没有对购物车金额进行改变
        LiveDataBus.get().with("add_del_goods_follow").observe(this, (Observer<CarV2Bean>) carV2Bean -> {
            // Updates with createType 1 are ignored here, so only the other types change the
            // banner and total.
            if (carV2Bean.createType != 1) {
                addGoodsOk(carV2Bean);
            }
        });
    }

    @Override
    protected void addOnListener() {
    }

    @Override
    public void toast(String msg) {

    }

    @Override
    protected void processData() {
        // All of these fields must be set before the presenter calls below, which take them as
        // request parameters.
        isCollectRedPacket = getIntent().getBooleanExtra("isCollectRedPacket", false);
        nextRedPacketSource = getIntent().getStringArrayListExtra("nextRedPacketSource");
        packetId = getIntent().getStringExtra("packetId");
        basketId = getIntent().getStringExtra("basketId");
        redPacketCommentText = getIntent().getStringExtra("redPacketCommentText");
        orderAmount = getIntent().getStringExtra("orderAmount");
        redPacketGoodsAmount = getIntent().getStringExtra("redPacketGoodsAmount");
        settlePopupText = getIntent().getStringExtra("settlePopupText");
        basketName = getIntent().getStringExtra("basketName");
        eventId = getIntent().getStringExtra("eventId");
        mCollectPresenter = new CollectPresenter(this, this);
        // The category and goods requests start before initViews; the adapters are built on the
        // presenter's own lists, so later results appear through notify calls.
        mCollectPresenter.getReceptionCategoryList(isCollectRedPacket, nextRedPacketSource, packetId, basketId);
        showDialog();
        mCollectPresenter.getGatherCartGoods(isCollectRedPacket, nextRedPacketSource, packetId, basketId, receptionId);
        initViews();
        pointCountUtil = new BuryingPointCountUtils();
    }

    private void initViews() {
        rvTitle.setHasFixedSize(true);
        // The title adapter is built on the presenter's category list, so getTitleBack only needs
        // to notify it.
        mAdapter = new ColectTitleAdapter(mCollectPresenter.getSortTitleList());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // changeTitleSelState updates receptionId first, so the reload below already uses
                // the new category.
                changeTitleSelState(adapter, view, position);
                // isRefresh is true for category changes and pull-to-refresh and false for loading
                // more; getGoodsBack reads it back.
                mCollectPresenter.isRefresh = true;
                mCollectPresenter.getGatherCartGoods(isCollectRedPacket, nextRedPacketSource, packetId, basketId, receptionId);
                if (goodsAdapter != null) {
                    goodsAdapter.setReceptionId(receptionId);
                }
                pointCountUtil.livePageClearCommonMapData();
                HashMap<String, Object> map = new HashMap<>();
                map.put("receptionId", receptionId);
                PageEventUtils.clickJumpPageEvent(null, 17018, 31003, map);
            }
        });
        mAdapter.setSubCategoryListBeanOnClickListener(this);
        rvTitle.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rvTitle.setAdapter(mAdapter);// 设置adapter

        goodsAdapter = new SortContentList2Adapter(eventId, receptionId, this, mCollectPresenter.getGoodsLists());
        linearLayoutManager = new WrapContentLinearLayoutManager(this);
        lvDutchInfo.setLayoutManager(linearLayoutManager);
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The clicked position indexes straight into the presenter's list, the same list
                // the adapter displays.
                List<NewGoodsList> goodsLists = mCollectPresenter.getGoodsLists();
                if (goodsLists != null && goodsLists.size() != 0) {
                    NewGoodsList bean = goodsLists.get(position);
                    //记录事件Id
                    String eventId = System.currentTimeMillis() + "-17020-goods:" + bean.goodsId;
                    Intent intent = new Intent(CollectOrderActivity.this, GoodsDetailActivity.class);
                    intent.putExtra("intentSource", eventId);
                    intent.putExtra("goodsId", String.valueOf(bean.goodsId));
                    buryingMothed(eventId, 17020, bean);
                    startActivity(intent);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("goodsId", bean.goodsId);
                    map.put("sellPrice", bean.sellPrice);
                    // Page is derived in tens, e.g. position 23 gives 23 / 10 + 1 = 3.
                    map.put("pageNum", (position / 10) + 1);
                    map.put("position", position);
                    PageEventUtils.clickJumpPageEvent(view, 17020, 17019, map);
                }
                pointCountUtil.livePageUpCurrentData();
            }
        });
        goodsAdapter.setImmediateSpell(new SortContentList2Adapter.ImmediateSpell() {
            @Override
            public void immediateSpell(NewGoodsList goods) {
                // NoDoubleClick filters out repeated taps, so a quick double tap fetches goods
                // info once and opens one buy dialog.
                if (NoDoubleClick.noDoubleClick()) {
                    mCollectPresenter.getGoodsInfo(goods);
                }
            }
        });
        lvDutchInfo.setAdapter(goodsAdapter);
        // Paging can be triggered both by the list's own scroll preload and by the refresh
        // layout's load-more below; both request the next page with isRefresh false.
        lvDutchInfo.setOnScrollLoadListener(() -> {
            mCollectPresenter.isRefresh = false;
            mCollectPresenter.getGatherCartGoods(isCollectRedPacket, nextRedPacketSource, packetId, basketId, receptionId);
        });
        PinPianYiView ppyHeader = new PinPianYiView(this);
        tkRefresh.setRefreshHeader(ppyHeader);
        tkRefresh.setReboundDuration(800);//回弹动画时长（毫秒）
        tkRefresh.setHeaderHeight(60);//Header标准高度（显示下拉高度>=标准高度 触发刷新）,单位dp
        tkRefresh.setFooterHeight(30);//设置 Footer 标准高度 （显示上拉高度>=标准高度 触发加载）,单位dp
        tkRefresh.setEnableOverScrollBounce(false);//是否启用越界回弹
        tkRefresh.setEnableLoadMore(true);//是否启用上拉加载功能
        tkRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mCollectPresenter.isRefresh = true;
                mCollectPresenter.getGatherCartGoods(isCollectRedPacket, nextRedPacketSource, packetId, basketId, receptionId);
            }
        });
        tkRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mCollectPresenter.isRefresh = false;
                mCollectPresenter.getGatherCartGoods(isCollectRedPacket, nextRedPacketSource, packetId, basketId, receptionId);
            }
        });
        // In red-packet mode the banner shows the packet comment and the price bar is hidden.
        // Otherwise the banner shows basketName plus settlePopupText only when that text is
        // non-empty, and the total is formatted from orderAmount.
        if (isCollectRedPacket) {
            tvRedPackerInfo.setVisibility(View.VISIBLE);
            tvRedPackerInfo.setText(Html.fromHtml(redPacketCommentText));
            llPriceInfo.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(settlePopupText)) {
                tvRedPackerInfo.setVisibility(View.VISIBLE);
                tvRedPackerInfo.setText(Html.fromHtml(basketName + settlePopupText));
            } else {
                tvRedPackerInfo.setVisibility(View.GONE);
            }
            tvBasketName.setText("合计:");
            tvGoodsAmount.setText(PriceUtil.changeF2YFormat(orderAmount));
        }
        tvToCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CollectOrderActivity.this, MainActivity.class);
                startActivity(intent);
                PageEventUtils.clickJumpPageEvent(null, 15003, 31003, null);
            }
        });
    }

    /**
     * Collects goods price, page, position and category for an event, and adds the cart count only
     * for page code 17021 (the buy-dialog path).
     */
    private void buryingMothed(String eventId, int pageCode, NewGoodsList bean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsPrice", bean.sellPrice);
        map.put("pageNum", bean.pageNum);
        map.put("position", bean.position);
        map.put("categoryId",receptionId);
        if (pageCode == 17021) {
            map.put("addCartCount", bean.carCount);
        }
        String exposureCategory = "category:" + receptionId;
    }

    /**
     * Builds combo event data from bean.comboMeal, adding the cart count and the crossed-out price
     * only for page code 16022.
     */
    private void buryingSpecialMothed(String eventId, int pageCode, NewGoodsList bean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("comboPriceLabel", getResources().getString(R.string.rmb_money) + bean.comboMeal.priceRangeText);
        map.put("pageNum", bean.pageNum);
        map.put("position", bean.position);

        if (pageCode == 16022) {
            map.put("comboAddCartCount", bean.carCount);
            // crossOutPrice is parsed with Long.valueOf before PriceUtil.changeF2Y formats it.
            map.put("originPriceLable", getResources().getString(R.string.rmb_money) + PriceUtil.changeF2Y(Long.valueOf(bean.comboMeal.crossOutPrice)));
        }
    }


    @Override
    public void onClick(CollectTitleBean.ReceptionChild bean, int position) {
        List<CollectTitleBean.ReceptionChild> receptionChild = mCollectPresenter.getSortTitleList().get(prePostion).receptionChild;
        for (int i = 0; i < receptionChild.size(); i++) {
            CollectTitleBean.ReceptionChild child = receptionChild.get(i);
            child.isSelect = position == i;
        }
        receptionId = bean.receptionId;
        mCollectPresenter.isRefresh = true;
        mCollectPresenter.getGatherCartGoods(isCollectRedPacket, nextRedPacketSource, packetId, basketId, receptionId);
        if (goodsAdapter != null) {
            goodsAdapter.setReceptionId(receptionId);
        }
        pointCountUtil.livePageClearCommonMapData();
        HashMap<String, Object> map = new HashMap<>();
        map.put("receptionId", receptionId);
        PageEventUtils.clickJumpPageEvent(null, 17018, 31003, map);
    }

    // 切换选中的一级分类，并清空其子分类的选中状态
    private void changeTitleSelState(BaseQuickAdapter adapter, View view, int position) {
        // The old row is cleared before the new one is set, so clicking the already selected row
        // (position == prePostion) still leaves it selected.
        mCollectPresenter.getSortTitleList().get(prePostion).isSelect = false;
        mCollectPresenter.getSortTitleList().get(position).isSelect = true;
        receptionId = mCollectPresenter.getSortTitleList().get(position).receptionId;
        // Both rows are redrawn while prePostion still holds the old index; prePostion is updated
        // only afterwards.
        adapter.notifyItemChanged(position);
        adapter.notifyItemChanged(prePostion);
        prePostion = position;
        // The children of the newly selected category are all cleared, so no sub-category stays
        // highlighted after a top-level switch.
        List<CollectTitleBean.ReceptionChild> receptionChild = mCollectPresenter.getSortTitleList().get(prePostion).receptionChild;
        if (receptionChild != null && receptionChild.size() != 0) {
            for (int i = 0; i < receptionChild.size(); i++) {
                receptionChild.get(i).isSelect = false;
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
    }

    @Override
    public void error(String msg) {
        // Both refresh states are closed on error as well, otherwise the pull or load-more
        // indicator would keep spinning.
        hideLoadingDialog();
        tkRefresh.finishRefresh();
        tkRefresh.finishLoadMore();
    }

    @Override
    public void getTitleBack(List<CollectTitleBean> sortTitleList) {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getGoodsBack(List<NewGoodsList> goodsLists) {
        // Emptiness is checked on the adapter's data instead of the goodsLists argument, because
        // the adapter was built on the presenter's list.
        if (goodsAdapter.getData().size() == 0) {
            llNoGoods.setVisibility(View.VISIBLE);
        } else {
            llNoGoods.setVisibility(View.GONE);
        }
        goodsAdapter.notifyDataSetChanged();
        tkRefresh.finishRefresh();
        tkRefresh.finishLoadMore();
        // Visible-item counting runs only after a refresh or category change, not after loading
        // more, and waits 500 ms before reading lvDutchInfo.
        if (mCollectPresenter.isRefresh) {
            PoolThread poolThread = MyApplication.getInstance().getExecutor();
            poolThread.setDeliver(new AndroidDeliver());
            poolThread.setDelay(500, TimeUnit.MILLISECONDS);
            poolThread.execute(new Runnable() {
                @Override
                public void run() {
                    pointCountUtil.recordViewShowCount(lvDutchInfo);
                }
            });
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pending exposure data is flushed each time the screen leaves the foreground.
        pointCountUtil.livePageUpCurrentData();
    }

    @Override
    public void addGoodsOk(CarV2Bean carV2Bean) {
        if (this.isCollectRedPacket) {
            if (redPacketGoodsAmount.equals(String.valueOf(carV2Bean.redPacketGoodsAmount))) {
                Toast.makeText(CollectOrderActivity.this, carV2Bean.gatherPacketText, Toast.LENGTH_SHORT).show();
            }
            redPacketGoodsAmount = String.valueOf(carV2Bean.redPacketGoodsAmount);
            // A null comment becomes "" before Html.fromHtml.
            tvRedPackerInfo.setText(Html.fromHtml(carV2Bean.redPacketCommentText == null ? "" : carV2Bean.redPacketCommentText));
        } else {
            // For basketId "-2" the banner takes the first platformGift entry and the total takes
            // the whole-cart orderAmount, and nothing further runs.
            if ("-2".equals(basketId)) {
                tvRedPackerInfo.setText(Html.fromHtml(carV2Bean.platformGift.get(0).promText));
                tvGoodsAmount.setText("¥" + PriceUtil.changeF2Y(Long.valueOf(carV2Bean.orderAmount)));
                return;
            }
            CarJsonBean carJsonBean = null;
            // The loop does not stop at a match, so if two baskets share the id the last one wins;
            // with no match the banner and total stay as they are.
            for (CarJsonBean jsonBean : carV2Bean.basketList) {
                if (jsonBean.basketId.equals(basketId)) {
                    carJsonBean = jsonBean;
                }
            }
            if (carJsonBean == null) {
                return;
            }
            if (orderAmount.equals(String.valueOf(carJsonBean.orderAmount))) {
                Toast.makeText(CollectOrderActivity.this, carV2Bean.gatherBasketText, Toast.LENGTH_SHORT).show();
            }
            orderAmount = String.valueOf(carJsonBean.orderAmount);
            if (!TextUtils.isEmpty(carJsonBean.settlePopupText)) {
                tvRedPackerInfo.setVisibility(View.VISIBLE);
                tvRedPackerInfo.setText(Html.fromHtml(basketName + carJsonBean.settlePopupText));
            } else {
                tvRedPackerInfo.setVisibility(View.GONE);
            }
            if (carV2Bean != null && carV2Bean.basketList != null) {
                tvGoodsAmount.setText("¥" + PriceUtil.changeF2Y(Long.valueOf(carJsonBean.orderAmount)));
            }

        }
    }

    @Override
    public void showGoodsDialog(NewGoodsList newGoodsList) {
        bottomDialog(newGoodsList);
    }

    /**
     * 底部弹出商品购买弹窗，确认后加入购物车
     */
    private void bottomDialog(NewGoodsList buyGoodsInfo) {
        BuyGoodsPop bottomDialog = BuyGoodsPop.newInstance(buyGoodsInfo);
        // When the dialog is confirmed, the event id is stamped on the goods info before it is
        // sent to the cart with this screen's basketId.
        bottomDialog.setOnBuyGoodsClickListener(info -> {
            String eventId = System.currentTimeMillis() + "-17021-goods:" + info.goodsId;
            info.eventId = eventId;
            mCollectPresenter.addGoodsToCar(info, basketId);
            buryingMothed(eventId, 17021, info);
        });
        bottomDialog.show(getSupportFragmentManager(), "collect_order");
    }
}
