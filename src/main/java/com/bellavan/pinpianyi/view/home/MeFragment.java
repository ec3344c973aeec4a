/*
 * Drives the personal-center screen. It binds its views with ButterKnife and builds four lists: a
 * tools grid, after-sale shortcuts, order-status shortcuts and a horizontal rebate strip. It then
 * fills them from PersonPresenter answers that come back through the IPersonView methods below.
 * processData fires all presenter requests at once, and each answer updates only its own widgets,
 * so they may land in any order. The order shortcuts share the icons list with payBillListNumBack
 * and setPersonMyOrderSuccess, which write badge counts into fixed positions before redrawing.
 * Pull-to-refresh, sticky EventBus events and a LiveDataBus channel re-trigger parts of this
 * loading, and many navigation helpers first check GlobalUtils.viewCanClick.
 */
package com.bellavan.pinpianyi.view.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.system.AppUtil;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiViewWhite;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.api.HttpConsManager;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.bean.eventbus.MainItemType;
import com.bellavan.pinpianyi.bean.eventbus.UpdateUserInfo;
import com.bellavan.pinpianyi.bean.home.ToolsBean;
import com.bellavan.pinpianyi.bean.person.AppMsgListVO;
import com.bellavan.pinpianyi.bean.person.OrderInfoIcon;
import com.bellavan.pinpianyi.bean.person.PersonOrderNum;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.bean.person.PersonWalletRedNum;
import com.bellavan.pinpianyi.bean.person.UserBehaviorList;
import com.bellavan.pinpianyi.bean.person.UserContactus;
import com.bellavan.pinpianyi.bean.rebate.RebateSummary;
import com.bellavan.pinpianyi.cash_prize.CashPrizeActivity;
import com.bellavan.pinpianyi.pay.wxapi.WeiXinPay;
import com.bellavan.pinpianyi.presenter.person.IPersonView;
import com.bellavan.pinpianyi.presenter.person.PersonPresenter;
import com.bellavan.pinpianyi.tools.AppH5IntentUtil;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.tools.UserClickUtil;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.utils.LogUtils;
import com.bellavan.pinpianyi.utils.PermissionUtils;
import com.bellavan.pinpianyi.view.compensation2.Compensate2Activity;
import com.bellavan.pinpianyi.view.home.adapter.PersonalCenterRebateAdapter;
import com.bellavan.pinpianyi.view.home.after_sale.AfterSaleActivity;
import com.bellavan.pinpianyi.view.home.gift.GiftCenterActivity;
import com.bellavan.pinpianyi.view.home.month_bill.MonthBillActivity;
import com.bellavan.pinpianyi.view.home.month_bill.MonthBillDetailActivity;
import com.bellavan.pinpianyi.view.home.presell.PreSellOrderActivity;
import com.bellavan.pinpianyi.view.message.MessageKindsActivity;
import com.bellavan.pinpianyi.view.order.MyOrderActivity;
import com.bellavan.pinpianyi.view.person.MyWalletActivity;
import com.bellavan.pinpianyi.view.person.PersonStoresInfoActivity;
import com.bellavan.pinpianyi.view.person.SettingActivity;
import com.bellavan.pinpianyi.view.person.redpacket.MyRedPacketActivity;
import com.bellavan.pinpianyi.view.purchase.RefreshCouponNum;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.MyCenterRebateBean;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.ReceiveResultList;
import com.bellavan.pinpianyi.view.sign.SignActivity;
import com.bellavan.pinpianyi.view.sign.SignProgressActivity;
import com.bellavan.pinpianyi.view.sign.SignResultActivity;
import com.bellavan.pinpianyi.view.sign.bean.ContractStateDetailBean;
import com.bellavan.pinpianyi.view.statement.StatementActivity;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;
import com.bellavan.pinpianyi.widget.HideBottomInfoPop;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.bellavan.pinpianyi.widget.ObservableScrollView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.bellavan.pinpianyi.widget.TakeGoodsPop;
import com.alromex.burying.bean.BuryingStatus;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人界面
 */
