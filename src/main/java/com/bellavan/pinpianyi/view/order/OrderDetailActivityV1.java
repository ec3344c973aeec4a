/*
 * Shows one order's detail screen. It reads the order number, optional package number, status and
 * payType from the launching intent, then builds a three-section vlayout DelegateAdapter (head
 * title, single item, bottom) and asks OrderDetailPresenter for the data. It redraws itself from
 * the presenter's IOrderDetailView callbacks: setIOrderDetail fills the sections and toggles the
 * after-sale, logistics and history entries, and the per-status callbacks rebind the three bottom
 * buttons to pay, cancel, buy again or refund records. Cancelling first sends a validation
 * request, and its answer picks either a confirmation dialog or the cancel-reason popup. orderNo,
 * mOrderDetail and isDelayPlay are shared across these callbacks, and finish() may reopen the
 * order list once after a pickup refresh.
 */
package com.bellavan.pinpianyi.view.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.system.PermissionManager;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.countdowntimer.DownTimeLayout;
import com.bellavan.baseutillib.widget.countdowntimer.DownTimeUtil;
import com.bellavan.baseutillib.widget.popup.PopupBottom;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.OrderBottomItem2Adapter;
import com.bellavan.pinpianyi.adapter.OrderHeadTitleAdapter;
import com.bellavan.pinpianyi.adapter.OrderSingleItemAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.order.ComboGoodsInfo;
import com.bellavan.pinpianyi.bean.order.OrderDetail;
import com.bellavan.pinpianyi.bean.order.OrderDetailItem;
import com.bellavan.pinpianyi.bean.purchase.PayOrder;
import com.bellavan.pinpianyi.presenter.order.IOrderDetailView;
import com.bellavan.pinpianyi.presenter.order.OrderDetailPresenter;
import com.bellavan.pinpianyi.tools.EventBusManager;
import com.bellavan.pinpianyi.tools.OnCancelReasonListener;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.guide.BaseNiceDialog;
import com.bellavan.pinpianyi.view.guide.NiceDialog;
import com.bellavan.pinpianyi.view.guide.ViewConvertListener;
import com.bellavan.pinpianyi.view.guide.ViewHolder;
import com.bellavan.pinpianyi.view.home.after_sale.AfterSaleActivity;
import com.bellavan.pinpianyi.view.home.after_sale.AfterSealHistoryActivity;
import com.bellavan.pinpianyi.view.purchase.PayOrderActivity;
import com.bellavan.pinpianyi.view.purchase.PurchaseCarActivity;
import com.bellavan.pinpianyi.widget.BottomCancelPopup;
import com.bellavan.pinpianyi.widget.ComboDetailsPop;
import com.bellavan.pinpianyi.widget.HideBottomInfoPop;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 订单详情v1
 */
public class OrderDetailActivityV1 extends BaseActivity implements IOrderDetailView {

    /**
     * Views bound by ButterKnife in loadActivityLayout; they are null until that bind runs, so
     * every step in processData depends on the layout being loaded first.
     */
    @BindView(R.id.rl_order_deatil)
    LinearLayout rl_order_deatil;//订单详情根局
    @BindView(R.id.rv_order_deta)
    RecyclerView rvOrderDeta;//主内容区
    @BindView(R.id.tv_bottom_left)
    TextView tvBottomLeft; //底部左按钮
    @BindView(R.id.tv_bottom_mid)
    TextView tvBottomMid;  //底部中间按钮
    @BindView(R.id.tv_bottom_right)
    TextView tvBottomRight;//底部右按钮
    @BindView(R.id.tv_apply_after_sale)
    TextView tvApplyAfterSale;  //申请售后按钮
    @BindView(R.id.tv_logistics_flag)
    TextView tv_logistics_flag;  //物流信息按钮
    @BindView(R.id.tv_after_seal_history)
    TextView tv_after_seal_history;  //售后历史记录入口
    @BindView(R.id.time_down_layout_order_single)
    DownTimeLayout time_down_layout_order_single;   //倒计时文案下
    @BindView(R.id.ll_back_pay_time)
    LinearLayout ll_back_pay_time;   //待支付条

