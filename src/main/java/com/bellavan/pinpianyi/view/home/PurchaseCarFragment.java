/*
 * Shows the shopping cart: a list of cart goods, a two-column grid of recommended goods under a
 * header, a price summary (discount, freight, red packet, amount to pay) and a checkout button.
 * processData creates the presenter, asks it for the cart, sets up pull-to-refresh and builds both
 * adapters on the presenter's own lists. Row taps, quantity changes, deletions and refresh
 * gestures all go to the presenter. The presenter answers through the IPurchaseOrderView callbacks
 * below, which only redraw views and notify adapters. While the fragment is resumed, sticky
 * EventBus messages "refresh" and "clear" reload or empty the cart.
 */
package com.bellavan.pinpianyi.view.home;

import android.content.Intent;
import android.os.Build;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bellavan.baseutillib.animator.AnimatorUtil;
import com.bellavan.baseutillib.tools.btn.NoDoubleClick;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.dialog.DialogAlertView;
import com.bellavan.baseutillib.widget.pulltorefresh.RefreshListenerAdapter;
import com.bellavan.baseutillib.widget.pulltorefresh.TwinklingRefreshLayout;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.BellaVanView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.LikeGoodsAdapter;
import com.bellavan.pinpianyi.adapter.PurchaseCarAdapter;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.bean.eventbus.PurCarRefresh;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.redpacket.RedPacket;
import com.bellavan.pinpianyi.presenter.purchase.IPurchaseOrderView;
import com.bellavan.pinpianyi.presenter.purchase.PurOrderPresenter;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.purchase.SureOrderActivity;
import com.bellavan.pinpianyi.widget.BottomRedPacketPopup;
import com.bellavan.pinpianyi.widget.ExplosiveDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the presenter's view, and as the click listener for the checkout button, the
 * discount-detail toggle and the red packet row.
 */