public class MeFragment extends BaseFragment implements IPersonView {
    /**
     * Pull-down container configured in setRefresh; its spinner is stopped only by hideDialog, so
     * every refresh relies on a later hideDialog call to finish.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_head_img)
    ImageView iv_head_img;
    @BindView(R.id.tv_member_level)
    TextView tv_member_level;
    @BindView(R.id.tv_vip_level)
    TextView tv_vip_level;
    @BindView(R.id.tv_member_open)
    TextView tv_member_open;
    @BindView(R.id.tv_sign_txt)
    TextView tv_sign_txt;
    /**
     * Shows the wallet balance written by setWRNumSuccess, prefixed with ¥.
     */
    @BindView(R.id.tv_wallet)
    public TextView tv_wallet;
    @BindView(R.id.tv_red_packet)
    TextView tv_red_packet;
    @BindView(R.id.tv_my_rebate)
    TextView tv_my_rebate;
    @BindView(R.id.tv_my_gift)
    TextView tv_my_gift;
    /**
     * Message badge; onMsgData hides it only when the count string is exactly "0".
     */
    @BindView(R.id.tv_msg_number)
    TextView tv_msg_number;
    /**
     * Five-column grid of shortcut icons filled from PersonStoresInfo.userBehaviorList;
     * scrollToTop scrolls this list.
     */
    @BindView(R.id.rv_after_seal)
    RecyclerView rv_after_seal;
    /**
     * Five-column grid backed directly by the icons list, so two rows of five for the ten entries
     * added in initOrderIcon.
     */
    @BindView(R.id.rv_order_info)
    RecyclerView rv_order_info;
    /**
     * Four-column tools grid; its section ll_tools is hidden when onUserToolsData gets no tools.
     */
    @BindView(R.id.rv_tools)
    RecyclerView rv_tools;
    /**
     * Member card whose orientation and background switch with signContractIconType in
     * setPersonAllInfoSuccess.
     */
    @BindView(R.id.ll_member)
    LinearLayout ll_member;
    /**
     * Sales-contact label; setPersonAllInfoSuccess stores bdPhone as its tag for callBd, and it
     * also serves as the anchor view for the popups shown here.
     */
    @BindView(R.id.tv_bd_info)
    TextView tv_bd_info;
    /**
     * Visible only when the sign entry ll_sign is hidden (signContractIconType 0), and hidden
     * otherwise.
     */
    @BindView(R.id.v_spell)
    View v_spell;
    @BindView(R.id.tv_sign_shop)
    TextView tv_sign_shop;
    /**
     * Sign-shop entry; tapping it asks the presenter for contract state, answered in
     * contractStateDetailBack.
     */
    @BindView(R.id.ll_sign)
    LinearLayout ll_sign;
    @BindView(R.id.scroll)
    ObservableScrollView scroll;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    /**
     * Page-level exposure wrapper whose start callback logs one page exposure event.
     */
    @BindView(R.id.exposure)
    ExposureLayout exposure;
    /**
     * Wrapper for the tools section, toggled by onUserToolsData.
     */
    @BindView(R.id.ll_tools)
    LinearLayout ll_tools;
    /**
     * Horizontal strip of in-progress rebates, hidden when rebateGoing receives null.
     */
    @BindView(R.id.rv_rebate)
    RecyclerView rvRebate;
    /**
     * 返利
     */
    PersonalCenterRebateAdapter personalCenterRebateAdapter;
    /**
     * 待付款
     */
    private static final String WAITPAY = "100";
    /**
     * 待发货
     */
    private static final String WAITDELIVER= "240";
    /**
     * 待收货
     */
    private static final String WAITTAKEUP = "250";
    /**
     * 已完成
     */
    private static final String WAITFINISH = "290";
    /**
     * Created in initViews with this fragment as its view, so findId must run before processData,
     * event handlers or clicks touch it.
     */
    private PersonPresenter personPresenter;
    /**
     * Request code passed with the store-info editor launch in jumpToUserInfo.
     */
    private static final int RESPONDMODIFYINFO = 189;
    /**
     * Last store info received in setPersonAllInfoSuccess.
     */
    PersonStoresInfo mPersonStoresInfo;
    /**
     * Bottom popup opened by the call icon and anchored at tv_bd_info.
     */
    HideBottomInfoPop mHideBottomInfoPop;

    /**
     * Raw-typed adapters for the after-sale grid and the order-status grid; mOrderInfo is redrawn
     * whenever icons badge counts change.
     */
    BaseQuickAdapter mAfterAealAdapter, mOrderInfo;
    /**
     * Tools adapter; loadCouponData writes a badge into one of its items after the list is set.
     */
    BaseQuickAdapter<ToolsBean, BaseViewHolder> mToolsAdapter;

    /**
     * Factory with no arguments; all state is filled after the view is created.
     */
    public static MeFragment newInstance() {
        return new MeFragment();
    }

    /**
     * Sales contact name copied from the last store info.
     */
    String bdName = "";
    /**
     * Ten order shortcuts in fixed positions: indexes 0 to 3 receive status counts from
     * setPersonMyOrderSuccess and index 9 the month bill count from payBillListNumBack, and the
     * click switch routes by the same positions.
     */
    List<OrderInfoIcon> icons = new ArrayList<>();

    /**
     * Layout inflated by BaseFragment as rootView, which findId binds against.
     */
    @Override
    public int getLayoutView() {
        return R.layout.fragment_me;
    }

    /**
     * Binds views first, because visibleTopItem and initViews dereference the bound fields, then
     * subscribes to month-bill updates.
     */
    @Override
    public void findId() {
        ButterKnife.bind(this, rootView);
        visibleTopItem();
        initViews();
        // Observing with the fragment as owner delivers values only while it is active and drops
        // the observer on destroy; the payload must be an Integer because it is unboxed by a cast.
        LiveDataBus.get().with("update_month_bill").observe(this, o -> {
            payBillListNumBack((int) o);
        });
    }