    /**
     * Order status codes are kept as strings and compared with equals against
     * OrderDetail.orderStatus and the intent's status extra, not parsed as numbers.
     */
    private static final String WAITPAY = "100";              //待支付
    private static final String WAITDELIVER = "240";          //待配送
    private static final String WAITTAKEUP = "250";           //待提货
    private static final String FINISH = "290";               //已完成
    private static final String CLOSE = "295";                //已关闭
    private static final String REFUNDING = "280";            //退款中

    /**
     * The section adapters are added to mAdapterLinkedList in a fixed order, and setAdapters gives
     * that order to mDelegateAdapter, which stacks the sections top to bottom in rvOrderDeta.
     */
    private DelegateAdapter mDelegateAdapter;
    private List<DelegateAdapter.Adapter> mAdapterLinkedList;
    private VirtualLayoutManager mVirtualLayoutManager;
    private OrderHeadTitleAdapter mOrderHeadTitleAdapter;
    private OrderBottomItem2Adapter mOrderBottomItemAdapter;
    private OrderSingleItemAdapter mOrderSingleItemAdapter;

    /**
     * Set only in initIntent: true when the intent carries a non-empty packageNo. It makes
     * setIOrderDetail show only the logistics entry and setWaitTakeOver show a pay button instead
     * of buy-again.
     */
    public boolean isDelayPlay;//是否可用延期支付

    /**
     * Created at the end of processData and shown when the single-item section reports a click,
     * anchored on the right bottom button.
     */
    HideBottomInfoPop mHideBottomInfoPop;//约定配送时间pop
    ComboDetailsPop mComboDetailsPop;//套餐购买详情

