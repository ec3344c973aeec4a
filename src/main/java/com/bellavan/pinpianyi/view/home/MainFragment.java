/*
 * Shows the home feed and acts as the view for MainFragPresenter, which calls back into the
 * MainFragView methods here with data and state. processData creates the presenter, starts the
 * banner and new-user red packet requests, configures pull-to-refresh, checks cached city zones
 * and then builds the adapter over the presenter's item list. Refresh, load-more, the sticky
 * MainEventBus event and the flash-sale dialog all drive the presenter through the same page
 * number and refresh flags. The receiveRedPacket flag is shared between the red packet button and
 * the presenter callbacks. EventBus delivery is limited to the span between onResume and onPause.
 */
package com.bellavan.pinpianyi.view.home;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bellavan.baseutillib.tools.btn.NoDoubleClick;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.dialog.AdvertDialog;
import com.bellavan.baseutillib.widget.dialog.CommonDialog;
import com.bellavan.baseutillib.widget.dialog.RedPacketDialog;
import com.bellavan.baseutillib.widget.pulltorefresh.RefreshListenerAdapter;
import com.bellavan.baseutillib.widget.pulltorefresh.TwinklingRefreshLayout;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.BellaVanView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.MainItemAdapter;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.bean.city.CityZones;
import com.bellavan.pinpianyi.bean.home.MainEventBus;
import com.bellavan.pinpianyi.bean.home.MainItem;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.redpacket.NewUserRedPacket;
import com.bellavan.pinpianyi.presenter.home.MainFragPresenter;
import com.bellavan.pinpianyi.presenter.home.MainFragView;
import com.bellavan.pinpianyi.tools.LiteDBManager;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.order.MyOrderActivity;
import com.bellavan.pinpianyi.view.person.RedPacketActivity;
import com.bellavan.pinpianyi.widget.ExplosiveDialog;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainFragment extends BaseFragment implements View.OnClickListener, MainFragView {

    Unbinder unbinder;
    public MainFragPresenter presenter;
    @BindView(R.id.recycle_view_main)
    RecyclerView recycleViewMain;
    @BindView(R.id.iv_return_top)
    ImageView ivReturnTop;
    @BindView(R.id.trl_main_frag)
    TwinklingRefreshLayout trlMainFrag;
    private MainItemAdapter adapter;

    private List<ImageView> pointsList;

    private int msgWhat = 0;

    int currentPosition = 0;

    private RedPacketDialog redPacketDialog;
    private AdvertDialog advertDialog;

    /**
     * Gate for the red packet receive request. It is set to false when a request is sent, and set
     * back to true by success, failure or hideDialog, so only one request is outstanding at a
     * time.
     */
    private boolean receiveRedPacket = true;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_main;
    }

    @Override
    public void findId() {

        // The Unbinder returned here is kept for releasing the bound views.
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void addOnListener() {

        // 列表回到顶部
        ivReturnTop.setOnClickListener(this);
    }

    @Override
    public void processData() {

        // Must be created before setRefresh and initAdapter, whose listeners and adapter read this
        // presenter.
        presenter = new MainFragPresenter(mContext, this);

        // 获取高度 和 屏幕的宽度
        ScreenUtils.getHeight(mContext);
        ScreenUtils.getWidth(mContext);

        // This header flag, page reset and banner fetch sequence is reused by pull-down refresh,
        // the sticky event and the flash-sale dialog. Only this first call passes true to
        // getBannerData.
        presenter.setHeaderRefresh(true);
        //首页头部banner
        presenter.getBannerData(true);
        // 获取新人礼券
        presenter.getNewUserRedPacket();
        //刷新功能
        setRefresh();

        // Runs before initAdapter, so presenter callbacks arriving earlier find adapter null,
        // which the null checks in setBottomLine and adapterSetData tolerate.
        initCityZoneData();

        initAdapter();

    }

    /**
     * 判断是否有城市code数据，没有就网络获取
     */
    private void initCityZoneData() {
        // Only a null result triggers the network fetch; an empty cached list does not.
        ArrayList<CityZones> cityZones = (ArrayList<CityZones>) LiteDBManager.getInstance().getQueryAll(CityZones.class);
        if (cityZones == null) {
            presenter.getCityZonesCode();
        }
    }


    /**
     * 刷新功能
     */

    private void setRefresh() {
        BellaVanView headerView = new BellaVanView(mContext);
        trlMainFrag.setHeaderView(headerView);
        trlMainFrag.setEnableRefresh(true);
        // Header height 50, bottom height 30 and no overscroll, with load-more triggered
        // automatically near the end of the list.
        trlMainFrag.setHeaderHeight(50.0f);
        trlMainFrag.setBottomHeight(30);
        trlMainFrag.setOverScrollHeight(0);
        trlMainFrag.setEnableOverScroll(false);
        trlMainFrag.setAutoLoadMore(true);
        trlMainFrag.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-down always returns paging to page 1 before refetching the banner.
                presenter.setHeaderRefresh(true);
                presenter.setPageNo(1);
                presenter.getBannerData(false);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                presenter.setFootLoadMore(true);
                // Advances the page before fetching, e.g. from page 3 to 4, then asks for
                // recommendations for the new page.
                presenter.setPageNo(presenter.getPageNo() + 1);
                presenter.getRecommendData();

            }

            @Override
            public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
            }

            @Override
            public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
            }
        });

    }

    @Override
    public void showDialog() {

        showLoadingDialog(mContext);
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
        // Every finished request ends any running refresh or load-more animation and reopens the
        // red packet gate.
        trlMainFrag.finishRefreshing();
        trlMainFrag.finishLoadmore();
        receiveRedPacket = true;
    }

    @Override
    public void error(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void toast(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void respondNotPayOrder(List list) {

        // The dialog only appears when the list is non-empty, and its title shows the list's size.
        if (list.size() > 0) {

            new CommonDialog(mContext).builder()
                    .setTitle("您有 " + list.size() + " 笔货到付款订单未支付\n\n请尽快支付!")
                    .setPositiveButton("立即支付", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(mContext, MyOrderActivity.class);
                            intent.putExtra("pageStatus", "250");
                            startActivity(intent);
                        }
                    })
                    .setNegativeTextColor(R.color.black_text_d)
                    .setNegativeButton("我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .show();
        }
    }

    @Override
    public void setNewUserPacket(NewUserRedPacket data) {

        initRedPacketDialog(data);

    }

    @Override
    public void setReceivePacketSuccess() {

        receiveRedPacket = true;
        if (redPacketDialog != null) {
            redPacketDialog.dismissDialog();
        }

        initReceiveSuccDialog();
    }

    @Override
    public void setReceivePacketFail() {

        receiveRedPacket = true;
        ToastUtils.showShortToast("领取失败，稍后再试");
    }

    @Override
    public void respondIsOutDate(boolean isOutDate, boolean isExclusive, NewGoodsList data) {

        // When isOutDate is false only a toast is shown. Otherwise exclusive goods open the
        // purchase dialog, and other goods open GoodsDetailActivity with the goods id as a string.
        if (!isOutDate) {
            ToastUtils.showLongToast("该爆品已过期，页面即将刷新");
        } else {
            if (isExclusive) {
                goodsDialog(data);
            } else {
                Intent intent = new Intent();
                intent.putExtra("goodsId", String.valueOf(data.goodsId));
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setClass(mContext, GoodsDetailActivity.class);
                mContext.startActivity(intent);
                ((MainActivity) mContext).overridePendingTransition(R.anim.activity_in, 0);
            }
        }
    }

    @Override
    public void showBottomLine(boolean visibility) {
        adapter.setBottomLineVisible(visibility);
    }

    @Override
    public void adapterNotify() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setBottomLine(boolean visible) {

        if (adapter != null) {
            adapter.setBottomLineVisible(visible);
        }
    }

    @Override
    public void showGoodsDialog(NewGoodsList info) {
        buyGoodsDialog(info);
    }

    @Override
    public void adapterSetItemNotify() {

    }

    @Override
    public void adapterSetData(List<MainItem> data) {
        if(adapter != null){
            adapter.setNewData(data);
        }
    }


    /**
     * 新人红包
     *
     * @param data
     */
    private void initRedPacketDialog(NewUserRedPacket data) {

        String cash = "";

        // The breakdown line is only built when awardAmount is positive; otherwise the content
        // text stays empty.
        if (data.awardAmount > 0) {
            cash = "含钱包余额" + PriceUtil.changeF2Y(data.awardAmount) + "元和红包" +
                    PriceUtil.changeF2Y(data.packetAmount) + "元";
        }
        redPacketDialog = new RedPacketDialog(mContext);
        redPacketDialog.builder(1)
                .setNewUserCashText(PriceUtil.changeF2Y(data.totalAmount))
                .setNewUserContent(cash).setNewUserReceiveBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both the receiveRedPacket gate and NoDoubleClick must pass, so repeated taps
                // during a pending request send nothing.
                if (receiveRedPacket && NoDoubleClick.noDoubleClick()) {
                    presenter.receiveRedPacket(data.id);
                    receiveRedPacket = false;
                }
            }
        }).show();

        // Without the breakdown line, the amount text is repositioned with
        // setNewUserCashCenter(30).
        if(data.awardAmount <=0){
            redPacketDialog.setNewUserCashCenter(30);
        }

        redPacketDialog.setDialogOnTouchClose(false);
    }

    /**
     * 领取成功
     */
    private void initReceiveSuccDialog() {

        advertDialog = new AdvertDialog(mContext);
        advertDialog.builder(1)
                .setVipLookBtn(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mContext, RedPacketActivity.class);
                        startActivity(intent);

                        advertDialog.dismissDialog();
                    }
                }).show();
    }

    /**
     * 爆品购买弹窗
     *
     * @param data
     */
    private void goodsDialog(NewGoodsList data) {
        // Reached from respondIsOutDate for exclusive goods. Adding to the car is guarded by
        // NoDoubleClick against repeated taps.
        ExplosiveDialog dialog = new ExplosiveDialog(mContext, data).builder();
        dialog.setBottomOrderListener(new ExplosiveDialog.onPopupBottomClickListener() {
            @Override
            public void onBottomClick(NewGoodsList data) {
                if (NoDoubleClick.noDoubleClick()) {
                    presenter.addGoodsToCar(data);
                }
            }
        });
        dialog.show();
    }


    private void initAdapter() {

        // The adapter is built over the list returned by presenter.getMainItems(), and
        // adapterSetData and adapterNotify later update what it shows.
        adapter = new MainItemAdapter(presenter.getMainItems());
        recycleViewMain.setLayoutManager(new LinearLayoutManager(mContext));
        recycleViewMain.setAdapter(adapter);

        adapter.notifyDataSetChanged();
        // 点击购买
        adapter.setAddClick(new MainItemAdapter.onAddGoodsListener() {
            @Override
            public void clickListener(boolean isExclusive, NewGoodsList data, String goodsId) {

                // 获取商品信息
                presenter.getGoodsInfo(isExclusive, data, goodsId);
            }
        });

        // 点击列表跳转到商品详情
        adapter.setIntentClick(new MainItemAdapter.onIntentDetailListener() {
            @Override
            public void onClickListener(boolean isExclusive, NewGoodsList data) {

                // 点击列表跳转到商品详情
                intentToDetail(data);


            }
        });

        // 爆品专区刷新
        adapter.setRefreshListener(new MainItemAdapter.onClickRefreshListener() {
            @Override
            public void onRefreshListener() {

                // The refresh button in the flash-sale section only sets the presenter's
                // countdown-finished flag.
                presenter.setCountTimeFinish(true);

            }
        });

        recycleViewMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Image loading pauses while a fling is settling and resumes on any other state,
                // such as idle or dragging.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    Glide.with(mContext).pauseRequests();
                } else {
                    Glide.with(mContext).resumeRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i("recycle", getDistance() + "YYY" + dy + "XXX" + dx);

                // Both lower branches hide the button, so it only shows once distance reaches
                // 3500. For example, 3499 hides it and 3500 shows it.
                int distance = getDistance();
                if (distance <= 0) {
                    ivReturnTop.setVisibility(View.GONE);
                } else if (distance > 0 && distance < 3500) {
                    ivReturnTop.setVisibility(View.GONE);
                } else {
                    ivReturnTop.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * range is the scrollable length. When the content fits the view, range is 0 and neither
     * direction can scroll. With a range of 1000, scrolling up needs an offset above 0 and
     * scrolling down needs an offset below 999.
     */
    public boolean canScrollVertically(int direction) {
        final int offset = recycleViewMain.computeVerticalScrollOffset();
        final int range = recycleViewMain.computeVerticalScrollRange() - recycleViewMain.computeVerticalScrollExtent();
        if (range == 0) return false;
        if (direction < 0) {
            return offset > 0;
        } else {
            return offset < range - 1;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return_top:
                recycleViewMain.smoothScrollToPosition(0);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause limits delivery to when the
        // fragment is resumed. A sticky event posted while paused arrives on the next register.
        EventBus.getDefault().register(this);
        if (adapter != null) {
            adapter.setBannerResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        if (adapter != null) {
            adapter.setBannerPause();
        }
    }


    @Subscribe(sticky = true)
    public void onEventData(MainEventBus event) {
        // An empty message is ignored and stays sticky. A non-empty one triggers a refresh and is
        // removed so the next onResume does not deliver it again.
        if (!TextUtils.isEmpty(event.getMsg())) {
            presenter.setHeaderRefresh(true);
            presenter.setPageNo(1);
            presenter.getBannerData(false);
            EventBus.getDefault().removeStickyEvent(event);
        }
    }


    private void countTimeFinisDialog() {

        // Offers the same page-1 refresh sequence used by pull-down once the timed sale is over.
        new CommonDialog(mContext).builder()
                .setTitle("温馨提示")
                .setMsg("本场限时抢购已结束")
                .setPositiveButton("立即刷新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        presenter.setHeaderRefresh(true);
                        presenter.setPageNo(1);
                        presenter.getBannerData(false);
                    }
                }).show();
    }

    private int getDistance() {
        int height = 0;
        int bottom = 0;
        int distance = 0;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recycleViewMain.getLayoutManager();

        // Treats every row as having the first visible child's height. Example: position 3, height
        // 400 and decorated bottom 150 give (3+1)*400-150 = 1450.
        int position = layoutManager.findFirstVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();//RecyclerView的item的总数
        int listHeight = recycleViewMain.getHeight();//RecyclerView的总高度

        // On an empty list there is no child, so height and bottom stay 0.
        // findFirstVisibleItemPosition returns -1 in that case, so distance is (−1+1)*0−0 = 0.
        View view = recycleViewMain.getChildAt(0);

        if (view != null) {

            height = view.getHeight();
            bottom = layoutManager.getDecoratedBottom(view);
        }

        distance = (position + 1) * height - bottom;//计算出超过屏幕的item的高度和

        return distance;

    }

    /**
     * 跳转到商品详情
     *
     * @param data
     */
    private void intentToDetail(NewGoodsList data) {
        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
        // The NEW_TASK flag lets the start go through mContext, which need not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("goodsId", String.valueOf(data.goodsId));
        mContext.startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_in, 0);
    }


    /**
     * Reached through showGoodsDialog from the presenter. The add-to-car request is only sent when
     * NoDoubleClick allows the tap.
     */
    private void buyGoodsDialog(NewGoodsList data) {
        ExplosiveDialog dialog = new ExplosiveDialog(mContext, data).builder();
        dialog.setBottomOrderListener(new ExplosiveDialog.onPopupBottomClickListener() {
            @Override
            public void onBottomClick(NewGoodsList data) {

                if (NoDoubleClick.noDoubleClick()) {
                    presenter.addGoodsToCar(data);
                }
            }
        });
        dialog.show();
    }
}
