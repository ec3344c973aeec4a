/*
 * Home-tab feed fragment. It shows a 3-column grid of recommended goods below a header that
 * TabHomeHeaderHolder builds, and MainFragPresenter fills both through the MainFragView callbacks.
 * processData creates the presenter first, then the list, fires the first requests and wires
 * pull-to-refresh and load-more, which page the feed through presenter.setPageNo and
 * getRecommendData. respondMainDataSuccess rebuilds the header block by block from the server's
 * template codes, and respondRecommedDataSuccess fills or appends the grid. Scroll callbacks slide
 * a floating button through MyHandler messages and tell the parent SpellSortFragment which header
 * background to use. mAppWindow, mDialog and mRedPacketPop are shared so that dismissing one popup
 * can show the next one waiting.
 */
package com.bellavan.pinpianyi.view.home;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.entity.EventEntry;
import com.bellavan.baseutillib.entity.PostScrollTopEvent;
import com.bellavan.baseutillib.tools.btn.NoDoubleClick;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.log.PPYLog;
import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.dialog.CommonDialog;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.bean.ad.RedPacketRemind;
import com.bellavan.pinpianyi.bean.appwindow.AppWindow;
import com.bellavan.pinpianyi.bean.city.CityZones;
import com.bellavan.pinpianyi.bean.home.AppHomeAttribute;
import com.bellavan.pinpianyi.bean.home.FloatingWindowVOBean;
import com.bellavan.pinpianyi.bean.home.HomeCollageBean;
import com.bellavan.pinpianyi.bean.home.MainBgBean;
import com.bellavan.pinpianyi.bean.home.MainBuyingBean;
import com.bellavan.pinpianyi.bean.home.MainEventBus;
import com.bellavan.pinpianyi.bean.home.MainIconBean;
import com.bellavan.pinpianyi.bean.home.MainModelOne;
import com.bellavan.pinpianyi.bean.home.MainModelTow;
import com.bellavan.pinpianyi.bean.home.MainRespondsData;
import com.bellavan.pinpianyi.bean.home.MainTopicBean;
import com.bellavan.pinpianyi.bean.home.NovicePartsBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.redpacket.NewUserRedPacket;
import com.bellavan.pinpianyi.presenter.home.MainFragPresenter;
import com.bellavan.pinpianyi.presenter.home.MainFragView;
import com.bellavan.pinpianyi.tools.AppH5IntentUtil;
import com.bellavan.pinpianyi.tools.LiteDBManager;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingUserInfoSync;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.home.adapter.NewHotSpotAdapter;
import com.bellavan.pinpianyi.view.home.holder.TabHomeHeaderHolder;
import com.bellavan.pinpianyi.view.order.MyOrderActivity;
import com.bellavan.pinpianyi.view.person.redpacket.MyRedPacketActivity;
import com.bellavan.pinpianyi.view.purchase.RefreshCouponNum;
import com.bellavan.pinpianyi.widget.BuyGoodsPop;
import com.bellavan.pinpianyi.widget.NewGiftBagDialog;
import com.bellavan.pinpianyi.widget.NewPeopleDialog;
import com.bellavan.pinpianyi.widget.PreloadingRecyclerView;
import com.bellavan.pinpianyi.widget.RedPacketPop;
import com.alromex.burying.bean.BuryingStatus;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotSpotFragment extends BaseFragment implements MainFragView {
    public static final String TAG = "HotSpotFragment";
    private PreloadingRecyclerView recycleViewMain;
    private SmartRefreshLayout trlMainFrag;
    private ImageView mSuspensionButton;
    public MainFragPresenter presenter;
    private NewHotSpotAdapter mAdapter;
    private NewGiftBagDialog mDialog;
    private boolean isShowDialog = false;
    AppWindow mAppWindow;
    /**
     * Index handed to each T1–T7 header block: it is raised before each block is built, so the
     * first block gets 0. Only pull-to-refresh puts it back to -1.
     */
    public int guideGroupPosition = -1;
    RedPacketPop mRedPacketPop;
    /**
     * Pixel value of 10dp, set in findId. It is the button's resting right margin.
     */
    private int marginStart;
    /**
     * Pixel value of 50dp. While the list is dragged the button's right margin animates to its
     * negative, moving the button 50dp past its container's right edge.
     */
    private int marginEnd;
    /**
     * Scroll distance in pixels that separates the two home-button states reported to
     * MainActivity. findId replaces the default 1000 with the screen height minus 100dp.
     */
    private int canScrollHeight = 1000;
    /**
     * Running sum of every dy from onScrolled, so it tracks how far the list is from its top. Only
     * onScrollTopEvent sets it back to 0.
     */
    private int mRvScrollY = 0;
    /**
     * parmas value of the last goods whose add button was tapped. buyGoodsDialog copies it onto
     * the goods the pop returns before they are added to the cart.
     */
    public String mParamsId;
    /**
     * Last "everyone buys" list, possibly null. It is replayed into the header after the
     * expenseDistribution and comboMeal blocks are added.
     */
    List<NewGoodsList> everyoneBuy;
    private TabHomeHeaderHolder mTabHomeHeaderHolder;
    public String searchImageUrl;
    /**
     * Price id taken from the gift bag of a windowType 1 window; when several match, the last one
     * wins. reciveRedBagSuccess uses it.
     */
    private String mNoviceSpecifiedPriceId;
    private View header;
    public boolean isNewUser;
    private String backgroundImageUrl;
    private GridLayoutManager mGridLayoutManager;
    //是否白色背景
    private int changeDir = -1;
    /**
     * Handler message that slides the floating button out to -marginEnd.
     */
    public static final int EXTRA_FLAG_IN_ANIM = 210;
    /**
     * Handler message that slides the floating button back to marginStart.
     */
    public static final int EXTRA_FLAG_OUT_ANIM = 211;
    /**
     * Posts the slide animations. Scroll handling clears it with removeCallbacksAndMessages(null)
     * before each new post, so only the latest request runs.
     */
    private Handler mHandler = new MyHandler(this);
    private ExposureLayout exposure;

    /**
     * Static handler that reaches the fragment only through a WeakReference, so a pending delayed
     * message does not keep the fragment reachable. Messages arriving after the fragment is
     * collected are dropped.
     */
    private static class MyHandler extends Handler {

        private WeakReference<HotSpotFragment> mReference;

        public MyHandler(HotSpotFragment activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case EXTRA_FLAG_IN_ANIM:
                    if (mReference == null || mReference.get() == null) return;
                    HotSpotFragment activity = mReference.get();
                    // 400ms slide from the button's current right margin to -marginEnd, e.g. from
                    // 10dp to -50dp.
                    activity.startValueAnimator(400, activity.marginStart, -activity.marginEnd);
                    break;
                case EXTRA_FLAG_OUT_ANIM:
                    if (mReference == null || mReference.get() == null) return;
                    activity = mReference.get();
                    // 400ms slide back to marginStart, e.g. from -50dp to 10dp.
                    activity.startValueAnimator(400, -activity.marginEnd, activity.marginStart);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * True once the list has scrolled more than 100px, i.e. changeDir is 1.
     */
    public boolean isHeaderWhitebg() {
        return changeDir == 1;
    }

    public void setShowDialog(boolean isShowDialog) {
        this.isShowDialog = isShowDialog;
    }

    @Override
    public void findId() {
        setRootViewBackgroundTransparent(true);
        trlMainFrag = (SmartRefreshLayout) rootView.findViewById(R.id.trl_main_frag);
        recycleViewMain = (PreloadingRecyclerView) rootView.findViewById(R.id.recycle_view_main);
        exposure = rootView.findViewById(R.id.exposure);
        exposure.setExposureStartCallback(() -> {
            // Reports page exposure event 1001 of page type each time the exposure layout starts
            // its exposure callback.
            PageEventUtils.viewExposure(1001,
                    0,
                    BuryingStatus.TYPE_PAGE.getValue(),
                    null);
        });
        mSuspensionButton = rootView.findViewById(R.id.iv_return_top);
        // Example: a 2000px-high screen at density 3 gives 2000 - 300 = 1700px.
        canScrollHeight = ScreenUtils.getHeight(mContext) - DensityUtil.dip2px(mContext, 100);
        marginStart = DensityUtil.dip2px(mContext, 10);
        marginEnd = DensityUtil.dip2px(mContext, 50);
        // Sets the starting right margin to marginStart so later animations begin from the resting
        // position.
        FrameLayout.LayoutParams layoutParamsAdd = (FrameLayout.LayoutParams) mSuspensionButton.getLayoutParams();
        layoutParamsAdd.rightMargin = marginStart;
        mSuspensionButton.setLayoutParams(layoutParamsAdd);
        // LiveData observers tied to this fragment's lifecycle: they deliver only while it is
        // started and are removed when it is destroyed. Each cart update goes to both the grid
        // adapter and the header holder so quantities stay in step.
        LiveDataBus.get().with("addGoods_ok").observe(this, (Observer<CarV2Bean>) goods -> {
            CarUtils.changeAdapterData(mAdapter, goods);
            if (mTabHomeHeaderHolder != null) {
                mTabHomeHeaderHolder.changeAddGoodsData(goods);
            }
        });

        LiveDataBus.get().with("addGoods_new_ok").observe(this, (Observer<List<NewGoodsList>>) data -> {
            CarUtils.changeAdapterData(mAdapter, data);
            if (mTabHomeHeaderHolder != null) {
                mTabHomeHeaderHolder.changeAddGoodsData(data);
            }
        });
        // Keeps at most one red-packet pop. A second remind is ignored while mRedPacketPop is
        // non-null, and clicking the pop clears it and then shows the waiting app window, if any.
        LiveDataBus.get().with("redPacketRemindOk").observe(this, object -> {
            if (mRedPacketPop != null) {
                return;
            }
            mRedPacketPop = new RedPacketPop(getContext());
            mRedPacketPop.setOnPopClickListener(() -> {
                mRedPacketPop = null;
                if (mAppWindow != null)
                    showMultiDialog(mAppWindow);
            });
            mRedPacketPop.setData((RedPacketRemind) object);
            // When the gift dialog exists and is resumed, the pop is not shown here; that dialog's
            // onDismiss shows it later.
            if (mDialog == null || !mDialog.isResumed()) {
                mRedPacketPop.show(exposure);
            }
        });
        // Shows the stored app window again. It is non-null only while a window is waiting,
        // because the dialog's onDismiss clears it.
        LiveDataBus.get().with("update_app_window")
                .observe(this, object -> {
                    if (mAppWindow != null) {
                        showMultiDialog(mAppWindow);
                    }
                });
    }
    @Override
    public void onResume() {
        super.onResume();
        syncBuryingUserInfo();
    }

    /**
     * True only when the view is VISIBLE and getLocalVisibleRect reports that part of it lies on
     * screen; null gives false.
     */
    private boolean isVisible(View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            Rect visibsleRect = new Rect();
            return view.getLocalVisibleRect(visibsleRect);
        } else {
            return false;
        }
    }

    /**
     * Must run after the presenter exists, because the header holder is created with it.
     */
    private void initRecyclerView() {
        mAdapter = new NewHotSpotAdapter(R.layout.item_recommend_child);
        mAdapter.setHasStableIds(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mGridLayoutManager = new GridLayoutManager(mContext, 3);
        recycleViewMain.setLayoutManager(mGridLayoutManager);
        // Adapter position 0 takes 2 of the 3 columns; every other position takes 1.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        mTabHomeHeaderHolder = new TabHomeHeaderHolder();
         header = mTabHomeHeaderHolder.onCreateView(mContext, this, recycleViewMain, presenter);
        mAdapter.setHeaderView(header);

        recycleViewMain.setAdapter(mAdapter);
        recycleViewMain.setOnScrollLoadListener(new PreloadingRecyclerView.OnScrollLoadListener() {
            @Override
            public void onScorllHalf() {

            }
        });

        mAdapter.setOnAddGoodsListener(new NewHotSpotAdapter.onAddGoodsListener() {
            @Override
            public void clickListener(NewGoodsList goods) {
                // The noDoubleClickThree check lets repeated taps through only when it returns
                // true. The goods' parmas is kept so the later cart add can carry it.
                if (NoDoubleClick.noDoubleClickThree()) {
                    //添加购物车
                    mParamsId = goods.parmas;
                    presenter.getGoodsInfo(false, goods, "");
                }
            }
        });

        mAdapter.setOnIntentDetailListener(new NewHotSpotAdapter.onIntentDetailListener() {
            @Override
            public void onClickListener(NewGoodsList item) {
                if (NoDoubleClick.noDoubleClickThree()) {
                    // Source tag of the form "<current millis>-9003-goods:<goodsId>", e.g.
                    // "…-9003-goods:42", sent to the detail page along with event id 9003.
                    String intentSource = System.currentTimeMillis() + "-9003-goods:" + item.goodsId;
                    intentToDetail(intentSource, 9003, item);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("goodsPrice", item.sellPrice);
                    params.put("pageNum", item.pageNum);
                    params.put("position", item.position);
                    if (item.expId != 0 || item.expGroup != null) {
                        String experiment = "expId" + item.expId + ":" + "expGroup" + item.expGroup;
                    }

                }
            }
        });

        recycleViewMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, MainActivity is told whether the list is within
                // canScrollHeight. Pending slides are cancelled, and the button returns to
                // marginStart 500ms later unless a new drag cancels that first.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mContext instanceof MainActivity) {
                        ((MainActivity) mContext).getTabFragmentManager().setHomeButtonNormal(mRvScrollY <= canScrollHeight, true);
                    }
                    // Clearing first stops an earlier delayed return from firing after this point.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendEmptyMessageDelayed(EXTRA_FLAG_OUT_ANIM, 500);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // A new drag cancels any pending return and slides the button out at once. The
                    // settling state is ignored.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendEmptyMessage(EXTRA_FLAG_IN_ANIM);
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: dy 60 then 50 gives 110 > 100, so changeDir becomes 1 and
                // setTopHeaderBg(1) runs once. Scrolling back by 20 gives 90, which switches to 2.
                mRvScrollY += dy;
                if (mRvScrollY > 100) {
                    if (changeDir != 1) {
                        changeDir = 1;
                        if (getParentFragment() instanceof SpellSortFragment) {
                            ((SpellSortFragment) getParentFragment()).setTopHeaderBg(1);
                        }
                    }
                } else {
                    if (changeDir != 2) {
                        changeDir = 2;
                        if (getParentFragment() instanceof SpellSortFragment) {
                            ((SpellSortFragment) getParentFragment()).setTopHeaderBg(2);
                        }
                    }
                }
            }

        });
    }

    /**
     * Configures the refresh header and both listeners. It is called from processData after the
     * presenter exists, because the listeners use it.
     */
    private void setRefresh() {
        trlMainFrag.setRefreshHeader(new PinPianYiView(mContext));
        trlMainFrag.setReboundDuration(800);
        trlMainFrag.setHeaderHeight(60);
        trlMainFrag.setEnableOverScrollBounce(false);
        trlMainFrag.setEnableLoadMore(true);
        trlMainFrag.setEnableHeaderTranslationContent(false);
        trlMainFrag.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh resets the page to 1 before requesting recommendations, so
                // respondRecommedDataSuccess clears the grid instead of appending. It also resets
                // guideGroupPosition so header blocks are numbered from 0 again.
                if (getContext() instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) getContext();
                    mainActivity.updateExamineInfo();
                    mainActivity.getMsgData();
                }
                presenter.setHeaderRefresh(true);
                presenter.getBannerData(false);
                presenter.setPageNo(1);
                presenter.getRecommendData();
                if (getParentFragment() instanceof SpellSortFragment) {
                    ((SpellSortFragment) getParentFragment()).refresh();
                }
                guideGroupPosition = -1;
                PageEventUtils.viewExposure(1001, 0, null);
            }
        });
        trlMainFrag.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raises the page number before the request. respondRecommedDataSuccess treats any
                // page other than 1 as an append.
                presenter.setPageNo(presenter.getPageNo() + 1);
                presenter.getRecommendData();
            }
        });
    }

    /**
     * The animation starts from the button's current rightMargin, not a fixed value, so a slide
     * started mid-way continues from wherever the button is.
     */
    private void startValueAnimator(long duration, int left, int right) {
        FrameLayout.LayoutParams oldLayoutParams =
                (FrameLayout.LayoutParams) mSuspensionButton.getLayoutParams();
        ValueAnimator va = ValueAnimator.ofInt(oldLayoutParams.rightMargin, right);
        va.setDuration(duration).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentPadding = (int) animation.getAnimatedValue();
                FrameLayout.LayoutParams layoutParamsAdd = (FrameLayout.LayoutParams) mSuspensionButton.getLayoutParams();
                layoutParamsAdd.rightMargin = currentPadding;
                mSuspensionButton.setLayoutParams(layoutParamsAdd);
            }
        });
        va.start();
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_main;
    }

    /**
     * Startup order matters: presenter, then list and header, then data requests, then refresh
     * listeners. initRecyclerView and setRefresh both depend on the presenter.
     */
    @Override
    public void processData() {
        presenter = new MainFragPresenter(mContext, this);
        initRecyclerView();

        rootView.setBackgroundResource(R.color.color_page_bg);

        presenter.getBannerData(true);
        presenter.getBuryingInfoData();
        presenter.getRecommendData();

        setRefresh();

        initCityZoneData();
        StringBuffer notificationMessage = new StringBuffer();
        //获取是否允许消息推送
        if (NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
            notificationMessage.append("messageWarn:" + 1);
        } else {
            notificationMessage.append("messageWarn:" + 0);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("notification", NotificationManagerCompat.from(getActivity()).areNotificationsEnabled());

        PageEventUtils.viewExposure(1002, 31001, params);

    }

    private void syncBuryingUserInfo() {
        BuryingUserInfoSync.sync();
    }

    /**
     * Requests city zones from the server only when the local query returns null; an empty list
     * does not trigger a request.
     */
    private void initCityZoneData() {
        ArrayList<CityZones> data = LiteDBManager.getInstance().getQueryAll(CityZones.class);
        if (data == null) {
            presenter.getCityZonesCode();
        }

    }

    @Override
    public void setAppWindowState(boolean state) {

    }

    /**
     * Scans every window to record the novice gift price id, then updates the header headlines.
     * The popup is skipped once a dialog has been dismissed (isShowDialog) or when isRefresh is
     * true; the caller passes isInit20 as isRefresh.
     */
    @Override
    public void setAppWindowDataSuccess(AppWindow data, boolean isRefresh) {
        if (data != null) {
            List<AppWindow.WindowListBean> windowListBeans = data.getWindowList();
            if (windowListBeans == null || windowListBeans.size() == 0) {
                return;
            } else {
                for (int i = 0; i < windowListBeans.size(); i++) {
                    AppWindow.WindowListBean windowListBean = windowListBeans.get(i);
                    if (windowListBean.getWindowType() == 1) {
                        mNoviceSpecifiedPriceId = windowListBean.getGiftBag().getNoviceSpecifiedPriceId();
                    }
                }
                mTabHomeHeaderHolder.getRvItemList();
                mTabHomeHeaderHolder.addHeadlinesLayoutUpdate(data);
                //限制刷新
                if (isShowDialog) return;
                if (isRefresh) return;
                showMultiDialog(data);
            }
        }
    }

    @Override
    public void setAppWindowFail(String msg) {
    }

    /**
     * Example with a page size of 20: page 1 returning 12 items clears the grid, ends load-more
     * with no more data and disables it. Returning 20 keeps load-more enabled. On later pages only
     * an empty result ends load-more with no more data, while any result shorter than a page still
     * disables it.
     */
    @Override
    public void respondRecommedDataSuccess(List<NewGoodsList> newGoodsLists) {
        Log.i("tag", "====caini===>" + presenter.getPageNo() + ",newGoodsLists:" + newGoodsLists.size());
        if (presenter.getPageNo() == 1) {
            mAdapter.getData().clear();
            if (newGoodsLists.size() < presenter.getPageSize()) {
                trlMainFrag.finishLoadMoreWithNoMoreData();
            } else {
                trlMainFrag.finishLoadMore();
            }
        } else {
            if (newGoodsLists != null && (newGoodsLists == null || newGoodsLists.size() != 0)) {
                trlMainFrag.finishLoadMore();
            } else {
                trlMainFrag.finishLoadMoreWithNoMoreData();
            }
        }
        if (newGoodsLists.size() < presenter.getPageSize()) {
            trlMainFrag.setEnableLoadMore(false);
        } else {
            trlMainFrag.setEnableLoadMore(true);
        }
        mAdapter.addData(newGoodsLists);
    }

    /**
     * A first-page failure shows the message as a toast; a failure on later pages only marks the
     * adapter's load-more as failed.
     */
    @Override
    public void respondRecommedDataError(String msg) {
        PPYLog.i(TAG, "respondRecommedDataError==" + msg);
        if (presenter.getPageNo() == 1) {
            ToastUtils.showShortToast(msg);
        }
        mAdapter.getLoadMoreModule().loadMoreFail();
    }

    /**
     * Reruns the whole initial load, which builds a new presenter, adapter and header holder. If a
     * gift dialog exists, it is then marked successful and the H5 activity page opens with the
     * stored price id.
     */
    @Override
    public void reciveRedBagSuccess() {
        processData();
        if (mDialog == null) {
            return;
        }
        mDialog.setReciveRedBagSuccess(mNoviceSpecifiedPriceId);
        AppH5IntentUtil.intentActivitiesH5(mContext, "0", mNoviceSpecifiedPriceId);
    }

    /**
     * Opens the red-packet list with resourceType "0" and CLEAR_TOP. The gift dialog's look-over
     * button uses the same path.
     */
    @Override
    public void reciveRedBagFail() {
        Intent toRedPacke = new Intent(mContext, MyRedPacketActivity.class);
        toRedPacke.putExtra("resourceType", "0");
        toRedPacke.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(toRedPacke);
    }

    @Override
    public void setReceivePacketFail() {

    }

    @Override
    public void setReceivePacketSuccess() {

    }

    @Override
    public void setNewUserPacket(NewUserRedPacket packet) {

    }

    /**
     * Caches the list before the null check, so the replay from respondMainDataSuccess uses the
     * latest value even when it was null. Non-null lists fill header slot 3.
     */
    @Override
    public void respondEveryoneBuySuccess(List<NewGoodsList> newGoodsLists) {
        this.everyoneBuy = newGoodsLists;
        if (newGoodsLists != null) {
            PPYLog.i(TAG, "大家都在买请求成功==" + newGoodsLists.size());
            MainBuyingBean mainBuyingBean = new MainBuyingBean();
            mainBuyingBean.goodsList = newGoodsLists;
            mTabHomeHeaderHolder.addSpecialLayoutUpdate(mainBuyingBean, 3);
        }
    }

    @Override
    public void respondEveryoneBuyError(String msg) {
        PPYLog.i(TAG, "大家都在买请求失败==" + msg);
    }

    /**
     * A user counts as new only when receivedBag is "1", orderD is "0" and at least 4 goods
     * arrive. Only the first four are shown, e.g. 6 goods give items 0–3. Otherwise an empty list
     * is passed and the banner background is set for a non-new user.
     */
    @Override
    public void onNewUserGoodsSuccess(List<NewGoodsList> lists, String orderD, String receivedBag, String specifiedPriceId) {
        isNewUser = false;
        List<NewGoodsList> newList = new ArrayList<>();
        if ("1".equals(receivedBag) && "0".equals(orderD) && lists != null && lists.size()>=4) {
            newList.add(lists.get(0));
            newList.add(lists.get(1));
            newList.add(lists.get(2));
            newList.add(lists.get(3));
            isNewUser = true;

            if (getParentFragment() instanceof SpellSortFragment) {
                ((SpellSortFragment) getParentFragment()).setTopHeaderBg(2);
            }
            mTabHomeHeaderHolder.setRvHeaderBg(null);
        }
        mTabHomeHeaderHolder.setBannerBg(isNewUser);
        mTabHomeHeaderHolder.addNewGiftData(newList, specifiedPriceId);
    }

    @Override
    public void onNewUserGoodsError(String msg) {
        PPYLog.i(TAG, "新用户商品请求失败==" + msg);
    }

    @Override
    public void respondIsOutDate(boolean isOTC, boolean isOutDate, NewGoodsList listBean) {
    }

    @Override
    public void setBottomLine(boolean isNewGift) {

    }

    /**
     * No floating window hides the button. Otherwise its image and click are bound: the click logs
     * event 7003 on page 1001 and passes the returned event id into the jump. Gift-bag windows
     * open NewPeopleDialog instead, and viewing it re-requests the home background and button.
     */
    @Override
    public void respondHomeBgAndButtonSuccess(AppHomeAttribute data) {
        FloatingWindowVOBean floatingWindowVO = data.getFloatingWindowVO();
        if (floatingWindowVO == null) {
            mSuspensionButton.setVisibility(View.GONE);
        } else {
            mSuspensionButton.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadNetImageGlide(floatingWindowVO.getPicUrl(), mSuspensionButton);
            mSuspensionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("activityId", floatingWindowVO.getFloatingWindowId());
                    params.put("targetType", floatingWindowVO.getActionType());
                    params.put("targetUri", floatingWindowVO.getPicUrl());
                    String intentSource = System.currentTimeMillis() + "-7003-floatingWindow:" + floatingWindowVO.getFloatingWindowId();
                    HashMap<String, Object> params2 = new HashMap<>();
                    params2.put("id", floatingWindowVO.getFloatingWindowId());
                    params2.put("actionContent", floatingWindowVO.getActionContent());
                    params2.put("actionParam", floatingWindowVO.getActionParam());
                    params2.put("actionType", floatingWindowVO.getActionType());
                    params2.put("miniUrl", TextUtils.isEmpty(floatingWindowVO.getMiniUrl()) ? "" : floatingWindowVO.getMiniUrl());
                    String pageEventId = PageEventUtils.clickJumpPageEventReturnId(7003, 1001, params2);
                    if (floatingWindowVO.isGiftBag()) {
                        NewPeopleDialog newPeopleDialog = new NewPeopleDialog(mContext, floatingWindowVO.getGiftBagInfo());
                        newPeopleDialog.show(getChildFragmentManager(), "new_people");
                        newPeopleDialog.setOnViewListener(() -> presenter.requestHomeBgAndButton());
                    } else {
                        AppH5IntentUtil.iconIntent(mContext, pageEventId, floatingWindowVO.getActionType(),
                                floatingWindowVO.getActionContent(), floatingWindowVO.getFloatingWindowName(), floatingWindowVO.getActionParam(), "", floatingWindowVO.getMiniUrl());
                    }
                }
            });
        }
    }

    @Override
    public void respondHomeBgAndButtonError(String data) {
        PPYLog.i(TAG, "APP首页背景图和浮窗 请求失败==" + data);
    }

    @Override
    public void showBottomLine(boolean isShow2) {
    }

    @Override
    public void getHotDataBack(List<MainRespondsData> list) {

    }

    /**
     * Clears the header and rebuilds it in server order. A null banner, topic, icon or prom list
     * returns from the whole method, skipping the remaining blocks, notifyDataSetChange and the
     * coupon count. Unknown template codes are ignored. A null or empty list skips straight to the
     * coupon count.
     */
    @Override
    public void respondMainDataSuccess(List<MainRespondsData> mainRespondsDataList, boolean isInit20 ) {
        mTabHomeHeaderHolder.removeAllHeaderViews();
        if (mainRespondsDataList != null && mainRespondsDataList.size() != 0) {

        for (MainRespondsData data : mainRespondsDataList) {
            switch (data.templateCode) {
                case "banner": {
                    if (data.banners != null) {
                        List<MainBgBean> bannerslist = data.banners;
                        mTabHomeHeaderHolder.addTopBannerLayoutUpdate(bannerslist);
                    } else {
                        return;
                    }
                }
                break;
                case "fullDiscount":
                    if (data.fullDiscountList != null && !data.fullDiscountList.isEmpty()) {
                        mTabHomeHeaderHolder.addFullDiscountLayoutUpdate(data.fullDiscountList);
                    }
                    break;
                case "topic": {
                    if (data.topics != null) {
                        List<MainTopicBean> topiclist = data.topics;
                        mTabHomeHeaderHolder.addTopPicLayoutUpdate(topiclist);
                    } else {
                        return;
                    }
                }
                break;

                case "icon": {
                    if (data.icons != null) {
                        List<MainIconBean> iconlist = data.icons;
                        mTabHomeHeaderHolder.addTopIconLayoutUpdate(iconlist, true, 0);
                    } else {
                        return;
                    }
                }
                break;
                case "window":
                    // Only the first window is used, and isInit20 decides whether its popup may
                    // open.
                    setAppWindowDataSuccess(data.windowList.get(0), isInit20);
                    break;
                case "group-spell":
                    homeCollageBeanBack(data.spellGroupRecords.get(0));
                    break;
                case "T1": {
                    // T1 needs both goods and topics; the block's title, picture and action come
                    // from the first topic.
                    if (data.goods != null && data.topics != null) {
                        guideGroupPosition++;
                        MainTopicBean seriesBean = data.topics.get(0);
                        MainModelOne mainModelOne = new MainModelOne();
                        mainModelOne.showGoodsCount = data.showGoodsCount;
                        mainModelOne.scrollEffect = data.scrollEffect;
                        mainModelOne.actionContent = seriesBean.actionContent;
                        mainModelOne.actionParam = seriesBean.actionParam;
                        mainModelOne.actionType = seriesBean.actionType;
                        mainModelOne.picUrl = seriesBean.picUrl;
                        mainModelOne.topicName = seriesBean.topicName;
                        mainModelOne.goodsLists = data.goods;
                        mainModelOne.guideName = data.guideName;
                        mainModelOne.guideNameDisplay = data.guideNameDisplay;
                        mainModelOne.guideId = data.guideId;
                        mainModelOne.guideGroupPosition = guideGroupPosition;
                        mTabHomeHeaderHolder.addModelOneLayoutUpdate(mainModelOne);
                    }
                }
                break;
                case "T2": {
                    // T2 to T7 build the same MainModelTow and differ only in which holder method
                    // lays it out.
                    if (data.topics != null && data.topics.size() > 0) {
                        guideGroupPosition++;
                        MainModelTow mainModelTow = new MainModelTow();
                        mainModelTow.guideName = data.guideName;
                        mainModelTow.guideNameDisplay = data.guideNameDisplay;
                        mainModelTow.templateCode = data.templateCode;
                        mainModelTow.topicBeanList = data.topics;
                        mainModelTow.guideId = data.guideId;
                        mainModelTow.guideGroupPosition = guideGroupPosition;
                        mTabHomeHeaderHolder.addModelTwoLayoutUpdate(mainModelTow);
                    }
                }
                break;
                case "T3": {
                    if (data.topics != null && data.topics.size() > 0) {
                        guideGroupPosition++;
                        MainModelTow mainModelTow = new MainModelTow();
                        mainModelTow.guideName = data.guideName;
                        mainModelTow.guideNameDisplay = data.guideNameDisplay;
                        mainModelTow.templateCode = data.templateCode;
                        mainModelTow.topicBeanList = data.topics;
                        mainModelTow.guideId = data.guideId;
                        mainModelTow.guideGroupPosition = guideGroupPosition;
                        mTabHomeHeaderHolder.addModelThreeLayoutUpdate(mainModelTow);
                    }
                }
                break;
                case "T4": {
                    if (data.topics != null && data.topics.size() > 0) {
                        guideGroupPosition++;
                        MainModelTow mainModelTow = new MainModelTow();
                        mainModelTow.guideName = data.guideName;
                        mainModelTow.guideNameDisplay = data.guideNameDisplay;
                        mainModelTow.templateCode = data.templateCode;
                        mainModelTow.topicBeanList = data.topics;
                        mainModelTow.guideId = data.guideId;
                        mainModelTow.guideGroupPosition = guideGroupPosition;
                        mTabHomeHeaderHolder.addModelFourLayoutUpdate(mainModelTow);
                    }
                }
                break;
                case "T5": {
                    if (data.topics != null && data.topics.size() > 0) {
                        guideGroupPosition++;
                        MainModelTow mainModelTow = new MainModelTow();
                        mainModelTow.guideName = data.guideName;
                        mainModelTow.guideNameDisplay = data.guideNameDisplay;
                        mainModelTow.templateCode = data.templateCode;
                        mainModelTow.topicBeanList = data.topics;
                        mainModelTow.guideId = data.guideId;
                        mainModelTow.guideGroupPosition = guideGroupPosition;
                        mTabHomeHeaderHolder.addModelFiveLayoutUpdate(mainModelTow);
                    }
                }
                break;
                case "T6": {
                    if (data.topics != null && data.topics.size() > 0) {
                        guideGroupPosition++;
                        MainModelTow mainModelTow = new MainModelTow();
                        mainModelTow.guideName = data.guideName;
                        mainModelTow.guideNameDisplay = data.guideNameDisplay;
                        mainModelTow.templateCode = data.templateCode;
                        mainModelTow.topicBeanList = data.topics;
                        mainModelTow.guideId = data.guideId;
                        mainModelTow.guideGroupPosition = guideGroupPosition;
                        mTabHomeHeaderHolder.addModelSixLayoutUpdate(mainModelTow);
                    }
                }
                break;
                case "T7": {
                    if (data.topics != null && data.topics.size() > 0) {
                        guideGroupPosition++;
                        MainModelTow mainModelTow = new MainModelTow();
                        mainModelTow.guideName = data.guideName;
                        mainModelTow.guideNameDisplay = data.guideNameDisplay;
                        mainModelTow.templateCode = data.templateCode;
                        mainModelTow.topicBeanList = data.topics;
                        mainModelTow.guideId = data.guideId;
                        mainModelTow.guideGroupPosition = guideGroupPosition;
                        mTabHomeHeaderHolder.addModelSevenLayoutUpdate(mainModelTow);
                    }
                }
                break;
                case "secKill": {
                    if (data.goods != null) {
                        MainBuyingBean mainBuyingBean = new MainBuyingBean();
                        mainBuyingBean.goodsList = data.goods;
                        mainBuyingBean.remark = data.remark;
                        mainBuyingBean.scrollEffect = data.scrollEffect;
                        mainBuyingBean.redReminderWords = data.redReminderWords;
                        mTabHomeHeaderHolder.addSecKillLayoutUpdate(mainBuyingBean);
                    }
                }
                break;
                case "prom": {
                    if (data.goods != null) {
                        MainBuyingBean mainBuyingBean = new MainBuyingBean();
                        mainBuyingBean.goodsList = data.goods;
                        mainBuyingBean.expire = data.expire;
                        mainBuyingBean.remark = data.remark;
                        mainBuyingBean.scrollEffect = data.scrollEffect;
                        mainBuyingBean.refreshTime = data.refreshTime;
                        mTabHomeHeaderHolder.addFlashSaleLayoutUpdate(mainBuyingBean);
                    } else {
                        return;
                    }
                }
                break;
                case "expenseDistribution":
                    if (data.consumerActivityList != null) {
                        MainBuyingBean mainBuyingBean = new MainBuyingBean();
                        mainBuyingBean.consumerActivityList = data.consumerActivityList;
                        mTabHomeHeaderHolder.addSpecialLayoutUpdate(mainBuyingBean, 4);
                    }
                    // The cached "everyone buys" list is re-added after this block; it occupies
                    // header slot 3.
                    respondEveryoneBuySuccess(everyoneBuy);
                    break;
                case "comboMeal":
                    if (data.comboMeals != null) {
                        MainBuyingBean mainBuyingBean = new MainBuyingBean();
                        mainBuyingBean.comboMeals = data.comboMeals;
                        mainBuyingBean.expire = data.expire;
                        mainBuyingBean.remark = data.remark;
                        mainBuyingBean.scrollEffect = data.scrollEffect;
                        mainBuyingBean.refreshTime = data.refreshTime;
                        mTabHomeHeaderHolder.addSpecialLayoutUpdate(mainBuyingBean, 2);
                    }
                    respondEveryoneBuySuccess(everyoneBuy);
                    break;
                case "novicePart":
                    // Only the first novice part is used, and it goes through the same path as a
                    // direct new-user goods response.
                    NovicePartsBean novicePartsBean = data.noviceParts.get(0);
                    onNewUserGoodsSuccess(novicePartsBean.noviceGoodsList,
                            novicePartsBean.orderd, novicePartsBean.receivedBag,novicePartsBean.specifiedPriceId);
                    break;
            }
        }
        // The header adapter is refreshed once, after all blocks are added.
        mTabHomeHeaderHolder.notifyDataSetChange();
        }
        getCouponCount();
    }

    /**
     * Shows a prompt only for a non-empty list of unpaid cash-on-delivery orders. Paying opens
     * MyOrderActivity with pageStatus "250"; the other button's handler is empty.
     */
    @Override
    public void respondNotPayOrder(List list) {
        if (list.size() > 0) {
            new CommonDialog(mContext).builder().setTitle("您有 " + list.size() + " 笔货到付款订单未支付\n\n请尽快支付!")
                    .setPositiveButton("立即支付", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent MyOrderIntent = new Intent(mContext, MyOrderActivity.class);
                            MyOrderIntent.putExtra("pageStatus", "250");
                            startActivity(MyOrderIntent);
                        }
                    }).setNegativeTextColor(R.color.black_text_d).setNegativeButton("我知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        }

    }

    @Override
    public void showGoodsDialog(NewGoodsList list) {
        buyGoodsDialog(list);
    }

    @Override
    public void showDialog() {
        showLoadingDialog(mContext);
    }

    /**
     * Every request end also stops the pull-to-refresh and load-more indicators, so neither
     * spinner outlives its request.
     */
    @Override
    public void hideDialog() {
        hideLoadingDialog();
        trlMainFrag.finishRefresh();
        mAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void error(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    /**
     * The goods the pop returns get mParamsId written back before they are added to the cart.
     */
    private void buyGoodsDialog(NewGoodsList goods) {
        BuyGoodsPop buyGoodsPop = BuyGoodsPop.newInstance(goods);
        buyGoodsPop.setOnBuyGoodsClickListener(data -> {
            data.parmas = mParamsId;
            presenter.addGoodsToCar(data);
        });
        buyGoodsPop.show(getFragmentManager(), "hotspot");
    }

    /**
     * Stores the window until the dialog's onDismiss clears it, and reuses one NewGiftBagDialog.
     * While MainActivity's update pop is showing, nothing is shown but the window stays stored, so
     * update_app_window can show it later. The isAdded check prevents a second show of the same
     * dialog.
     */
    private void showMultiDialog(AppWindow appWindow) {
        mAppWindow = appWindow;
        List<AppWindow.WindowListBean> windowListBeans = appWindow.getWindowList();
        if (windowListBeans == null || windowListBeans.size() == 0) {
            return;
        }
        if (mDialog == null) {
            mDialog = new NewGiftBagDialog();
        }
        mDialog.setAppWindowData(appWindow);
        mDialog.setOnBtnClick(new NewGiftBagDialog.OnBtnClick() {
            @Override
            public void reciveBtnClick() {
                presenter.receiveRedPacket(appWindow);
            }

            @Override
            public void onDissmissDialog() {
                isShowDialog = true;
                presenter.requestAppWindowRecordState(appWindow);
            }

            @Override
            public void lookOverBtnClick() {
                reciveRedBagFail();
            }

            @Override
            public void collectActionBtnClick(int position) {
                presenter.collectActionBtn(appWindow, position);
            }

            @Override
            public void scrollPageSelected(int position) {
                presenter.scrollPageSelected(appWindow, position);
            }

            @Override
            public void onDismiss() {
                // A red-packet pop that was held back while this dialog was up is shown now.
                if (mRedPacketPop != null && !mRedPacketPop.isShowing()) {
                    mRedPacketPop.show(exposure);
                    Log.i("tag:hot", "1086show");
                }
                mAppWindow = null;
            }
        });
        if (((MainActivity) getActivity()).mUpdataVersionPop.isShowing()) {
            return;
        }
        if (!mDialog.isAdded()) mDialog.show(getChildFragmentManager(), "NewGiftBagDialog");
    }

    /**
     * Builds a copy of the window holding only the windowType 3 entries, skipping null ones, and
     * shows it with the same dialog. Button actions report against that filtered copy.
     */
    public void showActionDialog(AppWindow appWindow) {
        AppWindow newAppWindow = new AppWindow();
        newAppWindow.setClose(appWindow.isClose());
        List<AppWindow.WindowListBean> windowListBeans = new ArrayList<>();
        List<AppWindow.WindowListBean> mainWindowList = appWindow.getWindowList();
        if (mainWindowList == null || mainWindowList.size() == 0) {
            return;
        }
        if (mDialog == null) {
            mDialog = new NewGiftBagDialog();
        }
        for (int i = 0; i < mainWindowList.size(); i++) {
            AppWindow.WindowListBean windowListBean = mainWindowList.get(i);
            if (windowListBean == null) {
                continue;
            }
            if (windowListBean.getWindowType() == 3) {
                windowListBeans.add(windowListBean);
                newAppWindow.setWindowList(windowListBeans);
                mDialog.setAppWindowData(newAppWindow);
            }
        }
        mDialog.setOnBtnClick(new NewGiftBagDialog.OnBtnClick() {
            @Override
            public void reciveBtnClick() {
                presenter.receiveRedPacket(newAppWindow);
            }

            @Override
            public void onDissmissDialog() {
                isShowDialog = true;
                presenter.requestAppWindowRecordState(newAppWindow);
            }

            @Override
            public void lookOverBtnClick() {
                reciveRedBagFail();
            }

            @Override
            public void collectActionBtnClick(int position) {
                presenter.collectActionBtn(newAppWindow, position);
            }

            @Override
            public void scrollPageSelected(int position) {
                presenter.scrollPageSelected(newAppWindow, position);
            }

            @Override
            public void onDismiss() {
            }
        });
        mDialog.show(getChildFragmentManager(), "NewGiftBagDialog");
    }

    /**
     * Opens the goods detail page in a new task with the goods id as a string. onclickUp then
     * records the current page data in MainActivity's burying utils.
     */
    public void intentToDetail(String intentSource, int eventID, NewGoodsList listBean) {
        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("intentSource", intentSource);
        intent.putExtra("goodsId", String.valueOf(listBean.goodsId));
        mContext.startActivity(intent);
        onclickUp();
    }

    public void onclickUp() {
        ((MainActivity) mContext).getBuryingUtils().livePageUpCurrentData();
    }

    /**
     * EventBus delivery is limited to the started period. Sticky events posted while stopped
     * arrive on the next register.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTabHomeHeaderHolder != null) {
            mTabHomeHeaderHolder.releaseTimer();
        }
    }

    /**
     * Runs on the posting thread. A non-empty message reloads the header and page 1, and removing
     * the sticky event stops it being redelivered on the next onStart.
     */
    @Subscribe(sticky = true)
    public void onEventData(MainEventBus p) {
        if (!TextUtils.isEmpty(p.getMsg())) {
            presenter.setHeaderRefresh(true);
            presenter.setPageNo(1);
            presenter.getBannerData(false);
            EventBus.getDefault().removeStickyEvent(p);
        }
    }

    /**
     * Code 3100 with scrollTop set jumps to the top and resets scroll tracking and the header
     * background. This only happens once the layout manager exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollTopEvent(EventEntry<PostScrollTopEvent> event) {
        if (event.getEventCode() == 3100) {
            if (event.getE().isScrollTop()) {
                if (mGridLayoutManager != null) {
                    mGridLayoutManager.scrollToPositionWithOffset(0, 0);
                    mRvScrollY = 0;
                    changeDir = 2;
                    if (getParentFragment() instanceof SpellSortFragment) {
                        ((SpellSortFragment) getParentFragment()).setTopHeaderBg(2);
                    }
                    EventBus.getDefault().removeStickyEvent(event);
                }
            }
        }
    }

    /**
     * Only type "refresh" reloads the coupon count; the sticky event is then removed so it is not
     * replayed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshCouponNum p) {
        if (p.getType().equals("refresh")) {
            getCouponCount();
            EventBus.getDefault().removeStickyEvent(p);
        }
    }

    public void getCouponCount() {
        presenter.getCouponCount();
    }

    @Override
    public void updateNum(String num) {
        if (mTabHomeHeaderHolder != null) {
            mTabHomeHeaderHolder.updateNum("23",num);
        }
    }

    @Override
    public void homeCollageBeanBack(HomeCollageBean homeCollageBean) {
        mTabHomeHeaderHolder.addCollage(homeCollageBean);
    }

    private void headViewBury() {
    }

    public void tryHeadViewBury() {
    }

    @Override
    public void addOnListener() {

    }

}