public class PurchaseCarFragment extends BaseFragment implements View.OnClickListener, IPurchaseOrderView {
    @BindView(R.id.iv_favour)
    ImageView ivFavour;
    @BindView(R.id.tv_reduce_cash_detail)
    TextView tvReduceCashDetail;
    @BindView(R.id.recycle_pur_order)
    RecyclerView recyclePurOrder;
    @BindView(R.id.tv_reduce_cash)
    TextView tvReduceCash;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_bottom_freight_notice)
    TextView tvBottomFreightNotice;
    @BindView(R.id.tv_purchase_freight_text)
    TextView tvPurchaseFreightText;
    @BindView(R.id.tv_freight_detail)
    TextView tvFreightDetail;
    @BindView(R.id.tv_red_packet_cash)
    TextView tvRedPacketCash;
    @BindView(R.id.tv_red_rmb)
    TextView tvRedRmb;
    @BindView(R.id.tv_pur_order_last_price_left)
    TextView tvPurOrderLastPriceLeft;
    @BindView(R.id.tv_pur_order_commit_btn)
    TextView tvPurOrderCommitBtn;
    @BindView(R.id.ll_favour_detail_layout)
    LinearLayout llFavourDetailLayout;
    @BindView(R.id.ll_favour_detail_click)
    LinearLayout llFavourDetailClick;
    @BindView(R.id.recycle_tow)
    RecyclerView recycle_tow;
    @BindView(R.id.activity_purchase_order)
    RelativeLayout activityPurchaseOrder;
    @BindView(R.id.trl_purchase_order)
    TwinklingRefreshLayout trlPurchaseOrder;
    @BindView(R.id.iv_red_packet_arrow)
    ImageView ivRedPacketArrow;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.ll_top_item)
    LinearLayout llTopItem;
    @BindView(R.id.rl_purchase_freight_item)
    RelativeLayout rlPurchaseFreightItem;
    @BindView(R.id.rl_look_red_packet)
    RelativeLayout rlLookRedPacket;
    @BindView(R.id.rl_reduce)
    RelativeLayout rl_reduce;
    @BindView(R.id.view_reduce)
    View view_reduce;
    @BindView(R.id.rl_purchase_order_total_price_commit)
    LinearLayout rlPurchaseOrderTotalPriceCommit;
    @BindView(R.id.rl_pur_car_pay_item)
    RelativeLayout rlPurCarPayItem;
    /**
     * Holds the cart list, recommended list, red packets and page numbers that the adapters and
     * price views read. It is created in processData.
     */
    private PurOrderPresenter orderPresenter;
    private PurchaseCarAdapter adapter;
    private LikeGoodsAdapter likeAdapter;
    /**
     * Inflated once in findId and reused as the cart adapter's empty view whenever the cart list
     * is empty.
     */
    private View emptyView;
    /**
     * Added as a header to the recommended goods grid in newAdapter.
     */
    private View likeViewHeader;
    private boolean isFirstRecommondAddDivider = true;
    private BottomRedPacketPopup packetPopup;
    private int scrollY = 0;
    /**
     * Set by everyClickRefreshCar. The next adapterNotifyData or adapterCarNotifyData scrolls to
     * the top and resets it, so only one refresh scrolls.
     */
    private boolean isReturnTop;
    /**
     * True while the discount detail panel is hidden. onClick flips it and rotates the arrow: 360
     * to 180 degrees on open, 180 to 360 on close.
     */
    private boolean isFavourLayoutUp = true;
    Unbinder unbinder;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_purchase_car;
    }

    @Override
    public void findId() {
        unbinder = ButterKnife.bind(this, rootView);
        // Inflated with a null parent, so layout_* attributes on these roots are not applied until
        // an adapter attaches the view.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.item_car_empty, null, false);
        likeViewHeader = LayoutInflater.from(getActivity()).inflate(R.layout.item_like_layout, null, false);
    }

    @Override
    public void addOnListener() {
        tvPurOrderCommitBtn.setOnClickListener(this);
        llFavourDetailClick.setOnClickListener(this);
        llFavourDetailLayout.setOnClickListener(this);
    }

    @Override
    public void processData() {
        // The presenter must exist before newAdapter and the refresh listener run, because both
        // read its lists and page numbers.
        orderPresenter = new PurOrderPresenter(getActivity(), this);
        // The same request is made with false from pull-to-refresh and from the "refresh" event.
        orderPresenter.getPurchaseCarList(true);
        setRefreshLayout();
        visibleTopItem();
        newAdapter();
    }

    private void visibleTopItem() {
        // Below API 21 the top item is hidden. Otherwise the root is padded by the status bar
        // height so content starts below the status bar.
        if (Build.VERSION.SDK_INT < 21) {
            llTopItem.setVisibility(View.GONE);
        } else {
            activityPurchaseOrder.setPadding(0, ScreenUtils.getStatusBarHeight(mContext), 0, 0);
        }
    }

    public void newAdapter() {
        // Nested scrolling is off so this list moves with the outer ScrollView instead of
        // scrolling on its own.
        recyclePurOrder.setNestedScrollingEnabled(false);
        // The adapter holds the presenter's list itself, so presenter edits show up after the
        // notify callbacks below.
        adapter = new PurchaseCarAdapter(orderPresenter.getCarList());
        recyclePurOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclePurOrder.setAdapter(adapter);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Sets a 200 ms removal animation for rows removed through adapterNotifyItem.
        animator.setRemoveDuration(200);
        recyclePurOrder.setItemAnimator(animator);
        // Minus and plus go straight to the presenter. Delete first asks for confirmation in
        // dialogAlertItem. Opening a row goes to the detail page.
        adapter.setInnerListener(mContext, new PurchaseCarAdapter.ModifyInner() {
            @Override
            public void doMinesGoods(int num, NewGoodsList goodsList, int position) {
                orderPresenter.minusOneGoodsCount(num, goodsList, position);
            }

            @Override
            public void doPlusGoods(int num, NewGoodsList goodsList) {
                orderPresenter.plusOneGoodsCount(num, goodsList);
            }

            @Override
            public void doDel(int position, NewGoodsList goodsList) {
                dialogAlertItem(position, goodsList);
            }

            @Override
            public void doToDetail(NewGoodsList goodsList) {
                onItemIntentToDetail(goodsList.goodsId);
            }

            @Override
            public void clearAbateGoods(String abateGoods) {
                orderPresenter.clearAbateGoods(abateGoods);
            }
        });

        recycle_tow.setNestedScrollingEnabled(false);
        // Shares the presenter's recommended list the same way the cart adapter shares the cart
        // list.
        likeAdapter = new LikeGoodsAdapter(orderPresenter.getSpellList());
        recycle_tow.setLayoutManager(new GridLayoutManager(mContext, 2));
        recycle_tow.setAdapter(likeAdapter);
        // The add button asks the presenter for goods info. The presenter answers with
        // setShowGoodsDialog, which opens the add-to-cart dialog.
        likeAdapter.setOnAddClick(new LikeGoodsAdapter.onAddGoodsListener() {
            @Override
            public void clickListener(NewGoodsList goodsList) {
                orderPresenter.getGoodsInfo(goodsList.goodsId);
            }

            @Override
            public void toDetailListener(NewGoodsList goodsList) {
                onItemIntentToDetail(goodsList.goodsId);
            }
        });
        likeAdapter.addHeaderView(likeViewHeader);

        // Returning false leaves every touch to the ScrollView's normal handling.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Estimates the grid's scrolled distance by treating every row as tall as the first visible
     * child. Example: first visible position 2, child height 300, decorated bottom 120 gives 3 *
     * 300 - 120 = 780 px.
     */
    private int getDistance() {
        LinearLayoutManager lm = (LinearLayoutManager) recycle_tow.getLayoutManager();
        View firstVisibleTopItem = recycle_tow.getChildAt(0);
        //第一个显示项的下一个项
        int firstItemPosition = lm.findFirstVisibleItemPosition();
        return (firstItemPosition + 1) * firstVisibleTopItem.getHeight() - lm.getDecoratedBottom(firstVisibleTopItem);
    }

    /**
     * The dialog's bottom button passes the chosen goods to presenter.addGoodsToCar.
     */
    private void addGoodsToCar(NewGoodsList goods) {
        ExplosiveDialog dialog = new ExplosiveDialog(getActivity(), goods).builder();
        dialog.setBottomOrderListener(new ExplosiveDialog.onPopupBottomClickListener() {
            @Override
            public void onBottomClick(NewGoodsList goods) {
                orderPresenter.addGoodsToCar(goods);
            }
        });
        dialog.show();
    }


    /**
     * 下次刷新时滚动回顶部
     */
    public void everyClickRefreshCar() {
        // Takes effect on the next cart redraw rather than at once.
        isReturnTop = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering delivers any sticky PurCarRefresh posted while the fragment was paused.
        // Unregistering in onPause limits handling to the resumed state.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both subscribers receive every PurCarRefresh and act only on their own message. Removing the
     * sticky event stops it being delivered again on the next resume.
     */
    @Subscribe(sticky = true)
    public void onEventRefreshData(PurCarRefresh purCarRefresh) {
        // isEmpty guards a null message before equals. Only "refresh" reloads here.
        if (!TextUtils.isEmpty(purCarRefresh.getMessage()) && purCarRefresh.getMessage().equals("refresh")) {
            orderPresenter.getPurchaseCarList(false);
            EventBus.getDefault().removeStickyEvent(purCarRefresh);
        }
    }

    @Subscribe(sticky = true)
    public void onEventClearCarData(PurCarRefresh purCarRefresh) {
        // Only the message "clear" empties the cart, through the presenter.
        if (!TextUtils.isEmpty(purCarRefresh.getMessage()) && purCarRefresh.getMessage().equals("clear")) {
            orderPresenter.clearCar();
            EventBus.getDefault().removeStickyEvent(purCarRefresh);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pur_order_commit_btn:
                // noDoubleClick filters repeated taps. If getFullFreight is true the order info is
                // fetched at once. Otherwise a warning dialog offers to add more goods or settle
                // anyway.
                if (NoDoubleClick.noDoubleClick()) {
                    if (orderPresenter.getFullFreight()) {
                        orderPresenter.getOrderInfoData();
                    } else {
                        setWarmDialog(orderPresenter.getDialogMsgContent());
                    }
                }
                break;
            case R.id.ll_favour_detail_click:
                if (isFavourLayoutUp) {
                    isFavourLayoutUp = false;
                    llFavourDetailLayout.setVisibility(View.VISIBLE);
                    AnimatorUtil.rotationAnim(ivFavour, 360f, 180f, 200, null);
                } else {
                    isFavourLayoutUp = true;
                    llFavourDetailLayout.setVisibility(View.GONE);
                    AnimatorUtil.rotationAnim(ivFavour, 180f, 360f, 200, null);
                }
                break;
            // Tapping the open panel closes it the same way as the toggle's close branch.
            case R.id.ll_favour_detail_layout:
                isFavourLayoutUp = true;
                llFavourDetailLayout.setVisibility(View.GONE);
                AnimatorUtil.rotationAnim(ivFavour, 180f, 360f, 200, null);
                break;
            case R.id.rl_look_red_packet:
                //查看红包
                if (orderPresenter.getRedPacketList().size() > 0) {
                    popupRedPacket(orderPresenter.getRedPacketList());
                }
                break;
            default:
                break;
        }
    }

    private void setRefreshLayout() {
        //设置头部和底部
        BellaVanView headerView = new BellaVanView(getActivity());
        trlPurchaseOrder.setHeaderView(headerView);
        trlPurchaseOrder.setHeaderHeight(50);// 设置头部高度
        trlPurchaseOrder.setBottomHeight(30);// 设置底部高度
        trlPurchaseOrder.setOverScrollHeight(0);// 设置越界高度
        trlPurchaseOrder.setEnableOverScroll(false);// 关闭越界回弹功能
        trlPurchaseOrder.setEnableLoadmore(true);// 开启加载更多功能
        // Refresh resets both page numbers to 1 and reloads the cart. Load-more advances only the
        // recommended page and fetches recommended goods.
        trlPurchaseOrder.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Marks a header refresh. hideDialog ends both the header and footer animations
                // when the request finishes.
                orderPresenter.setHeaderRefresh(true);
                orderPresenter.setPageNo(1);
                orderPresenter.setLikePageNo(1);
                orderPresenter.getPurchaseCarList(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                orderPresenter.setFootLoadMore(true);
                orderPresenter.setLikePageNo(orderPresenter.getLikePageNo() + 1);
                orderPresenter.getLikeData();
            }
        });
    }

    public void onItemIntentToDetail(int goodsId) {
        // An id of 0 is treated as "no goods", and nothing opens.
        if (goodsId == 0) {
            return;
        }
        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
        // The id is passed as a String extra, with "launchHomeMode" set to "finish".
        intent.putExtra("goodsId", String.valueOf(goodsId));
        intent.putExtra("launchHomeMode", "finish");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Plays the slide-in animation for the detail page and none for the outgoing screen.
        getActivity().overridePendingTransition(R.anim.activity_in, 0);
    }

    /**
     * Confirming removes the goods through presenter.delGoods with the adapter position, which the
     * presenter later reports back through adapterNotifyItem. Cancel only dismisses.
     */
    private void dialogAlertItem(int adapterPosition, NewGoodsList goodsList) {
        DialogAlertView alertView = new DialogAlertView(getActivity());
        alertView.builder().setTitle("移除商品").
                setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertView.dismissDialog();
                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderPresenter.delGoods(adapterPosition, goodsList);
            }
        }).setMsg("确定要移除该商品吗？");
        alertView.show();
    }


    /**
     * 同步商品价格数据
     *
     * @param reduceCashDetail   优惠提示语
     * @param purFreightTextStr  距离免邮金额
     * @param freightCostStr     运费金额
     * @param freightDetailStr   免邮金额detail
     * @param chooseRedPacketStr 红包总金额
     * @param hasRedPacket       是否有红包
     * @param reduceStr          优惠金额
     * @param plateAmountStr     最终需支付的价格积分
     */
    @Override
    public void goodsPriceMines(String reduceCashDetail, String purFreightTextStr, String freightCostStr, String freightDetailStr, String chooseRedPacketStr,
                                boolean hasRedPacket, String reduceStr, String plateAmountStr) {
        // Example: reduceStr "0" hides the discount row and its divider. Any other value shows it
        // with that text.
        tvReduceCashDetail.setText(reduceCashDetail);
        if (reduceStr.equals("0")) {
            rl_reduce.setVisibility(View.GONE);
            view_reduce.setVisibility(View.GONE);
        } else {
            view_reduce.setVisibility(View.VISIBLE);
            rl_reduce.setVisibility(View.VISIBLE);
            tvReduceCash.setText(reduceStr);
        }
        tvFreight.setText(freightCostStr);
        // Only the exact string "0" shows the free-freight notice. For example, "8" becomes
        // "(含运费¥8)".
        if ("0".equals(freightCostStr)) {
            tvBottomFreightNotice.setText("(免运费)");
        } else {
            tvBottomFreightNotice.setText("(含运费¥" + freightCostStr + ")");
        }
        tvPurchaseFreightText.setText(purFreightTextStr);
        // Example: freightDetailStr "99" gives "(满99免运费)".
        tvFreightDetail.setText("(满" + freightDetailStr + "免运费)");
        tvRedPacketCash.setText(chooseRedPacketStr);
        // Resets the colour to red, because setRedPacketSuccess turns this text grey when no
        // packets exist.
        tvRedPacketCash.setTextColor(getResources().getColor(R.color.color_main_red));
        tvPurOrderLastPriceLeft.setText(plateAmountStr);
        // The red packet row is clickable, with its currency sign and arrow shown, only when
        // hasRedPacket is true.
        if (hasRedPacket) {
            rlLookRedPacket.setOnClickListener(this);
            tvRedRmb.setVisibility(View.VISIBLE);
            ivRedPacketArrow.setVisibility(View.VISIBLE);
        } else {
            rlLookRedPacket.setOnClickListener(null);
            tvRedRmb.setVisibility(View.GONE);
            ivRedPacketArrow.setVisibility(View.GONE);
        }

        // An empty cart hides the bottom total-and-checkout bar and the freight row.
        if (orderPresenter.getCarList().size() == 0) {
            rlPurchaseOrderTotalPriceCommit.setVisibility(View.GONE);
            rlPurchaseFreightItem.setVisibility(View.GONE);
        } else {
            rlPurchaseOrderTotalPriceCommit.setVisibility(View.VISIBLE);
            rlPurchaseFreightItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void adapterNotifyData() {
        // Scrolls to the top only once per everyClickRefreshCar.
        if (isReturnTop) {
            scrollView.scrollTo(0, 0);
            isReturnTop = false;
        }
        if (orderPresenter.getCarList().size() == 0) {
            adapter.setEmptyView(emptyView);
        }
        // Redraws both the cart list and the recommended grid. adapterCarNotifyData redraws only
        // the cart.
        adapter.notifyDataSetChanged();
        likeAdapter.notifyDataSetChanged();
    }

    @Override
    public void adapterCarNotifyData() {
        if (isReturnTop) {
            scrollView.scrollTo(0, 0);
            isReturnTop = false;
        }
        // The empty view here depends on the presenter's order list, not the cart list used
        // elsewhere.
        if (orderPresenter.getOrderList().size() == 0) {
            adapter.setEmptyView(emptyView);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setShowGoodsDialog(NewGoodsList goods) {
        addGoodsToCar(goods);
    }

    @Override
    public void setGoodsInfoExce(String msg) {
        toast(msg);
    }

    @Override
    public void goodsInfoSure() {
        intentToSureOrderPage();
    }

    @Override
    public void adapterNotifyItem(int position) {
        // Updates a single row through notifyAdapter instead of redrawing the whole list.
        if (orderPresenter.getCarList().size() == 0) {
            adapter.setEmptyView(emptyView);
        }
        adapter.notifyAdapter(position);
    }

    private void intentToSureOrderPage() {
        Intent intent = new Intent(getActivity(), SureOrderActivity.class);
        startActivity(intent);

    }

    /**
     * "去凑单" casts the host activity to MainActivity to open the spell page, so it works only when
     * hosted there. "立即结算" proceeds to the order info anyway.
     */
    @Override
    public void setWarmDialog(String msg) {
        DialogAlertView alertView = new DialogAlertView(getActivity());
        alertView.builder().setTitle("温馨提示").
                setNegativeButton("去凑单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) getActivity()).openSpellPage();
                    }
                }).setPositiveButton("立即结算", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderPresenter.getOrderInfoData();
            }
        }).setMsg(msg).show();


    }

    /**
     * An empty list shows "no red packet available" in grey and hides the sign and arrow. A
     * non-empty list leaves what goodsPriceMines set.
     */
    @Override
    public void setRedPacketSuccess(List<RedPacket> packetList) {
        if (packetList.size() == 0) {
            tvRedPacketCash.setText("暂无红包可用");
            tvRedPacketCash.setTextColor(getResources().getColor(R.color.black_text_c));
            tvRedRmb.setVisibility(View.GONE);
            ivRedPacketArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBottomLine(boolean bottom) {
        // Shows the "reached the bottom" toast only when bottom is true.
        if (bottom) {
            ToastUtils.showShortToast("已经到底了");
        }
    }

    private void popupRedPacket(List<RedPacket> packetList) {
        // A new popup is built on each tap, replacing the previous one.
        packetPopup = new BottomRedPacketPopup(mContext, packetList);
        packetPopup.showBottomPopup();
        packetPopup.setLoadingListener(new BottomRedPacketPopup.onPopupLoadListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoading() {
            }
        });
    }

    @Override
    public void showDialog() {
        showLoadingDialog(mContext);
    }

    /**
     * Closing both refresh animations stops whichever gesture started the request, as well as the
     * loading dialog.
     */
    @Override
    public void hideDialog() {
        hideLoadingDialog();
        trlPurchaseOrder.finishRefreshing();
        trlPurchaseOrder.finishLoadmore();
    }

    @Override
    public void error(String str) {
        // Shows errors as a short toast, the same way toast does.
        ToastUtils.showShortToast(str);
    }

    @Override
    public void toast(String str) {
        ToastUtils.showShortToast(str);
    }
}
