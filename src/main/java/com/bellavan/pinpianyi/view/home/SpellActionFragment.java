/*
 * Shows a paged list of goods in a three-column grid inside a pull-to-refresh layout. The
 * presenter owns both the list and the page number: refresh, retry and scroll-to-end each set the
 * page and request data, and the presenter answers through this fragment's IDutchListView methods,
 * where the adapter is notified and either the empty page or the list is shown. Tapping an item's
 * add control asks the presenter for goods info, which returns through setShowGoodsDialog to open
 * a purchase pop that adds the goods to the cart. Cart changes posted on LiveDataBus update the
 * adapter rows.
 */
package com.bellavan.pinpianyi.view.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.threadpool.PoolThread;
import com.bellavan.baseutillib.threadpool.deliver.AndroidDeliver;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.GridDividerItemDecoration;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.SpellGoodsAdapter;
import com.bellavan.pinpianyi.base.LazyFragment;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.presenter.dutch.DutchListPresenter;
import com.bellavan.pinpianyi.presenter.dutch.IDutchListView;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingPointCountUtils;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.widget.BuyGoodsPop;
import com.bellavan.pinpianyi.widget.PreloadingRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SpellActionFragment extends LazyFragment implements IDutchListView, View.OnClickListener {

    private Activity mContext;
    PreloadingRecyclerView recyclerView;
    SmartRefreshLayout ptrDutchInfo;
    ImageView ivReturnTop;
    TextView tv_name, tv_sub_txt, tv_try_again;
    LinearLayout ll_empty_loading_page;
    private DutchListPresenter presenter;
    /**
     * Passed as the last argument of every list request.
     */
    private Integer brandId;
    private String goodsType = "";
    private int tabIndex;
    private String sortType = "";
    private String name = "";
    private SpellGoodsAdapter adapter;
    private BuryingPointCountUtils pointCountUtil;
    /**
     * Adapter position of the last item whose add control was tapped; kept so the purchase pop's
     * callback, which only receives the goods bean, can still compute page and position for the
     * tracking map.
     */
    int addGoodsPosition;
    private BuryingPointCountUtils buryingUtils;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spell_action, container, false);
        mContext = getActivity();
        // The three setup calls run in a fixed order: findId binds views and registers listeners,
        // addOnListener starts view-count tracking on the list, and processData creates the
        // presenter, reads the arguments and builds the adapter.
        findId(view);
        addOnListener();
        processData();
        return view;
    }

    public void findId(View view) {
        this.recyclerView = view.findViewById(R.id.rv_dutch_info);
        this.ptrDutchInfo = view.findViewById(R.id.ptr_dutch_info);
        this.ivReturnTop = view.findViewById(R.id.iv_return_top);
        this.ll_empty_loading_page = view.findViewById(R.id.ll_empty_loading_page);
        this.tv_name = view.findViewById(R.id.tv_name);
        this.tv_sub_txt = view.findViewById(R.id.tv_sub_txt);
        tv_try_again=view.findViewById(R.id.tv_try_again);
        this.ll_empty_loading_page.setVisibility(View.GONE);
        tv_name.setText("暂无数据");
        tv_sub_txt.setText("重新加载试试");
        // The retry lambda and the bus observers below read presenter and adapter, which are only
        // created later in processData; they work because they run only on a click or a bus event
        // after setup has finished.
        tv_try_again.setOnClickListener((view1)->{
            presenter.setHeaderRefresh(true);
            presenter.setPageNo(1);
            // sortType must hold a decimal integer, since Integer.valueOf parses it; an empty
            // sortType skips the request, so the retry click then does nothing.
            if (!TextUtils.isEmpty(sortType)) {
                presenter.getDutchListData(true, goodsType, Integer.valueOf(sortType),name,brandId);
            }
        });
        // Two bus channels carry cart changes in different shapes, a single event on one and a
        // list of cart beans on the other; each is cast and handed to CarUtils to update the
        // matching adapter rows.
        LiveDataBus.get().with("addGoods_ok").observe(this, (lifecycleOwner) -> {
            //通知数据改变
            BottomBarActionEvent res = (BottomBarActionEvent) lifecycleOwner;
            CarUtils.changeAdapterData(adapter, res);
        });
        LiveDataBus.get().with("addGoods_new_ok").observe(this, (lifecycleOwner) -> {
            //通知数据改变
            List<CarV2Bean> lists = (List) lifecycleOwner;
            CarUtils.changeAdapterData(adapter, lists);
        });
    }

    public void addOnListener() {
        this.ivReturnTop.setOnClickListener(this);
        pointCountUtil = new BuryingPointCountUtils();
        pointCountUtil.recordViewShowCount(recyclerView);
    }

    public void processData() {
        buryingUtils = new BuryingPointCountUtils();
        // The presenter is created before the adapter because initAdapter wraps
        // presenter.getSpellList(), the list the presenter later fills, so both work on one list.
        this.presenter = new DutchListPresenter(getActivity(), this);
        if (getArguments() != null) {
            // Arguments overwrite the field defaults; goodsType is read here before initAdapter
            // passes it to the adapter.
            goodsType = getArguments().getString("goodsType");
            sortType = getArguments().getString("sortType");
            name = getArguments().getString("title");
            tabIndex = getArguments().getInt("tabIndex");
        }
        ptRefresh();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new SpellGoodsAdapter(presenter.getSpellList(), goodsType);
        adapter.setHasStableIds(true);
        // Three items per row; GridLayoutManager extends LinearLayoutManager, which getDistance
        // relies on when it casts the manager.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.removeItemDecoration(new GridDividerItemDecoration(mContext));
        recyclerView.addItemDecoration(new GridDividerItemDecoration(mContext,20, R.color.bg_main_2));
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Reaching the end bumps the page before the request, so page 1 becomes 2; false is passed
        // as the first argument, as pull-to-refresh does, while the first load and retry pass
        // true.
        recyclerView.setOnScrollLoadListener(()->{
                int page = presenter.getPageNo();
                presenter.setPageNo(page + 1);
                if (!TextUtils.isEmpty(sortType)) {
                    presenter.getDutchListData(false, goodsType, Integer.valueOf(sortType),name,brandId);
                }
        });
        recyclerView.setAdapter(adapter);
        //设置监听
        adapter.setOnAddClick(new SpellGoodsAdapter.onAddGoodsListener() {
            @Override
            public void clickListener(NewGoodsList bean, int position) {
                //购物车loading
                addGoodsPosition = position;
                // The position is stored before the request because the reply arrives later
                // through setShowGoodsDialog, which does not carry it.
                presenter.getGoodsInfo(bean);
            }

            @Override
            public void toDetailListener(NewGoodsList selectedList) {
                //点击列表
                toGoodsDetail(selectedList);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The size check keeps getDistance from running on an empty list, where
                // getChildAt(0) returns null and no height can be read.
                if (presenter.getSpellList().size() > 0) {
                    int mDistance = getDistance();
                    // The first two branches both hide the button, so it shows only once the
                    // estimated scroll is 1500 pixels or more.
                    if (mDistance <= 0) {
                        ivReturnTop.setVisibility(View.GONE);
                    } else if (mDistance > 0 && mDistance < 1500) {
                        ivReturnTop.setVisibility(View.GONE);
                    } else {
                        ivReturnTop.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        upCommonData();
    }

    /**
     * 获取滚动距离
     */
    private int getDistance() {
        // Estimates the scroll offset from the first visible child: its height times its position
        // plus one, minus its decorated bottom. For example, 300-pixel items with position 4 first
        // visible give 1500, and a bottom at 100 gives 1400, still below the 1500 threshold for
        // the return-top button.
        LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
        View firstVisibleChildView = recyclerView.getChildAt(0);
        int firstItemPosition = layout.findFirstVisibleItemPosition();
        //由于第一个可见view的位置是从0开始的，由于每一个头部都有自己的一个高度，这里就要+1
        int itemHeight = firstVisibleChildView.getHeight() * (firstItemPosition + 1);
        //当前RecyclerView顶部距离Android顶部的距离
        int itemTop = layout.getDecoratedBottom(firstVisibleChildView);
        //第一个Item的高度减去距顶部的距离
        return itemHeight - itemTop;
    }

    private void toGoodsDetail(NewGoodsList selectedList) {
        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
        // goodsId travels as a string extra and intentSource as an empty string.
        intent.putExtra("goodsId", String.valueOf(selectedList.goodsId));
        intent.putExtra("intentSource", "");
        startActivity(intent);
    }

    private void buyGoodsDialog(NewGoodsList goodsList) {
        BuyGoodsPop pop = BuyGoodsPop.newInstance(goodsList);
        pop.setOnBuyGoodsClickListener(broadcastListBean -> {
            // The key joins the current time in milliseconds, a fixed marker and the goods id, so
            // repeated adds of the same goods get different keys; the same key goes to the cart
            // request and to the tracking method.
            String random = System.currentTimeMillis() + "-4004-goods:" + broadcastListBean.goodsId;
            presenter.addGoodsToCar(random, broadcastListBean);
            buryingMothed(random, broadcastListBean);
        });
        pop.show(getFragmentManager(), "purchase_car");
    }

    private void buryingMothed(String random, NewGoodsList broadcastListBean) {
        String pageId = "tabPage:" + goodsType;
        Map<String, Object> map = new HashMap<>();
        map.put("goodsPrice", broadcastListBean.sellPrice);
        // Page number assumes ten items per page: position 23 gives 23 / 10 + 1 = 3.
        map.put("pageNum", addGoodsPosition / 10 + 1);
        map.put("addCartCount", broadcastListBean.carCount);
        map.put("position", addGoodsPosition);
    }

    @Override
    protected void onLazy() {
        // Loads the first page with true as the first argument; nothing is requested when sortType
        // is empty.
        if (!TextUtils.isEmpty(sortType)) {
            presenter.getDutchListData(true, goodsType, Integer.valueOf(sortType),name,brandId);
        }
    }

    public void getPageData() {
    }


    private void ptRefresh() {
        ptrDutchInfo.setRefreshHeader(new PinPianYiView(mContext));
        // Rebound takes 800 ms and the header is 60 units tall; over-scroll bounce is off and
        // load-more stays enabled on the refresh layout.
        ptrDutchInfo.setReboundDuration(800);
        ptrDutchInfo.setHeaderHeight(60);
        ptrDutchInfo.setEnableOverScrollBounce(false);
        ptrDutchInfo.setEnableLoadMore(true);
        ptrDutchInfo.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // When hosted by MainActivity, a refresh also reloads that activity's message data
                // before the list is reset to page 1 with the header-refresh flag set.
                if (getContext() instanceof MainActivity) {
                    ((MainActivity) getContext()).getMsgData();
                }
                presenter.setHeaderRefresh(true);
                presenter.setPageNo(1);
                if (!TextUtils.isEmpty(sortType)) {
                    presenter.getDutchListData(false, goodsType, Integer.valueOf(sortType),name,brandId);
                }
            }
        });
    }

    /**
     * Guards the one-time work after the first successful load: tracking setup and the delayed
     * getPageData call.
     */
    private boolean isFirst = true;

    @Override
    public void getDutchListDataSuccess() {
        adapter.notifyDataSetChanged();
        // An empty list after a load swaps the grid for the empty page with its retry button; any
        // data swaps back.
        if (presenter.getSpellList().size() == 0) {
            recyclerView.setVisibility(View.GONE);
            ll_empty_loading_page.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            ll_empty_loading_page.setVisibility(View.GONE);
        }
        if (isFirst) {
            isFirst = false;
            buryPoint();
            // Handler() binds to the calling thread's looper, so getPageData runs on that thread
            // half a second later.
            new Handler().postDelayed(() -> {
                getPageData();
            }, 500);
        }
    }

    public void buryPoint() {
        // The deliver and a 500 ms delay are set on the application's shared executor right before
        // this task is submitted to record which list items are shown.
        PoolThread executor = MyApplication.getInstance().getExecutor();
        executor.setDeliver(new AndroidDeliver());
        executor.setDelay(500, TimeUnit.MILLISECONDS);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                buryingUtils.recordViewShowCount(recyclerView);
            }
        });
    }

    public void upCommonData() {
        // buryingUtils is created in processData, so the null check covers a call from onInvisible
        // before setup has run.
        if (buryingUtils != null)
            buryingUtils.livePageUpCurrentData();
    }

    /**
     * 清除数据
     */
    public void upClearCommonData() {
        if (buryingUtils != null)
            buryingUtils.livePageClearCommonMapData();
    }

    @Override
    public void setShowGoodsDialog(NewGoodsList goodsList) {
        buyGoodsDialog(goodsList);
    }

    @Override
    public void setLoadMoreBottom(String error) {
        // The error text is ignored; any call tells the refresh layout that no more pages exist,
        // which stops further load-more.
        ptrDutchInfo.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showDialog() {
        showLoadingDialog(getActivity());
        dialogOnTouchClose(true);
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
        // Both finish calls run on every hide, so whichever of pull-to-refresh or load-more
        // started the request stops its indicator.
        ptrDutchInfo.finishRefresh();
        ptrDutchInfo.finishLoadMore();
    }

    @Override
    public void error(String errorMsg) {
        ToastUtils.showShortToast(errorMsg);
    }

    @Override
    public void toast(String toastMsg) {
        ToastUtils.showShortToast(toastMsg);
    }

    public void clickTabBuryingPoint() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the loading dialog along with the view so it is not left showing after the layout
        // is gone.
        hideLoadingDialog();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_return_top) {
            // Smooth-scrolls back to the first item; the scroll listener then hides the button as
            // the distance drops.
            recyclerView.smoothScrollToPosition(0);
        }
    }
}