    /**
     * Launches without payType, so initIntent falls back to 0. No packageNo or status is set here,
     * so isDelayPlay starts false and finish() would take its empty-status branch.
     */
    public static void startAc(Context context, String orderNo) {
        Intent intent = new Intent(context, OrderDetailActivityV1.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    /**
     * Same as the variant above, but it also passes payType, which initIntent reads and which is
     * forwarded with every detail request.
     */
    public static void startAc(Context context, String orderNo, int type) {
        Intent intent = new Intent(context, OrderDetailActivityV1.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("payType", type);
        context.startActivity(intent);
    }

    /**
     * Read from the "payType" extra (default 0) and passed unchanged to each
     * presenter.getOrderDetailData call.
     */
    int payType = 0;//判断从什么地方跳转的
    String orderNo = null;
    String packageNo = null;  //延期支付用到的参数
    /**
     * Intent "status" extra; it may stay null when the extra is absent, and finish() treats null
     * and empty alike through TextUtils.isEmpty.
     */
    private String status = "";
    /**
     * Becomes true only after respondTakeOverSuccess, and it enables finish()'s redirect to the
     * order list.
     */
    private boolean isFirstLoad = false;
    /**
     * Guards finish() so the order-list redirect starts at most once, even when finish runs more
     * than once.
     */
    private boolean isFirstReturnd = true;//只能返回一次
    private OrderDetail mOrderDetail;

    /**
     * ButterKnife.bind must follow setContentView, because it looks the views up in the layout
     * that was just set.
     */
    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarTextColor(true);
        }
        setContentView(R.layout.activity_order_detail_v1);
        initToolbar();
        ButterKnife.bind(this);
    }

    private void initToolbar() {
        setShownTitle("订单详情");
        setBackTvText("");
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setTitleTextColor(R.color.big_bag_color);
        setBottomLineVisible(false);   // 隐藏标题栏下面的分割线
        setBaseBackgroundColor(R.color.white_gray); // 设置背景颜色
        setTitleBackground(R.color.white);
    }

    @Override
    protected void findId() {
    }

    /**
     * The steps run in this order because of dependencies: initIntent must fill orderNo, payType
     * and packageNo before initData sends the first request, initData creates the adapter list and
     * DelegateAdapter that initAdapter fills, and initAdapter creates mOrderSingleItemAdapter,
     * which initListener registers on.
     */
    @Override
    protected void processData() {
        initIntent();
        initData();
        initAdapter();
        initListener();
        mHideBottomInfoPop = new HideBottomInfoPop(this);
    }

    /**
     * The single-item click uses mHideBottomInfoPop, which is assigned after this method returns.
     * That works because the click can only happen later.
     */
    private void initListener() {

        mOrderSingleItemAdapter.setOnItemClick(new OrderSingleItemAdapter.OnItemClick() {
            @Override
            public void onItemClick() {
                mHideBottomInfoPop.showAndGetData(tvBottomRight);
            }
        });

        tvApplyAfterSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击申请售后
                Intent intent = new Intent(OrderDetailActivityV1.this, AfterSaleActivity.class);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
            }
        });

        tv_logistics_flag.setOnClickListener((view) -> {
            /**
             * 点击物流信息
             */
            Intent intent = new Intent(this, LogisticsActivity.class);
            intent.putExtra("orderNo", orderNo);
            startActivity(intent);
        });

    }

    /**
     * Copies the launch extras into fields. Any non-empty packageNo, for example "P1", sets
     * isDelayPlay true; a missing or empty value sets it false.
     */
    private void initIntent() {
        orderNo = getIntent().getStringExtra("orderNo");
        packageNo = getIntent().getStringExtra("packageNo");
        status = getIntent().getStringExtra("status");
        payType = getIntent().getIntExtra("payType", 0);

        /**
         * 存在延期支付
         */
        if (!TextUtils.isEmpty(packageNo)) {
            isDelayPlay = true;
        } else {
            isDelayPlay = false;
        }

    }


    /**
     * All three section adapters are built fresh and appended, so calling this twice would add
     * each section twice to mAdapterLinkedList.
     */
    private void initAdapter() {

        mOrderHeadTitleAdapter = initHeadTitleAdapter();
        mOrderSingleItemAdapter = initSingleAdapter();
        mOrderBottomItemAdapter = initBottomAdapter();


        mAdapterLinkedList.add(mOrderHeadTitleAdapter);
        mAdapterLinkedList.add(mOrderSingleItemAdapter);
        mAdapterLinkedList.add(mOrderBottomItemAdapter);
        mDelegateAdapter.setAdapters(mAdapterLinkedList);
    }


    //订单  头部title adapter
    private OrderHeadTitleAdapter initHeadTitleAdapter() {
        // The three section builders differ only in layout helper, layout resource and the final
        // int argument, which is 0 here, 1 for the single item and 2 for the bottom.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        return new OrderHeadTitleAdapter(this, linearLayoutHelper, R.layout.order_head_title_one_layout, 1, 0);
    }

    /**
     * 为内单UI
     */
    private OrderSingleItemAdapter initSingleAdapter() {
        // A SingleLayoutHelper lays out this section as one full-width item.
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        return new OrderSingleItemAdapter(this, singleLayoutHelper, R.layout.order_single_item_layout, 1, 1);
    }


    //订单 尾部UI
    private OrderBottomItem2Adapter initBottomAdapter() {
        // The bottom section receives its data later through setOrderBottomData in
        // setIOrderDetail.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        return new OrderBottomItem2Adapter(this, linearLayoutHelper, R.layout.order_bottom_item_layout2, 1, 2);
    }


    /**
     * Created in initData with this activity as both context and view; every network action on
     * this screen goes through it.
     */
    public OrderDetailPresenter presenter;

    /**
     * The DelegateAdapter and list are created here, before initAdapter adds to them, and the
     * first detail request is sent last. Its reply therefore arrives only after all adapters and
     * listeners are in place.
     */
    private void initData() {
        mComboDetailsPop = new ComboDetailsPop(this);
        mAdapterLinkedList = new LinkedList<>();
        mDelegateAdapter = initDelegateAdapter(rvOrderDeta);
        mVirtualLayoutManager = new VirtualLayoutManager(this);
        presenter = new OrderDetailPresenter(
                this, this);
        presenter.getOrderDetailData(orderNo, payType, packageNo);  //订单详情
    }


    /**
     * Main data callback. It replaces orderNo with the server's value, so every later request and
     * intent uses it, and it stores the detail for the cancel flow and the buy-again retry.
     */
    @Override
    public void setIOrderDetail(OrderDetail orderDetail) {
        orderNo = orderDetail.orderNo;
        mOrderDetail = orderDetail;
        mOrderBottomItemAdapter.setOrderBottomData(orderDetail);
        mOrderHeadTitleAdapter.setOrderData(orderDetail);

        // A delayed-pay order only shows the logistics entry; the after-sale and history entries
        // keep their layout defaults.
        if (isDelayPlay) {
            /**
             * 存在延期支付
             */
            tv_logistics_flag.setVisibility(View.VISIBLE);
        } else {
            /**
             * 其他的订单状态在下方处理
             */
            if (orderDetail.orderType == 1) {
                /**
                 * 订单类型为1时，则不做显示
                 */
                rl_order_deatil.setVisibility(View.GONE);
            } else {
                // For an orderType other than 1, each entry's visibility comes straight from its
                // flag: aftersaleButton, logisticsFlag and aftersaleRecordFlag.
                if (orderDetail.aftersaleButton) {
                    /**
                     * 显示申请售后按钮
                     */
                    tvApplyAfterSale.setVisibility(View.VISIBLE);
                } else {
                    tvApplyAfterSale.setVisibility(View.GONE);
                }

                /**
                 * 是否有物流
                 */
                if (orderDetail.logisticsFlag) {
                    tv_logistics_flag.setVisibility(View.VISIBLE);
                } else {
                    tv_logistics_flag.setVisibility(View.GONE);
                }
                /**
                 * 历史售后记录入口
                 */
                tv_after_seal_history.setVisibility(orderDetail.aftersaleRecordFlag ? View.VISIBLE : View.GONE);
                // The listener is replaced on every callback, so a reload keeps the history entry
                // pointed at the latest orderNo.
                tv_after_seal_history.setOnClickListener((view) -> {
                    Intent intent = new Intent(this, AfterSealHistoryActivity.class);
                    intent.putExtra("orderNo", orderDetail.orderNo);
                    startActivity(intent);
                });
            }
        }


    }

    /**
     * Wait-pay state: the right button pays, and the middle button cancels only when cancelFlag is
     * true.
     */
    @Override
    public void setWaitPay(OrderDetail orderDetail) {

        mOrderDetail = orderDetail;

        tvBottomRight.setText("立即支付");
        tvBottomRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //立即支付
                rightNowToPay(orderDetail);
                long timeMillis = System.currentTimeMillis();
                String action = timeMillis + "-" + "21004" + "-button:immediatePayment";
                Map<String, String> otherinfo = new HashMap<String, String>();
                otherinfo.put("orderNo", orderNo);

            }
        });

        /**
         * status 100  待付款
         */
        if (orderDetail.cancelFlag) {
            tvBottomMid.setVisibility(View.VISIBLE);
            tvBottomMid.setText("取消订单");
        } else {
            tvBottomMid.setVisibility(View.GONE);
            tvBottomMid.setText("取消订单");
        }

        // A cancel tap shows the loading dialog and asks the presenter whether a switch to offline
        // delivery is allowed. The answer arrives in respondSwitchOnDeliveryValid, which hides the
        // dialog again.
        tvBottomMid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
                presenter.requestSwitchOnDeliveryValid(orderNo);
            }
        });
        waitePayTime(orderDetail);
    }

    /**
     * 待支付状态
     */
    private void waitePayTime(OrderDetail orderDetail) {

        //status 100  待付款
        tvBottomLeft.setVisibility(View.GONE);
        // The countdown bar is shown only when orderStatus equals "100" and expireTime is
        // positive; with expireTime 0 the bar keeps its layout visibility. orderStatus must be
        // non-null here.
        if (orderDetail.orderStatus.equals(WAITPAY)) {
            if (orderDetail.expireTime > 0) {
                ll_back_pay_time.setVisibility(View.VISIBLE);
                // expireTime is handed to the DownTimeLayout as its starting time. Its ticking is
                // stopped in onDestroy through DownTimeUtil.removeHandler.
                time_down_layout_order_single.setStartHMSTime(orderDetail.expireTime);
                time_down_layout_order_single.setTextColor(0XFFED6B0E);
                time_down_layout_order_single.setOnLimitTimeListener(new DownTimeLayout.LimitTimeListener() {
                    @Override
                    public void onTimeOver(boolean isTimeOver) {
                    }
                });

            } else {
                tvBottomLeft.setVisibility(View.GONE);
            }
        } else {
            tvBottomLeft.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a PayOrder from just the order number and status and marks it as a second payment.
     * finish() runs even when the detail is null, so tapping pay always closes this screen.
     */
    private void rightNowToPay(OrderDetail mOrderDetail) {
        Intent intent = new Intent(this, PayOrderActivity.class);
        PayOrder mPayOrder = new PayOrder();
        if (mOrderDetail != null) {
            mPayOrder.orderNo = mOrderDetail.orderNo;
            mPayOrder.orderStatus = mOrderDetail.orderStatus;
            intent.putExtra("isSecondPay", "isSecond");
            intent.putExtra("payOrder", mPayOrder);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Wait-deliver state: the right button buys again, and the left button, not the middle one,
     * carries cancel when cancelFlag is true.
     */
    @Override
    public void setWaitDeliver(OrderDetail orderDetail) {

        //status 240  待配送
        tvBottomRight.setText("再次购买");
        tvBottomRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //再次操作的
                buyAgain(true, orderDetail);
            }
        });


        if (orderDetail.cancelFlag) {
            //提示
            tvBottomLeft.setVisibility(View.VISIBLE);
            tvBottomLeft.setText("取消订单");
            tvBottomMid.setVisibility(View.GONE);
        } else {
            tvBottomLeft.setVisibility(View.GONE);
            tvBottomMid.setVisibility(View.GONE);
        }

        // The tap reads the mOrderDetail field rather than the callback's parameter. When the
        // stored orderStatus is "1" it takes the validation path; any other status opens the
        // reason popup directly.
        tvBottomLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消订单
                if (mOrderDetail != null) {
                    if ("1".equals(mOrderDetail.orderStatus)) {
                        showDialog();
                        presenter.requestSwitchOnDeliveryValid(orderNo);
                    } else {
                        showBottomCancelPopup();
                    }
                }
            }
        });
    }

    //再次操作
    private void buyAgain(boolean checkCar, OrderDetail orderDetail) {
        // checkCar is true on the first attempt. The presenter may answer with showBuyAgainDialog,
        // and confirming there repeats the call with false.
        presenter.addGoodsToCar(orderNo, checkCar, orderDetail);
    }


    /**
     * The popup header is filled from the tapped item first. The goods list comes back in
     * getComboInfok, which shows the popup on rvOrderDeta.
     */
    public void getComboInfo(OrderDetailItem item) {
        mComboDetailsPop.setHeadInfo(item.mainImageUrl, item.goodsName, item.amountPayment, 1);
        presenter.getComboInfo(item.orderNo, item.goodsId);
    }

    //套餐商品详情
    @Override
    public void getComboInfok(List<ComboGoodsInfo> comboGoodsInfo) {
        mComboDetailsPop.setGoodsLinfo(comboGoodsInfo);
        mComboDetailsPop.show(rvOrderDeta);
    }


    //再次购买提示
    @Override
    public void showBuyAgainDialog(String erroMsg, String dialogConfirm) {
        // The button labels are crossed over: the disagree side reads "继续购买" and retries the add
        // to cart, while the agree side "再看看" only closes. The erroMsg and dialogConfirm arguments
        // are not shown; the text is fixed.
        HideMsgInfoPop hideMsgInfoPop = new HideMsgInfoPop(this);
        hideMsgInfoPop.setDisagreeStyle("继续购买", 0);
        hideMsgInfoPop.setAgreeStyle("再看看", 0);

        hideMsgInfoPop.setContent("您将要加入购物车的商品与进行中的订单中的商品高度相似，" +
                "为防止您重复下单带来困扰，请确认是否继续购买？");
        hideMsgInfoPop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
            @Override
            public void onDisagree() {
                // Retries with checkCar false, so the duplicate check does not prompt again. It
                // uses the stored mOrderDetail, because this popup receives no detail.
                buyAgain(false, mOrderDetail);

            }

            @Override
            public void onAgree() {

            }
        });
        hideMsgInfoPop.show(tvBottomRight);
    }

    /**
     * 延期支付
     */
    void delayPayInfo(OrderDetail orderDetail) {
        // Delayed payment pays by orderNo and packageNo through PayOrderActivity.startAc instead
        // of building a PayOrder like rightNowToPay.
        tvBottomRight.setText("立即支付");
        tvBottomRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //立即支付操作
                PayOrderActivity.startAc(OrderDetailActivityV1.this, orderNo, packageNo);
            }
        });
    }


    @Override
    public void setWaitTakeOver(OrderDetail orderDetail) {

        // In delayed-pay mode the pay button replaces the whole pickup layout, and the
        // refund-record wiring below is skipped.
        if (isDelayPlay) {
            //支付
            delayPayInfo(orderDetail);
            return;
        }

        //status 250  待提货
        tvBottomRight.setText("再次购买");
        tvBottomRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //再次购买
                buyAgain(true, orderDetail);
            }
        });

        // With containRefund the left button gets the refund-record text and click; otherwise its
        // text is cleared so no earlier label remains.
        if (orderDetail.containRefund) {
            //整单或者部分退款
            tvBottomLeft.setVisibility(View.GONE);
            tvBottomLeft.setText("退款记录");
            tvBottomLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //退款记录
                    Intent intent = new Intent(OrderDetailActivityV1.this, OrderReturnRecordActivity.class);
                    intent.putExtra("orderNo", orderDetail.orderNo);
                    startActivity(intent);
                }
            });
        } else {
            tvBottomLeft.setText("");
        }

    }


    /**
     * No bottom buttons are rebound for the refunding state, so they keep whatever an earlier
     * callback set.
     */
    @Override
    public void setRefunding(OrderDetail orderDetail) {
    }

    @Override
    public void setFinish(OrderDetail orderDetail) {
        //status 290  已完成
        tvBottomRight.setText("再次购买");
        tvBottomRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //再次购买
                buyAgain(true, orderDetail);
            }
        });

        // Same refund-record handling as setWaitTakeOver, keyed on containRefund.
        if (orderDetail.containRefund) {
            //整单或者部分退款
            tvBottomLeft.setVisibility(View.GONE);
            tvBottomLeft.setText("退款记录");
            tvBottomLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //退款记录
                    Intent intent = new Intent(OrderDetailActivityV1.this, OrderReturnRecordActivity.class);
                    intent.putExtra("orderNo", orderDetail.orderNo);
                    startActivity(intent);
                }
            });
        } else {
            tvBottomLeft.setText("");
        }


    }

    @Override
    public void setClose(OrderDetail orderDetail) {
        //status 295  已关闭
        tvBottomRight.setText("再次购买");
        tvBottomRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //再次购买
                buyAgain(true, orderDetail);
            }
        });

        // Closed orders use the same buy-again and refund-record wiring as finished orders.
        if (orderDetail.containRefund) {
            //整单或者部分退款
            tvBottomLeft.setVisibility(View.GONE);
            tvBottomLeft.setText("退款记录");
            tvBottomLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //退款记录
                    Intent intent = new Intent(OrderDetailActivityV1.this, OrderReturnRecordActivity.class);
                    intent.putExtra("orderNo", orderDetail.orderNo);
                    startActivity(intent);
                }
            });
        } else {
            tvBottomLeft.setText("");
        }

    }

    @Override
    protected void addOnListener() {

    }


    //确认完成提货
    @Override
    public void respondTakeOverSuccess(String data) {
        //确定收货后的回调
        //重新Request数据
        presenter.getOrderDetailData(orderNo, payType, packageNo);
        // The flag is set after the reload request is sent, and from then on leaving this screen
        // reopens the order list once through finish().
        isFirstLoad = true;
    }

    @Override
    public void setCancelOrderSuccess(String data) {
        /**
         * 取消订单
         */
        LiveDataBus.get().with("update_order_info").postValue("update_order_info");
        finish();
    }

    @Override
    public void setRequestOrderData() {
        //重新Request数据
        presenter.getOrderDetailData(orderNo, payType, packageNo);

    }

    //加购成功
    @Override
    public void setAddCarRes() {
        //发送消息刷新购物车  并且去到购物车
        EventBusManager.sendRefreshCar();
        startActivity(new Intent(OrderDetailActivityV1.this, PurchaseCarActivity.class));
    }


    //转为线下配送后的回调处理
    @Override
    public void respondSwitchOnDelivery(String data) {
        //转为线下配送后的回调处理
        hideDialog();
        // Only the exact string "true" closes the screen; any other reply leaves it open with the
        // loading dialog hidden.
        if ("true".equals(data)) {
            LiveDataBus.get().with("update_order_info").postValue("update_order_info");
            finish();
        }
    }

    @Override
    public void respondSwitchOnDeliveryValid(String data) {
        //转为线下配送前校验
        hideDialog();
        // "true" means offline delivery is possible, so the user is offered that switch first. Any
        // other value, including null, goes straight to the reason popup.
        if ("true".equals(data)) {
            showCancelConfirmDialog();

        } else {
            showBottomCancelPopup();
        }

    }

    /**
     * 显示取消订单Popup
     */
    private void showBottomCancelPopup() {
        // Reads mOrderDetail.cancelReasonList, so a detail callback must have stored mOrderDetail
        // before any cancel path reaches here.
        BottomCancelPopup bottomCancelPopup = new BottomCancelPopup(this);
        bottomCancelPopup.showBottomPopup();
        bottomCancelPopup.setWindowAlpa(true);
        bottomCancelPopup.setCancelReasonList(mOrderDetail.cancelReasonList);
        bottomCancelPopup.setOnClickListener(new OnCancelReasonListener() {
            @Override
            public void cancerListener(String cancelReasonCode, String cancelReasonText, int position) {
                // The chosen reason's code and text go to closeOrderHandleV1 together with 0. The
                // popup's position argument is not forwarded.
                presenter.closeOrderHandleV1(orderNo, cancelReasonCode, cancelReasonText, 0);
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

    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }


    private void bottomPopup() {
        // A one-item bottom menu whose only entry starts the customer-service call flow.
        PopupBottom popupBottom = new PopupBottom(this);
        popupBottom.setItemText("呼叫客服");
        popupBottom.showPopupWindow();
        popupBottom.setItemClickListener(new PopupBottom.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int itemPos) {
                //申请拨打电话 并集成持续动态申请
                callPhone();
                popupBottom.dismiss();
                popupBottom.dismiss();
            }
        });
    }

    //动态申请权限拨打拨打电话
    private void callPhone() {
        // PermissionManager requests CALL_PHONE. Grant opens the dialer, a denial shows the cancel
        // dialog for the denied permissions, and a never-ask-again state shows the refusal dialog.
        PermissionManager.requestRunPermission(new String[]{Manifest.permission.CALL_PHONE}, new PermissionManager.PermissionListener() {
            @Override
            public void onGranted() {
                // The number comes from the "servicePhone" preference. A null value is replaced by
                // the fixed text so the tel: URI is still built.
                String servicePhone = PreferencesUtils.getString(OrderDetailActivityV1.this, "servicePhone");
                String realNumber = "会员中心底部";
                if (servicePhone == null) {
                    servicePhone = realNumber;
                }
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));

                // The permission is checked again before startActivity; if it is not granted, the
                // method returns without opening the dialer.
                if (ActivityCompat.checkSelfPermission(OrderDetailActivityV1.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                cancelPermissionDialog(deniedPermission, new String[]{Manifest.permission.CALL_PHONE});
            }

            @Override
            public void onNoAsked(List<String> deniedPermission) {
                userRefusePermissionsDialog(deniedPermission);
            }
        }, this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides any loading dialog still shown and removes the countdown handler, so no timer
        // callbacks reach a destroyed screen.
        hideLoadingDialog();
        DownTimeUtil.removeHandler();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed normally finishes the activity already, so this finish() is a second
        // call. isFirstReturnd stops the redirect in finish() from running twice.
        super.onBackPressed();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The redirect needs both flags: isFirstLoad (set after a confirmed pickup) and
        // isFirstReturnd (cleared on first use).
        if (isFirstLoad && isFirstReturnd) {
            isFirstReturnd = false;
            // Empty status reopens the order list with pageStatus "", and status "250" reopens it
            // on that tab. Any other status closes without a redirect. CLEAR_TOP reuses an
            // existing MyOrderActivity below this one instead of stacking a new copy.
            if (TextUtils.isEmpty(status)) {
                Intent intent = new Intent(this, MyOrderActivity.class);
                intent.putExtra("pageStatus", "");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                if (status.equals(WAITTAKEUP)) {
                    Intent intent = new Intent(this, MyOrderActivity.class);
                    intent.putExtra("pageStatus", WAITTAKEUP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        }
    }

    public void showCancelConfirmDialog() {
        // Centered dialog (not bottom-anchored) with 0.3 dim, shown after the validation call
        // returned "true".
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_order_cancel_confirm)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.getView(R.id.vConfirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm dismisses the dialog, shows loading and requests the
                                // switch to offline delivery. respondSwitchOnDelivery handles the
                                // reply.
                                dialog.dismiss();
                                showDialog();
                                presenter.requestSwitchOnDelivery(orderNo);
                            }
                        });
                        holder.getView(R.id.vCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Declining the switch falls through to the normal reason-based
                                // cancellation.
                                showBottomCancelPopup();
                            }
                        });
                    }
                })
                .setDimAmount(0.3f)
                .setShowBottom(false)
                .show(getSupportFragmentManager());
    }
}