    /**
     * On API levels above LOLLIPOP the root gets a top padding equal to the status bar height,
     * e.g. a 72 px bar yields 72 px padding so content starts below it.
     */
    private void visibleTopItem() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            ll_root.setPadding(0, ScreenUtils.getStatusBarHeight(mContext), 0, 0);
        }
    }

    /**
     * Builds every list and listener once; each call also runs initOrderIcon, which appends ten
     * more entries to icons.
     */
    private void initViews() {
        // Logs a single page exposure when the exposure switch starts for the whole page.
        exposure.setExposureStartCallback(() -> {
            //曝光开关启动后回调
            PageEventUtils.viewExposure(21008, 0, BuryingStatus.TYPE_PAGE.getValue(), null);
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scroll.setOnScrollStatusListener(new ObservableScrollView.OnScrollStatusListener() {
                @Override
                public void onScrolling() {

                }

                @Override
                public void onScrollStop() {

                }
            });
        }
        // The presenter and the call popup must exist before any callback below can fire.
        personPresenter = new PersonPresenter(mContext, this);
        mHideBottomInfoPop = new HideBottomInfoPop(getContext());
        rootView.setBackgroundColor(getContext().getResources().getColor(R.color.color_page_bg));
        // Nested scrolling is off so the outer scroll view does the scrolling and the grid lays
        // out all rows inside it.
        rv_tools.setNestedScrollingEnabled(false);
        rv_tools.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Each tool cell loads its picture and title, sets a click handler that logs and routes,
        // and keeps its own exposure id.
        rv_tools.setAdapter(mToolsAdapter = new BaseQuickAdapter<ToolsBean, BaseViewHolder>(R.layout.item_me_tools2) {
            @Override
            protected void convert(BaseViewHolder helper, final ToolsBean item) {
                ImageView vIcon = helper.getView(R.id.vIcon);
                TextView vTitle = helper.getView(R.id.vTitle);
                ImageLoadUtils.loadNetImageGlide(item.getPicUrl(), vIcon);
                vTitle.setText(item.getToolName());
                // Per-cell exposure wrapper; its id links exposure, click and end-time events for
                // this cell.
                ExposureLayout ivBoutique = helper.getView(R.id.exposureLayout);
                // Builds the event parameters at click time, so number reflects the cell's current
                // adapter position.
                helper.itemView.setOnClickListener(view -> {
                    HashMap<String, Object> eventParams = new HashMap<>();
                    eventParams.put("toolId",item.getToolId());
                    eventParams.put("picUrl", item.getPicUrl());
                    eventParams.put("actionType",  item.getActionType());
                    eventParams.put("miniUrl", item.getMiniUrl());
                    eventParams.put("actionParam", item.getActionParam());
                    eventParams.put("toolName", item.getToolName());
                    eventParams.put("number", helper.getAdapterPosition());
                    eventParams.put("actionContent", item.getActionContent());
                    eventParams.put("windowName", item.getToolName());
                    eventParams.put("expId",0);
                    // The returned uid is forwarded to iconIntent so the opened page can be tied
                    // to this click.
                    String uid = PageEventUtils.clickJumpWithExposureReturnId(34002, ivBoutique.getExposureId(), eventParams);
                    if ("31".equals(item.getActionContent())) {
                        jumpToRedeem();
                    } else {
                        AppH5IntentUtil.iconIntent(mContext, uid,
                                item.getActionType(), item.getActionContent(), item.getToolName(), item.getActionParam(),
                                "", item.getMiniUrl());
                        UserClickUtil.setUserClick("", item.getToolId(), "banner");
                    }
                });
                // Generates a fresh sequence id and stores it on the layout before logging, so the
                // later click and end-time update use the same id.
                ivBoutique.setExposureStartCallback(() -> {
                    String sequenceId = UidUtils.getUid(34001);
                    ivBoutique.setExposureId(sequenceId);
                    HashMap<String, Object> eventParams = new HashMap<>();
                    eventParams.put("toolId",item.getToolId());
                    eventParams.put("picUrl", item.getPicUrl());
                    eventParams.put("actionType",  item.getActionType());
                    eventParams.put("miniUrl", item.getMiniUrl());
                    eventParams.put("actionParam", item.getActionParam());
                    eventParams.put("toolName", item.getToolName());
                    eventParams.put("actionContent", item.getActionContent());
                    eventParams.put("number", helper.getAdapterPosition());
                    eventParams.put("windowName", item.getToolName());
                    eventParams.put("expId",0);
                    PageEventUtils.viewExposure(sequenceId, 34001, 21008, eventParams);
                });
                // When exposure ends, only the end time of the stored exposure id is updated.
                ivBoutique.setExposureCallback((start, end) -> {
                    //更新曝光结束时间
                    PageEventUtils.updateEndTimeById(ivBoutique.getExposureId());
                });
                // Empty or null noticeNum hides the badge; loadCouponData fills it for the coupon
                // tool.
                if (TextUtils.isEmpty(item.getNoticeNum())) {
                    helper.setVisible(R.id.tv_num, false);
                } else {
                    helper.setVisible(R.id.tv_num, true);
                    helper.setText(R.id.tv_num, item.getNoticeNum());
                }
            }
        });
        // The refresh header and order grid are set up before the after-sale grid; the order grid
        // reads icons, which initOrderIcon fills first.
        setRefresh();
        initOrderIcon();
        rv_after_seal.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rv_after_seal.setNestedScrollingEnabled(false);
        // After-sale cells are driven by iconRedirectUrl strings rather than ids.
        rv_after_seal.setAdapter(mAfterAealAdapter = new BaseQuickAdapter<UserBehaviorList, BaseViewHolder>(R.layout.me_after_seal_itme) {
            @Override
            protected void convert(BaseViewHolder helper, final UserBehaviorList item) {
                final ImageView iv_icon = helper.getView(R.id.iv_icon);
                TextView tv_name = helper.getView(R.id.tv_name);
                ImageLoadUtils.loadNetImageGlide(item.iconUrl, iv_icon);
                tv_name.setText(item.iconName);
                // toolId is the 1-based position captured at bind time, e.g. the third cell logs
                // toolId 3.
                HashMap<String, Object> map1 = new HashMap<>();
                map1.put("toolId", helper.getAdapterPosition() + 1);
                map1.put("toolName", item.iconName);
                ExposureLayout ivBoutique = helper.getView(R.id.exposureLayout);
                ivBoutique.setExposureStartCallback(() -> {
                    String sequenceId = UidUtils.getUid(34001);
                    ivBoutique.setExposureId(sequenceId);
                    PageEventUtils.viewExposure(sequenceId, 34001, 21008, map1);
                });
                ivBoutique.setExposureCallback((start, end) -> {
                    //更新曝光结束时间
                    PageEventUtils.updateEndTimeById(ivBoutique.getExposureId());
                });
                // Matches iconRedirectUrl exactly against five route strings; any other value only
                // logs the click and opens nothing.
                helper.itemView.setOnClickListener(v -> {
                    PageEventUtils.clickJumpWithExposure(34002, ivBoutique.getExposureId(), map1);
                    if ("native://ppy/aftersale/list".equals(item.iconRedirectUrl)) {
                        jumpToAfterSell();
                    } else if ("reactnative://ppy/pay".equals(item.iconRedirectUrl)) {
                        jumpToCareFree();
                    } else if ("reactnative://ppy/redeem".equals(item.iconRedirectUrl)) {
                        jumpToRedeem();
                    } else if ("native://ppy/evaluation/list".equals(item.iconRedirectUrl)) {
                        jumpToEvaluation();
                    } else if ("native://ppy/statement/list".equals(item.iconRedirectUrl)) {
                        StatementActivity.startAc(getContext());
                    }
                });
            }
        });
        //个人中心返利
        rvRebate.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The adapter reports countdown ends and gift taps through the listener set below.
        rvRebate.setAdapter(personalCenterRebateAdapter = new PersonalCenterRebateAdapter());
        //适配器回调
        personalCenterRebateAdapter.setRebateAdapterListener(new PersonalCenterRebateAdapter.RebateAdapterListener() {
            // A finished countdown reloads the in-progress rebates behind the loading dialog.
            @Override
            public void onTimeFinish() {
                showDialog();
                personPresenter.rebateGoing();
            }

            @Override
            public void takeGift(MyCenterRebateBean myCenterRebateBean, MyCenterRebateBean.CategoryRuleListBean categoryRuleListBean) {
                // Passes both the rebate and the chosen rule to the presenter; the outcome returns
                // through receiveReceiveBack.
                personPresenter.takeGift(myCenterRebateBean, categoryRuleListBean);
            }
        });
        // Once scrolling settles, all rebate cards are rebound so their displayed state refreshes.
        rvRebate.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    personalCenterRebateAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Only the first result decides success; the list must be non-null, and an empty list is
     * reported as a failed claim. An awardType of 2 with an image opens a popup showing the whole
     * list and reloads rebates on agree; any other success toasts and reloads at once.
     */
    @Override
    public void receiveReceiveBack(List<ReceiveResultList> receiveResultList) {
        //领取回调
        if (receiveResultList.size() > 0) {
            ReceiveResultList receiveResultList1 = receiveResultList.get(0);
            if (receiveResultList1.receiveFlag) {
                if (receiveResultList1.awardType == 2 && !TextUtils.isEmpty(receiveResultList1.mainImageUrl)) {
                    TakeGoodsPop takeGoodsPop = new TakeGoodsPop(mContext);
                    takeGoodsPop.setOnPopClickListener(new TakeGoodsPop.OnPopClickListener() {
                        @Override
                        public void onAgree() {
                            showDialog();
                            personPresenter.rebateGoing();
                        }

                        @Override
                        public void onDisagree() {

                        }
                    });
                    takeGoodsPop.setTitle("恭喜您赠品领取成功");
                    takeGoodsPop.setContent("赠品暂只支持随订单配送，提货需再次下单，赠品随订单同步配送");
                    takeGoodsPop.isShowTitle(true);
                    takeGoodsPop.setAgree("知道了");
                    takeGoodsPop.setCartData(receiveResultList);
                    takeGoodsPop.show(tv_bd_info);
                } else {
                    toast("恭喜您奖励领取成功");
                    showDialog();
                    personPresenter.rebateGoing();
                }
            } else {
                toast("领取失败");
            }
        } else {
            toast("领取失败");
        }
    }

    /**
     * Each entry carries an icon, a label and an id used for event logging; clicks are routed by
     * position, not by id.
     */
    private void initOrderIcon() {
        icons.add(new OrderInfoIcon(R.drawable.ic_me_wait_pay, "待付款", Integer.parseInt(WAITPAY)));
        icons.add(new OrderInfoIcon(R.drawable.ic_me_wait_send, "待发货", Integer.parseInt(WAITDELIVER)));
        icons.add(new OrderInfoIcon(R.drawable.ic_me_send_progress, "配送中", Integer.parseInt(WAITTAKEUP)));
        // The signed entry uses id 1, and its click opens orders with the page status
        // "delayPayOrders".
        icons.add(new OrderInfoIcon(R.drawable.ic_me_sign_order, "已签收", 1));
        icons.add(new OrderInfoIcon(R.drawable.ic_me_finish, "已完成", Integer.parseInt(WAITFINISH)));
        icons.add(new OrderInfoIcon(R.drawable.ic_me_all, "全部", 0));
        icons.add(new OrderInfoIcon(R.drawable.ic_me_presell, "预售单", -1));
        icons.add(new OrderInfoIcon(R.drawable.ic_me_spell_group, "拼团单", -2));
        icons.add(new OrderInfoIcon(R.drawable.ic_me_month_bill, "月结单", -3));
        icons.add(new OrderInfoIcon(R.drawable.ic_month_order, "月度账单", -3));
        rv_order_info.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rv_order_info.setNestedScrollingEnabled(false);
        // The adapter is given the icons list itself, so badge writes into icons show after
        // notifyDataSetChanged.
        rv_order_info.setAdapter(mOrderInfo = new BaseQuickAdapter<OrderInfoIcon, BaseViewHolder>(R.layout.me_after_seal_itme, icons) {
            @Override
            protected void convert(BaseViewHolder helper, final OrderInfoIcon item) {
                final ImageView iv_icon = helper.getView(R.id.iv_icon);
                TextView tv_name = helper.getView(R.id.tv_name);
                TextView tv_num = helper.getView(R.id.tv_num);
                iv_icon.setImageResource(item.resId);
                tv_name.setText(item.name);
                // A count of 0 hides the badge; a count of 3 shows "3".
                if (item.num == 0) {
                    tv_num.setVisibility(View.GONE);
                } else {
                    tv_num.setVisibility(View.VISIBLE);
                    tv_num.setText(item.num + "");
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("toolId", item.id);
                map.put("toolName", item.name);
                ExposureLayout ivBoutique = helper.getView(R.id.exposureLayout);
                ivBoutique.setExposureStartCallback(() -> {
                    String sequenceId = UidUtils.getUid(34001);
                    ivBoutique.setExposureId(sequenceId);
                    PageEventUtils.viewExposure(sequenceId, 34001, 21008, map);
                });
                ivBoutique.setExposureCallback((start, end) -> {
                    //更新曝光结束时间
                    PageEventUtils.updateEndTimeById(ivBoutique.getExposureId());
                });
                helper.itemView.setOnClickListener(v -> {
                    PageEventUtils.clickJumpWithExposure(34002, ivBoutique.getExposureId(), map);
                    // Position picks the destination, so reordering icons changes where each cell
                    // leads; e.g. position 2 opens orders with status WAITTAKEUP ("250"), and
                    // position 5 passes "" to show all orders.
                    switch (helper.getAdapterPosition()) {
                        case 0:
                            startPayActivity(WAITPAY);
                            break;
                        case 1:
                            startPayActivity(WAITDELIVER);
                            break;
                        case 2:
                            startPayActivity(WAITTAKEUP);
                            break;
                        case 3:
                            startPayActivity("delayPayOrders");
                            break;
                        case 4:
                            startPayActivity(WAITFINISH);
                            break;
                        case 5:
                            startPayActivity("");
                            break;
                        case 6:
                            jumpToPreSell();
                            break;
                        case 7:
                            jumpMini("MINI_PROGRAM_ORIGINAL_ID", "subPages/groupBuy/myGroupBuyList/index");
                            break;
                        case 8:
                            MonthBillDetailActivity.startAc(getContext(), "");
                            break;
                        case 9:
                            MonthBillActivity.startAc(getContext());
                            break;
                    }
                });
            }
        });
    }

    /**
     * Writes into index 9, so icons must already hold ten entries from initOrderIcon; it is
     * reached both from the presenter and from the "update_month_bill" LiveData channel.
     */
    @Override
    public void payBillListNumBack(int monthAmount) {
        icons.get(9).num = monthAmount;
        mOrderInfo.notifyDataSetChanged();
    }

    /**
     * Opens a mini program page with the stored userPhone and session token appended as query
     * values, e.g. path "a/index", phone P and token T give "a/index?appPhone=P&sessionId=T".
     */
    private void jumpMini(String orgCode, String path) {
        // Launches only if the app with this package name is installed; otherwise the user just
        // gets a toast.
        if (AppUtil.appIsAvilible(mContext, "com.tencent.mm")) {
            String phone = PreferencesUtils.getString(mContext, "userPhone");
            String sessionId = TokenUtils.getToken();
            WeiXinPay.getInstance(mContext).intentToSmallRoutine(orgCode, path + "?appPhone=" + phone + "&sessionId=" + sessionId);
        } else {
            ToastUtils.showShortToast("该功能只有安装了微信才能使用");
        }
    }

    /**
     * 我的评价
     */
    private void jumpToEvaluation() {
        // Opens the evaluation web page with the current session token as a query parameter.
        Intent intent1 = new Intent(getContext(), WebLoadActivity.class);
        intent1.putExtra("url", HttpConsManager.getInstance().getEvaluate() + "?sessionId=" + TokenUtils.getToken());
        intent1.putExtra("title", "我的评价");
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent1);
    }

    /**
     * 设置刷新布局
     */
    private void setRefresh() {
        // Pull-down only (load-more off, no overscroll bounce) with an 800 ms rebound and a 60 dp
        // header.
        refresh.setRefreshHeader(new PinPianYiViewWhite(mContext));
        refresh.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_main_2));
        refresh.setReboundDuration(800);
        refresh.setHeaderHeight(60);
        refresh.setEnableOverScrollBounce(false);
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A fragment's context is its host activity, so this refreshes message data there
                // too when hosted by MainActivity.
                if (getContext() instanceof MainActivity) {
                    ((MainActivity) getContext()).getMsgData();
                }
                processData();
            }
        });
    }

    /**
     * 添加监听
     */
    @Override
    public void addOnListener() {
        // Unregistered in onDestroy. Because the subscribers are sticky, a previously posted
        // MainItemType or RefreshCouponNum event is delivered right at registration, so
        // personPresenter must already exist by then.
        EventBus.getDefault().register(this);
    }

    /**
     * 刷新消息或订单
     */
    @Subscribe(sticky = true)
    public void onEventRefreshData(MainItemType mTypeEvent) {
        if ("updataMsg".equals(mTypeEvent.type)) {//刷新消息
            personPresenter.getMsgData();
        } else if ("updateOrderInfo".equals(mTypeEvent.type)) {//刷新订单
            personPresenter.getPersonMyOrderData();
        }
    }

    /**
     * Non-sticky: only a UpdateUserInfo posted while registered reloads the store info.
     */
    @Subscribe
    public void updateUserInfo(UpdateUserInfo mUpdateUserInfo) {
        //修改信息
        personPresenter.getPersonInfoData(false);
    }

    /**
     * Fires every load request in one go; answers arrive through the view methods below in no
     * fixed order, and payBillList(0) feeds payBillListNumBack.
     */
    @Override
    public void processData() {
        personPresenter.getPersonInfoData(false);
        personPresenter.getPersonMyOrderData();
        personPresenter.getWRCount();
        personPresenter.getMsgData();
        personPresenter.getUserTools();
        personPresenter.rebateSummary();
        personPresenter.rebateGoing();
        personPresenter.giftGoodsSummary();
        personPresenter.payBillList(0);
    }

    @Override
    public void setBailingUrl(String url) {
    }

    /**
     * One ButterKnife handler for the header and card views, dispatched on the clicked view id.
     */
    @OnClick({R.id.fl_user_head, R.id.ll_member, R.id.iv_setting,
            R.id.ll_wallet, R.id.ll_red_packet, R.id.rv_message, R.id.ll_my_rebate, R.id.ll_my_gift, R.id.iv_call, R.id.tv_bd_info, R.id.ll_all_order, R.id.ll_sign})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.fl_user_head:
                //用户中心
                jumpToUserInfo();
                break;
            case R.id.ll_sign:
                //签署店铺
                signShopClick();
                break;
            case R.id.ll_member:
                //会员界面
                jumpToMember();
                break;
            case R.id.iv_setting:
                //设置
                Intent intent = new Intent(mContext, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_all_order:
                //全部订单
                startPayActivity("");
                break;
            case R.id.ll_wallet:
                //钱包
                jumpToWallet();
                break;
            case R.id.ll_my_rebate:
                //我的返利
                jumpToMyRebate();
                break;
            case R.id.ll_red_packet:
                //我的红包
                jumpToRedPacket();
                break;
            case R.id.ll_my_gift:
                //我的赠品
                GiftCenterActivity.startAc(getContext());
                break;
            case R.id.rv_message:
                //消息盒子
                jumpToMessage();
                break;
            case R.id.iv_call:
                //呼叫
                mHideBottomInfoPop.showAndGetData(tv_bd_info);
                break;
            case R.id.tv_bd_info:
                //呼叫BD
                callBd((String) view.getTag());
                break;
        }
    }

    /**
     * 签署店铺点击
     */
    private void signShopClick() {
        // Fetches contract state first; the screen opened depends on the answer in
        // contractStateDetailBack.
        personPresenter.contractStateDetail();
    }

    @Override
    public void contractStateDetailBack(ContractStateDetailBean bean) {
        // State 1 stores signType 1 and opens signing; states 2, 3 and 5 open the result page; any
        // other value, e.g. 4, opens the progress page.
        if (bean.signContractState == 1) {
            PreferencesUtils.putInt(getContext(), "signType", 1);
            SignActivity.startAc(getContext(), bean);
        } else if (bean.signContractState == 2 || bean.signContractState == 3 || bean.signContractState == 5) {
            SignResultActivity.startAc(getContext(), bean);
        } else {
            SignProgressActivity.startAc(getContext());
        }
    }

    /**
     * 我的返利
     */
    private void jumpToMyRebate() {
        // Like the other gated jumps, shows a toast and opens nothing while
        // GlobalUtils.viewCanClick is false.
        if (!GlobalUtils.viewCanClick()) {
            toast("您的店铺还未入驻成功，请耐心等待");
            return;
        }
        WebLoadActivity.startThisAc(mContext, "返利", HttpConsManager.getInstance().getVipRebate());
    }

    /**
     * 预售单
     */
    private void jumpToPreSell() {
        startActivity(new Intent(getContext(), PreSellOrderActivity.class));
    }

    /**
     * 兑换奖品
     */
    private void jumpToRedeem() {
        if (!GlobalUtils.viewCanClick()) {
            toast("您的店铺还未入驻成功，请耐心等待");
            return;
        }
        CashPrizeActivity.startAc(getContext());
    }

    /**
     * 赔付
     */
    private void jumpToCareFree() {
        if (!GlobalUtils.viewCanClick()) {
            toast("您的店铺还未入驻成功，请耐心等待");
            return;
        }
        Compensate2Activity.activityAc(getContext());
    }

    /**
     * 售后管理
     */
    private void jumpToAfterSell() {
        if (!GlobalUtils.viewCanClick()) {
            toast("您的店铺还未入驻成功，请耐心等待");
            return;
        }
        startActivity(new Intent(getActivity(), AfterSaleActivity.class));
    }

    /**
     * 我的订单，pageStatus 为空时显示全部订单
     */
    private void startPayActivity(String pageStatus) {
        // An empty or null pageStatus adds no extra, so MyOrderActivity receives no status and
        // shows all orders; "240" would open the to-ship tab.
        if (!GlobalUtils.viewCanClick()) {
            toast("您的店铺还未入驻成功，请耐心等待");
            return;
        }
        Intent intent4 = new Intent(mContext, MyOrderActivity.class);
        if (!TextUtils.isEmpty(pageStatus)) {
            intent4.putExtra("pageStatus", pageStatus);
        }
        startActivity(intent4);
    }

    /**
     * 跳转到会员界面
     */
    private void jumpToMember() {
        if (!GlobalUtils.viewCanClick()) {
            toast("您的店铺还未入驻成功，请耐心等待");
            return;
        }
        WebLoadActivity.startThisAc(getContext(), "会员中心", HttpConsManager.getInstance().getMemberUrlInfo(), false);
        PageEventUtils.clickJumpPageEvent(null, 24001, 21008, null);
    }

    /**
     * 我的红包
     */
    private void jumpToRedPacket() {
        if (!GlobalUtils.viewCanClick()) {
            toast("您的店铺还未入驻成功，请耐心等待");
            return;
        }
        // Builds a resource id of the form "<current millis>-20001-button:my_redpacket" for the
        // red packet screen.
        String url = System.currentTimeMillis() + "-" + 20001 + "-button:my_redpacket";
        Intent intent = new Intent(mContext, MyRedPacketActivity.class);
        intent.putExtra("resourceType", "0");
        intent.putExtra("resourceId", url);
        startActivity(intent);
        PageEventUtils.clickJumpPageEvent(null, 20001, 21008, null);
    }

    /**
     * 我的钱包
     */
    private void jumpToWallet() {
        if (!GlobalUtils.viewCanClick()) {
            toast("您的店铺还未入驻成功，请耐心等待");
            return;
        }
        startActivity(new Intent(mContext, MyWalletActivity.class));
    }

    /**
     * Without CALL_PHONE, an explanation popup comes first and permission is requested only after
     * the user picks 继续; a denial just shows a toast.
     */
    private void callBd(final String phone) {
        if (!PermissionUtils.havePermission(Manifest.permission.CALL_PHONE)) {
            HideMsgInfoPop mBottomUpdatePop = new HideMsgInfoPop(getContext());
            mBottomUpdatePop.setTitle("授权说明");
            mBottomUpdatePop.setContent("在您开启拨打电话权限后，您将获得可使用系统提供的拨打电话功能，快速拨打您需要联系的司机、客服等电话，以提升您的体验。确认继续？");
            mBottomUpdatePop.setDisagreeStyle("取消", 0);
            mBottomUpdatePop.setAgreeStyle("继续", 0);
            mBottomUpdatePop.show(tv_bd_info);
            mBottomUpdatePop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
                @Override
                public void onAgree() {
                    RxPermissions rxPermissions = new RxPermissions(getActivity());
                    rxPermissions.request(Manifest.permission.CALL_PHONE)
                            .subscribe(aBoolean -> {
                                if (aBoolean) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                    mContext.startActivity(intent);
                                } else {
                                    ToastUtils4.showToast("请打开对应权限");
                                }
                            });
                }

                @Override
                public void onDisagree() {
                }
            });
        } else {
            // With the permission already held, opens the dialer straight away.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            mContext.startActivity(intent);
        }
    }


    /**
     * 个人中心
     */
    private void jumpToUserInfo() {
        //个人中心信息编辑
        Intent intent = new Intent(mContext, PersonStoresInfoActivity.class);
        // Passes the presenter's copy of the store info rather than mPersonStoresInfo.
        intent.putExtra("storesInfo", personPresenter.getStoresInfo());
        startActivityForResult(intent, RESPONDMODIFYINFO);

    }

    /**
     * 消息盒子
     */
    private void jumpToMessage() {
        // CLEAR_TOP makes an existing message screen in the task come forward, removing activities
        // above it.
        startActivity(new Intent(getActivity(), MessageKindsActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        PageEventUtils.clickJumpPageEvent(null, 29002, 31003, null);
    }

    @Override
    public void setPersonInfoModifySuccess() {

    }

    /**
     * Null hides the strip; an empty list keeps it visible but shows no cards.
     */
    @Override
    public void rebateGoing(List<MyCenterRebateBean> myCenterRebateBeans) {
        //进行中
        if (myCenterRebateBeans == null) {
            rvRebate.setVisibility(View.GONE);
        } else {
            rvRebate.setVisibility(View.VISIBLE);
            personalCenterRebateAdapter.setList(myCenterRebateBeans);
        }
    }

    /**
     * Saves shop name and address to preferences, then lays out the header from the bean.
     */
    @Override
    public void setPersonAllInfoSuccess(PersonStoresInfo bean, boolean isVisitor) {
        PreferencesUtils.putString(getContext(), "shopName", bean.shopName);
        PreferencesUtils.putString(getContext(), "shopAddress", bean.shopAddress);
        mPersonStoresInfo = bean;
        bdName = bean.bdName;
        LogUtils.d(bean.bdPhone + "");
        ImageLoadUtils.loadCircle(bean.headerPics, iv_head_img);
        tv_name.setText(bean.shopName);
        ll_member.setVisibility(View.VISIBLE);
        // Type 0 hides signing and uses a horizontal card; type 1 shows the invite text without
        // icon; any other value shows the signed label with its icon.
        if (bean.signContractIconType == 0) {
            ll_sign.setVisibility(View.GONE);
            ll_member.setOrientation(LinearLayout.HORIZONTAL);
            ll_member.setBackgroundResource(R.drawable.shape_change_408ff7_144fad);
            v_spell.setVisibility(View.VISIBLE);
        } else {
            // setCompoundDrawables uses the drawable's bounds, so they are set to its minimum size
            // first or the icon would not show.
            Drawable drawable = getResources().getDrawable(R.drawable.ic_me_con);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ll_sign.setVisibility(View.VISIBLE);
            ll_member.setOrientation(LinearLayout.VERTICAL);
            ll_member.setBackgroundResource(R.drawable.ic_me_member_bg2);
            v_spell.setVisibility(View.GONE);
            if (bean.signContractIconType == 1) {
                //立即签署
                tv_sign_shop.setCompoundDrawables(null, null, null, null);
                tv_sign_shop.setText("成为签约店铺");
                tv_sign_txt.setText("专享低价、服务升级");
            } else {
                //签约店铺
                tv_sign_shop.setCompoundDrawables(drawable, null, null, null);
                tv_sign_shop.setText("签约店铺");
                tv_sign_txt.setText("本月返利进度");

            }
        }
        // Matches level keywords in order; a level containing none keeps the previous background
        // but is still shown with its text.
        if (!TextUtils.isEmpty(bean.memberLevel)) {
            if (bean.memberLevel.contains("钻石")) {
                tv_member_level.setBackgroundResource(R.drawable.shape_me_zuanshi);
            } else if (bean.memberLevel.contains("铂金")) {
                tv_member_level.setBackgroundResource(R.drawable.shape_me_bj);
            } else if (bean.memberLevel.contains("黄金")) {
                tv_member_level.setBackgroundResource(R.drawable.shape_me_hj);
            } else if (bean.memberLevel.contains("普通"))
                tv_member_level.setBackgroundResource(R.drawable.shape_me_pt);
            tv_member_level.setVisibility(View.VISIBLE);
            tv_member_level.setText(bean.memberLevel);
            tv_vip_level.setText(bean.vipLevel);
            tv_member_open.setText("查看详情");
        } else {
            tv_member_level.setVisibility(View.GONE);
            tv_member_open.setText("暂未开通");
        }

        // An empty bdName hides the label, so callBd can only be reached with a tag from a
        // non-empty contact.
        if (TextUtils.isEmpty(bean.bdName)) {
            tv_bd_info.setVisibility(View.GONE);
        } else {
            tv_bd_info.setVisibility(View.VISIBLE);
            tv_bd_info.setTag(bean.bdPhone);
            tv_bd_info.setText("专属销售｜" + bean.bdName);
        }

        // A null list leaves the after-sale grid as it was.
        if (bean.userBehaviorList != null) {
            mAfterAealAdapter.setList(bean.userBehaviorList);
        }
    }

    @Override
    public void getContactUsViewOk(UserContactus bean) {
    }

    @Override
    public void setUpPhotoSuccess(String data) {
    }

    /**
     * Copies the four status counts into positions 0 to 3; a count of 0 hides that badge in
     * convert.
     */
    @Override
    public void setPersonMyOrderSuccess(PersonOrderNum bean) {
        if (bean.waitingPayCount != 0) {
            icons.get(0).num = bean.waitingPayCount;
        } else {
            icons.get(0).num = 0;
        }
        if (bean.toBeShippedCount != 0) {
            icons.get(1).num = bean.toBeShippedCount;
        } else {
            icons.get(1).num = 0;
        }
        if (bean.toBeReceivedCount != 0) {
            icons.get(2).num = bean.toBeReceivedCount;
        } else {
            icons.get(2).num = 0;
        }
        if (bean.signedWaitingPayCount != 0) {
            icons.get(3).num = bean.signedWaitingPayCount;
        } else {
            icons.get(3).num = 0;
        }
        // One redraw after all four writes.
        mOrderInfo.notifyDataSetChanged();
    }

    /**
     * Balance is converted by PriceUtil.changeF2Y and prefixed with ¥; the red packet count is
     * shown as plain text.
     */
    @Override
    public void setWRNumSuccess(PersonWalletRedNum bean) {
        String value1 = "¥" + PriceUtil.changeF2Y(Long.valueOf(bean.balance));
        tv_wallet.setText(value1);

        String value = bean.redPacketCount + "";
        tv_red_packet.setText(value);
    }


    @Override
    public void setWRErrorInfo() {
    }

    /**
     * Skips the toast when the context is null or its activity is destroyed, so late presenter
     * callbacks do not toast.
     */
    @Override
    public void toast(String msg) {
        if (mContext != null && !mContext.isDestroyed()) {
            ToastUtils4.showToast(msg);
        }
    }


    @Override
    public void jumpDialog(AppMsgListVO bean) {
    }

    @Override
    public void rebateSummary(RebateSummary myRebateAmount) {
        // Shows the rebate total with the same conversion and ¥ prefix as the wallet.
        String value = "¥" + PriceUtil.changeF2Y(Long.valueOf(myRebateAmount.totalRebateAmount));
        tv_my_rebate.setText(value);
    }

    /**
     * 赠品数量
     *
     * @param count：返回数量
     */
    @Override
    public void giftGoodsSummaryBack(String count) {
        // The count string is shown as given, with no formatting.
        tv_my_gift.setText(count);
    }

    /**
     * Only the exact string "0" hides the badge; null or an empty string leaves it visible with no
     * text.
     */
    @Override
    public void onMsgData(String counts) {
        //消息盒子
        if ("0".equals(counts)) {
            tv_msg_number.setVisibility(View.GONE);
        } else {
            tv_msg_number.setVisibility(View.VISIBLE);
            tv_msg_number.setText(counts);
        }
    }

    /**
     * Shows or hides the tools section, replaces the list, then posts a sticky "refresh" coupon
     * event and applies the current coupon badge.
     */
    @Override
    public void onUserToolsData(List<ToolsBean> tools) {
        if (tools != null && tools.size() != 0) {
            ll_tools.setVisibility(View.VISIBLE);
        } else {
            ll_tools.setVisibility(View.GONE);
        }
        mToolsAdapter.setList(tools);
        mToolsAdapter.notifyDataSetChanged();
        EventBus.getDefault().postSticky(new RefreshCouponNum("refresh", ""));
        loadCouponData();
    }

    /**
     * 处理优惠券工具的角标，数量取自全局的 couponAmount
     */
    @Override
    public void loadCouponData() {
        // Needs a numeric, positive couponAmount and a non-empty tool list; a non-numeric string
        // makes parseInt throw. Only the first tool with actionContent "23" gets the badge, e.g.
        // "5" shows 5 there, while "0" leaves badges untouched.
        String number = MyApplication.couponAmount;
        if (!TextUtils.isEmpty(number) && Integer.parseInt(number) > 0 && mToolsAdapter.getItemCount() > 0) {
            for (int i = 0; i < mToolsAdapter.getItemCount(); i++) {
                // A null getActionContent() simply does not match.
                if ("23".equals(mToolsAdapter.getItem(i).getActionContent())) {
                    mToolsAdapter.getItem(i).setNoticeNum(number);
                    mToolsAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void setRedPacketCount(int count) {

    }

    /**
     * Paired with hideDialog, which the refresh flow also relies on.
     */
    @Override
    public void showDialog() {
        showLoadingDialog(mContext);
    }

    /**
     * Also ends any running pull-to-refresh animation.
     */
    @Override
    public void hideDialog() {
        hideLoadingDialog();
        refresh.finishRefresh();
    }

    /**
     * Same destroyed-context guard as toast.
     */
    @Override
    public void error(String msg) {
        if (mContext != null && !mContext.isDestroyed()) {
            ToastUtils4.showToast(msg);
        }
    }

    /**
     * Scrolls the after-sale grid, not the outer scroll view.
     */
    public void scrollToTop() {
        rv_after_seal.scrollToPosition(0);
    }

    /**
     * Sticky, so a "setNum" posted earlier re-applies the coupon badge on registration; the
     * "refresh" type posted by onUserToolsData is ignored here.
     */
    @Subscribe(sticky = true)
    public void onEvent(RefreshCouponNum event) {
        if ("setNum".equals(event.getType())) {
            loadCouponData();
        }
    }

    /**
     * Unregisters after the base teardown so no EventBus event reaches this fragment after
     * destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
