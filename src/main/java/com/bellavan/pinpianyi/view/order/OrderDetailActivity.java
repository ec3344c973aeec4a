/*
 * Shows the detail screen for one order. processData reads orderNo and status from the launching
 * Intent, creates the presenter, requests the order and binds a list adapter to the presenter's
 * item list. The view callbacks then fill the screen: setIOrderDetail fills the shared price, time
 * and payment rows, and one setter per order state sets the status header, the bottom buttons and
 * the amount line. Cancelling an unpaid order first asks the presenter whether cash on delivery is
 * possible, and that answer picks the next dialog. A successful cancel or take-over reloads the
 * order and sets isFirstLoad, which makes finish() reopen the order list. The customer-service row
 * places a phone call once the CALL_PHONE runtime permission is granted.
 */
package com.bellavan.pinpianyi.view.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bellavan.baseutillib.tools.common.TimeUtil;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.string.DoubleUtil;
import com.bellavan.baseutillib.tools.system.PermissionManager;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.countdowntimer.DownTimeUtil;
import com.bellavan.baseutillib.widget.dialog.CommonDialog;
import com.bellavan.baseutillib.widget.dialog.DialogAlertView;
import com.bellavan.baseutillib.widget.popup.PopupBottom;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.OrderDetailAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.order.ComboGoodsInfo;
import com.bellavan.pinpianyi.bean.order.OrderDetail;
import com.bellavan.pinpianyi.bean.purchase.PayOrder;
import com.bellavan.pinpianyi.presenter.order.IOrderDetailView;
import com.bellavan.pinpianyi.presenter.order.OrderDetailPresenter;
import com.bellavan.pinpianyi.view.guide.BaseNiceDialog;
import com.bellavan.pinpianyi.view.guide.NiceDialog;
import com.bellavan.pinpianyi.view.guide.ViewConvertListener;
import com.bellavan.pinpianyi.view.guide.ViewHolder;
import com.bellavan.pinpianyi.view.purchase.PayOrderActivity;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.List;

/**
 * @Description: 订单详情页
 */

@Deprecated
public class OrderDetailActivity extends BaseActivity implements IOrderDetailView, View.OnClickListener, OnItemClickListener {

    /**
     * ButterKnife fills these view fields in loadActivityLayout. They stay null until
     * ButterKnife.bind runs, so no setter below may run before that.
     */
    @BindView(R.id.iv_order_detail_status_img)
    ImageView ivOrderDetailStatusImg;
    @BindView(R.id.tv_order_detail_status_text)
    TextView tvOrderDetailStatusText;
    @BindView(R.id.tv_order_detail_status_text_info)
    TextView tvOrderDetailStatusTextInfo;
    @BindView(R.id.tv_order_detail_btn)
    TextView tvOrderDetailBtn;
    @BindView(R.id.tv_order_detail_cancel_btn)
    TextView tvOrderDetailCancelBtn;
    @BindView(R.id.ll_order_detail_bottom_btn)
    LinearLayout llOrderDetailBottomBtn;
    @BindView(R.id.lv_order_detail_list)
    RecyclerView lvOrderDetailList;
    @BindView(R.id.tv_order_detail_sort_info)
    TextView tvOrderDetailSortInfo;
    @BindView(R.id.tv_order_detail_goods_price)
    TextView tvOrderDetailGoodsPrice;
    @BindView(R.id.tv_order_detail_deliver_price)
    TextView tvOrderDetailDeliverPrice;
    @BindView(R.id.tv_order_detail_red_packet_cash)
    TextView tvOrderDetailRedPacketCash;
    @BindView(R.id.rl_order_detail_red_packet)
    RelativeLayout rlOrderDetailRedPacket;
    @BindView(R.id.tv_reduce_cash)
    TextView tvReduceCash;
    @BindView(R.id.rl_reduce)
    RelativeLayout rlReduce;
    @BindView(R.id.tv_order_detail_red_member_cash)
    TextView tv_order_detail_red_member_cash;
    @BindView(R.id.rl_order_detail_member_packet)
    RelativeLayout rl_order_detail_member_packet;

    @BindView(R.id.tv_order_detail_balance_cash)
    TextView tvOrderDetailBalanceCash;
    @BindView(R.id.rl_order_detail_balance)
    RelativeLayout rlOrderDetailBalance;
    @BindView(R.id.tv_order_detail_order_number)
    TextView tvOrderDetailOrderNumber;
    @BindView(R.id.tv_order_detail_sure_order_time)
    TextView tvOrderDetailSureOrderTime;
    @BindView(R.id.tv_order_detail_pay_time)
    TextView tvOrderDetailPayTime;
    @BindView(R.id.ll_order_detail_pay_time)
    LinearLayout llOrderDetailPayTime;
    @BindView(R.id.tv_order_detail_pay_method)
    TextView tvOrderDetailPayMethod;
    @BindView(R.id.ll_order_detail_pay_method)
    LinearLayout llOrderDetailPayMethod;
    @BindView(R.id.tv_order_detail_should_pay)
    TextView tvOrderDetailShouldPay;
    @BindView(R.id.tv_order_detail_sure_price_left)
    TextView tvOrderDetailSurePriceLeft;
    @BindView(R.id.view_reduce)
    View view_reduce;
    @BindView(R.id.view_detail_balance)
    View view_detail_balance;
    @BindView(R.id.view_detail_red_packet)
    View view_detail_red_packet;
    @BindView(R.id.tv_pay_channel)
    TextView tvPayChannel;
    @BindView(R.id.ll_pay_channel)
    LinearLayout llPayChannel;
    @BindView(R.id.ll_call_service)
    LinearLayout ll_call_service;
    @BindView(R.id.activity_order_detail)
    ScrollView activityOrderDetail;
    /**
     * Order status codes are kept as strings. They are compared against OrderDetail.orderStatus
     * and the Intent's "status" extra. WAITPAY and WAITDELIVER pick the cancel dialog texts, and
     * WAITTAKEUP is sent with the take-over request and back to the order list.
     */
    private static final String WAITPAY = "100";// 待支付
    private static final String WAITDELIVER = "240";// 待发货
    private static final String WAITTAKEUP = "250";// 待提货
    private static final String REFUNDING = "280";// 退款中
    private static final String FINISH = "290";// 已完成
    private static final String CLOSE = "295";// 已关闭
    /**
     * Read from the "orderNo" Intent extra, so it is null when the extra is absent. Every
     * presenter request uses it, and it is the fallback text for the order number row.
     */
    String orderNo = null;

    /**
     * Replaced by the "status" Intent extra in processData, so it is null if that extra is
     * missing. It goes to the adapter, picks the cancel dialog for orders waiting to ship, and
     * decides where finish() navigates.
     */
    private String status = "";// 订单状态 100:待支付 240:待发货 250:已接单

    private OrderDetailAdapter adapter;
    private OrderDetailPresenter presenter;

    /**
     * Set to true only after a take-over or cancel succeeds. finish() reads it to decide whether
     * to restart the order list.
     */
    private boolean isFirstLoad = false;//是否从接单或支付回退回来
    /**
     * Cleared the first time finish() acts on isFirstLoad, so the order list is started at most
     * once even if finish() runs again.
     */
    private boolean isFirstReturnd = true;//是否是第一次点击

    /**
     * Prefix for amounts formatted by PriceUtil.changeF2Y, as in "+ ¥" for freight and "- ¥" for
     * deductions.
     */
    private String rmbSign = "¥";
    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.color_main);
        // setContentView must come before ButterKnife.bind, because bind looks up the @BindView
        // ids in the inflated layout.
        setContentView(R.layout.activity_order_detail);
        setShownTitle(R.string.order_detail_title);
        setBottomLineVisible(false);
        setBaseBackgroundColor(R.color.bg_main_1);
        ButterKnife.bind(this);
    }

    @Override
    protected void addOnListener() {
        // The call-service row is routed through this activity's onClick. The member-packet row is
        // wired separately through @OnClick.
        ll_call_service.setOnClickListener(this);
    }

    @Override
    protected void findId() {

    }

    @Override
    protected void processData() {
        // The scroll view is returned to the top before data arrives, so the status header shows
        // first.
        activityOrderDetail.smoothScrollTo(0, 0);
        orderNo = getIntent().getStringExtra("orderNo");
        status = getIntent().getStringExtra("status");

        // The presenter must exist before handleShowAdapter, because the adapter is built from
        // presenter.getDetailItemList(). setIOrderDetail later refreshes the adapter with
        // notifyDataSetChanged.
        presenter = new OrderDetailPresenter(this, this);
        presenter.getOrderDetailData(orderNo, 0, null);
        handleShowAdapter();
    }

    private void handleShowAdapter() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        lvOrderDetailList.setLayoutManager(manager);
        // The list sits inside the outer ScrollView. Turning nested scrolling off leaves all
        // scrolling to the ScrollView, so the list does not scroll on its own.
        lvOrderDetailList.setHasFixedSize(true);
        lvOrderDetailList.setNestedScrollingEnabled(false);
        // The adapter gets orderNo and the Intent status as well as the item list, so how items
        // are shown can depend on the status the screen was opened with.
        adapter = new OrderDetailAdapter(orderNo, presenter.getDetailItemList(), status);
        lvOrderDetailList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @OnClick(R.id.rl_order_detail_member_packet)
    public void onViewClicked() {

    }

    /**
     * @param orderDetail 共用信息
     */
    @Override
    public void setIOrderDetail(final OrderDetail orderDetail) {
        // Refreshes the item list before the summary rows are filled from the same OrderDetail.
        adapter.notifyDataSetChanged();

        // 设置商品总数
        if (orderDetail.skuCount > 0) {
            // With skuCount 3 and goodsCount 10, the text reads "共3种10件". A skuCount of 0 or less
            // falls back to "共1种" followed by goodsCount.
            tvOrderDetailSortInfo.setText("共" + orderDetail.skuCount + "种" + orderDetail.goodsCount + "件");
        } else {
            tvOrderDetailSortInfo.setText("共1种" + orderDetail.goodsCount + "件");
        }

        // 设置商品总价
        tvOrderDetailGoodsPrice.setText(DoubleUtil.roundToStr(orderDetail.amountGoods, 2));
        // The goods total uses DoubleUtil.roundToStr with 2 digits and no sign. Freight and every
        // deduction row go through PriceUtil.changeF2Y and get a sign plus rmbSign prefix.
        tvOrderDetailDeliverPrice.setText("+ " + rmbSign + PriceUtil.changeF2Y(orderDetail.amountFreight));
        // The red-packet row shows only for a nonzero deduction. When it is hidden, its divider
        // view_detail_red_packet is hidden as well.
        if(orderDetail.amountRedPacketDeducted != 0){
            rlOrderDetailRedPacket.setVisibility(View.VISIBLE);
            tvOrderDetailRedPacketCash.setText("- "+rmbSign +PriceUtil.changeF2Y(orderDetail.amountRedPacketDeducted));
        }else{
            // 设置红包
            rlOrderDetailRedPacket.setVisibility(View.GONE);
            view_detail_red_packet.setVisibility(View.GONE);
        }

        // A wallet payment of exactly 0 hides both the balance row and its divider. Any other
        // value shows the row as a deduction.
        if (orderDetail.amountWalletPayment == 0) {
            rlOrderDetailBalance.setVisibility(View.GONE);
            view_detail_balance.setVisibility(View.GONE);
        } else {
            rlOrderDetailBalance.setVisibility(View.VISIBLE);
            tvOrderDetailBalanceCash.setText("- "+rmbSign+PriceUtil.changeF2Y(orderDetail.amountWalletPayment));
        }

        //活动优惠
        if (orderDetail.amountMoneyOff != 0) {
            // The activity discount row and its divider view_reduce are shown or hidden together,
            // based on whether amountMoneyOff is nonzero.
            rlReduce.setVisibility(View.VISIBLE);
            tvReduceCash.setText("-" + rmbSign + PriceUtil.changeF2Y(orderDetail.amountMoneyOff));
            view_reduce.setVisibility(View.VISIBLE);
        } else {
            rlReduce.setVisibility(View.GONE);
            view_reduce.setVisibility(View.GONE);
        }
        // 设置订单号
        if (orderDetail.orderNo != null) {
            tvOrderDetailOrderNumber.setText(orderDetail.orderNo);
        } else {
            // Falls back to the orderNo from the Intent. If that is also null, string
            // concatenation shows the text "null".
            tvOrderDetailOrderNumber.setText("" + orderNo);
        }

        // 设置 确定订单时间
        if (orderDetail.timeCreate != 0) {
            // A timeCreate of 0 is treated as absent and leaves the confirm-time text empty,
            // although the row stays visible.
            tvOrderDetailSureOrderTime.setText(TimeUtil.toY_M_DHMS(orderDetail.timeCreate));
        } else {
            tvOrderDetailSureOrderTime.setText("");
        }

        // 设置 支付时间
        if (orderDetail.timePayment != 0) {
            // Unlike the create time, a timePayment of 0 hides the whole pay-time row.
            llOrderDetailPayTime.setVisibility(View.VISIBLE);
            tvOrderDetailPayTime.setText(TimeUtil.toY_M_DHMS(orderDetail.timePayment));
        } else {
            llOrderDetailPayTime.setVisibility(View.GONE);
        }

        // 设付款方式
        if (orderDetail.cashOnDelivery) {
            // Only the cashOnDelivery flag picks the payment-method label. The channel is shown in
            // its own row below.
            tvOrderDetailPayMethod.setText("货到付款");
        } else {
            tvOrderDetailPayMethod.setText("在线支付");
        }

        // TextUtils.isEmpty treats a null or empty payChannel the same way, and both hide the
        // channel row.
        if (!TextUtils.isEmpty(orderDetail.payChannel)) {
            llPayChannel.setVisibility(View.VISIBLE);
            tvPayChannel.setText(orderDetail.payChannel);
        } else {
            llPayChannel.setVisibility(View.GONE);
        }

    }

    /**
     * @param inOrderDetail 待支付模块
     */
    @Override
    public void setWaitPay(final OrderDetail inOrderDetail) {
        // The countdown runs only when the server status is WAITPAY and expireTime is positive.
        // The callback joins hour, minute and second without padding, so 1, 5 and 9 show as "请在
        // 1:5:9 内完成支付".
        ivOrderDetailStatusImg.setImageResource(R.drawable.ic_order_detail_wait_pay);

        tvOrderDetailStatusText.setText("待付款");
        if (inOrderDetail.orderStatus.equals(WAITPAY)) {
            if (inOrderDetail.expireTime > 0) {
                DownTimeUtil.setSecondTime(inOrderDetail.expireTime, new DownTimeUtil.CountTimeChangeListener() {
                    @Override
                    public void timeChangeParams(int hour, int minut, int second) {
                        tvOrderDetailStatusTextInfo.setText("请在 " + hour + ":" + minut + ":" + second + " 内完成支付");
                    }
                });
            } else {
                tvOrderDetailStatusTextInfo.setVisibility(View.GONE);
            }
        } else {
            tvOrderDetailStatusTextInfo.setVisibility(View.GONE);
        }


        // The pay button holds on to this OrderDetail and passes it to rightNowToPay when tapped.
        tvOrderDetailBtn.setVisibility(View.VISIBLE);
        tvOrderDetailBtn.setText("立即支付");
        tvOrderDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightNowToPay(inOrderDetail);
            }
        });
        tvOrderDetailCancelBtn.setVisibility(View.VISIBLE);
        tvOrderDetailCancelBtn.setText("取消订单");
        tvOrderDetailCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling an unpaid order does not close it right away. It shows the loading
                // dialog and asks the presenter whether the order can switch to cash on delivery,
                // and respondSwitchOnDeliveryValid takes the answer.
                showDialog();
                // 查询订单或商品是否支持货到付款
                presenter.requestSwitchOnDeliveryValid(orderNo);
            }
        });

        // For an unpaid order, the amount line shows amountPayment as the amount still due.
        tvOrderDetailShouldPay.setText("应付款");
        tvOrderDetailSurePriceLeft.setText(PriceUtil.changeF2Y(inOrderDetail.amountPayment) + "");
    }

    /**
     * @param inOrderDetail 待发货页面设置
     */
    @Override
    public void setWaitDeliver(final OrderDetail inOrderDetail) {
        // The pay button is hidden, so only the cancel button remains for orders waiting to ship.
        ivOrderDetailStatusImg.setImageResource(R.drawable.ic_order_detail_wait_pay);

        tvOrderDetailStatusText.setText("待发货");

        tvOrderDetailBtn.setVisibility(View.GONE);

        tvOrderDetailCancelBtn.setVisibility(View.VISIBLE);
        tvOrderDetailCancelBtn.setText("取消订单");
        tvOrderDetailCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the activity's status field from the Intent, not
                // inOrderDetail.orderStatus. cancelOrderHandle acts only for WAITPAY or
                // WAITDELIVER and does nothing for any other value.
                cancelOrderHandle(status, orderNo);
            }
        });
        tvOrderDetailStatusTextInfo.setText("预计在：24小时内发货");

        // A payStatus equal to 100 shows amountPayment through changeF2Y as the amount due. Any
        // other payStatus shows amountActualPayment through DoubleUtil.roundToHundredStr as the
        // amount paid.
        if (inOrderDetail.payStatus == 100) {
            tvOrderDetailShouldPay.setText("应付款");
            tvOrderDetailSurePriceLeft.setText(PriceUtil.changeF2Y(inOrderDetail.amountPayment) + "");
        } else {
            tvOrderDetailShouldPay.setText("实付款");
            tvOrderDetailSurePriceLeft.setText(DoubleUtil.roundToHundredStr(inOrderDetail.amountActualPayment, 2) + "");
        }
    }

    /**
     * @param inOrderDetail 待收货页面设置
     */
    @Override
    public void setWaitTakeOver(final OrderDetail inOrderDetail) {
        // Leaves both bottom buttons as they were. Only the header and the amount line change.
        ivOrderDetailStatusImg.setImageResource(R.drawable.ic_order_detail_wait_pay);
        tvOrderDetailStatusText.setText("待收货");

        tvOrderDetailStatusTextInfo.setText("请确认签收商品");

        // The label and the amount follow the same payStatus rule as setWaitDeliver: 100 means the
        // amount is still due, anything else means it was paid.
        if (inOrderDetail.payStatus == 100) {
            tvOrderDetailShouldPay.setText("应付款");
        } else {
            tvOrderDetailShouldPay.setText("实付款");
        }

        if (inOrderDetail.payStatus == 100) {
            tvOrderDetailSurePriceLeft.setText(PriceUtil.changeF2Y(inOrderDetail.amountPayment) + "");
        } else {
            tvOrderDetailSurePriceLeft.setText(DoubleUtil.roundToHundredStr(inOrderDetail.amountActualPayment, 2) + "");
        }
    }

    /**
     * @param inOrderDetail 已完成页面设置
     */
    @Override
    public void setFinish(final OrderDetail inOrderDetail) {
        // A finished order hides the whole bottom button bar and always shows amountActualPayment.
        // The amount label is left unchanged.
        ivOrderDetailStatusImg.setImageResource(R.drawable.ic_order_detail_success);

        tvOrderDetailStatusText.setText("已完成");

        tvOrderDetailBtn.setVisibility(View.GONE);

        tvOrderDetailStatusTextInfo.setText(getResources().getString(R.string.order_detail_wait_finish_noti));

        llOrderDetailBottomBtn.setVisibility(View.GONE);

        tvOrderDetailSurePriceLeft.setText(DoubleUtil.roundToHundredStr(inOrderDetail.amountActualPayment, 2) + "");

    }

    /**
     * @param inOrderDetail 已完成退款中
     */
    @Override
    public void setRefunding(final OrderDetail inOrderDetail) {

    }

    /**
     * @param inOrderDetail 已关闭页面设置
     */
    @Override
    public void setClose(final OrderDetail inOrderDetail) {
        // Calls DownTimeUtil.stop(), the counterpart of the setSecondTime countdown in setWaitPay,
        // before the closed status texts are written.
        DownTimeUtil.stop();
        tvOrderDetailStatusText.setText("已关闭");
        tvOrderDetailStatusTextInfo.setText("订单已关闭");
        llOrderDetailBottomBtn.setVisibility(View.GONE);
        ivOrderDetailStatusImg.setImageResource(R.drawable.ic_order_detail_close);

        // A closed order always shows the actual amount paid, labelled "实付款", whatever its
        // payStatus.
        tvOrderDetailShouldPay.setText("实付款");
        tvOrderDetailSurePriceLeft.setText(DoubleUtil.roundToHundredStr(inOrderDetail.amountActualPayment, 2) + "");
    }

    /**
     * 去支付
     *
     * @param orderDetail 订单详情
     */
    private void rightNowToPay(OrderDetail orderDetail) {
        // The PayOrder carries only the order number and status. The "isSecondPay" extra marks
        // this as payment of an existing order.
        Intent intent = new Intent(this, PayOrderActivity.class);
        PayOrder payOrder = new PayOrder();
        if (orderDetail != null) {
            payOrder.orderNo = orderDetail.orderNo;
            payOrder.orderStatus = orderDetail.orderStatus;

            intent.putExtra("isSecondPay", "isSecond");//第二次支付
            intent.putExtra("payOrder", payOrder);
            startActivity(intent);
        }
        // The detail screen closes even when orderDetail is null and no payment screen was
        // started.
        finish();
    }

    @Override
    public void getComboInfok(List<ComboGoodsInfo> comboGoodsInfos) {

    }

    @Override
    public void setAddCarRes() {

    }

    @Override
    public void respondTakeOverSuccess(String result) {
        // After a successful take-over, the order is reloaded and isFirstLoad is set, so leaving
        // the screen restarts the order list.
        presenter.getOrderDetailData(orderNo, 0, null);
        isFirstLoad = true;
    }

    @Override
    public void setCancelOrderSuccess(String result) {
        // A successful cancel is handled the same way as a take-over: reload, then flag the list
        // for a restart on exit.
        presenter.getOrderDetailData(orderNo, 0, null);
        isFirstLoad = true;
    }

    @Override
    public void setRequestOrderData() {
        // A plain reload that leaves the navigation flags untouched.
        presenter.getOrderDetailData(orderNo, 0, null);
    }

    @Override
    public void respondSwitchOnDelivery(String result) {
        // Only an exact "true" result reloads the order after the switch to cash on delivery. Any
        // other result, including null, leaves the screen as it is.
        if ("true".equals(result)) {
            presenter.getOrderDetailData(orderNo, 0, null);
        }
    }

    /**
     * A result of exactly "true" offers cash on delivery instead of cancelling. Any other value,
     * including null, goes straight to the cancel flow for an unpaid order.
     */
    @Override
    public void respondSwitchOnDeliveryValid(String result) {
        if ("true".equals(result)) {
            showCancelConfirmDialog();
        } else {
            cancelOrderHandle(WAITPAY, orderNo);
        }
    }

    /**
     * 处理点击事件
     *
     * @param orderStatus 订单状态
     * @param orderNo     订单号
     */
    private void cancelOrderHandle(String orderStatus, String orderNo) {
        // Maps the status to the title, message and positive-button resource strings. Statuses
        // other than WAITPAY and WAITDELIVER show no dialog.
        if (WAITPAY.equals(orderStatus)) {
            cancelOrderDialog(orderStatus, orderNo, getResources().getString(R.string.order_list_cancel_title), getResources().getString(R.string.order_list_cancel_msg), getResources().getString(R.string.continue_text));
        } else if (WAITDELIVER.equals(orderStatus)) {
            cancelOrderDialog(orderStatus, orderNo, getResources().getString(R.string.order_list_deli_cancel_title), getResources().getString(R.string.order_list_deli_cancel_msg), getResources().getString(R.string.order_list_deli_cancel_sure));
        }
    }

    /**
     * 取消订单对话框
     *
     * @param orderNo      订单号
     * @param title        标题
     * @param msg          提示信息
     * @param positiveText 正面按钮
     */
    private void cancelOrderDialog(final String status, final String orderNo, String title, String msg, String positiveText) {
        // status is never null here, because cancelOrderHandle passes only WAITPAY or WAITDELIVER.
        // For WAITPAY the positive button closes the order through the presenter. For WAITDELIVER
        // it calls customer service instead of cancelling.
        new DialogAlertView(this).builder()
                .setTitle(title)//标题
                .setMsg(msg)//提示信息
                .setPositiveButton(positiveText, new View.OnClickListener() {//正面按钮
                    @Override
                    public void onClick(View view) {
                        if (status.equals(WAITPAY)) {
                            presenter.closeOrderHandle(orderNo, status, 0);
                        } else if (status.equals(WAITDELIVER)) {
                            callPhone();
                        }
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {//反面按钮
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
    }


    private void alertDialog() {
        // Builds a receipt confirmation dialog. Confirming sends orderTakeOver with WAITTAKEUP,
        // and both buttons dismiss the dialog.
        final CommonDialog dialog = new CommonDialog(this);
        dialog.builder().setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.orderTakeOver(orderNo, WAITTAKEUP);
                dialog.dismissDialog();
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismissDialog();
            }
        }).setMsg("确认收货").show();
    }


    @Override
    public void showDialog() {
        // Maps the presenter's loading callbacks onto the base activity's loading dialog.
        // hideDialog is the matching close.
        showLoadingDialog();
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
    }


    @Override
    public void error(String msg) {
        // Errors and ordinary messages are both shown as a short toast.
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onBackPressed() {
        // Back goes through finish(), so it uses the same order-list navigation as any other exit.
        finish();
    }

    @Override
    public void finish() {
        // super.finish() runs first, and the order list may be started afterwards. For example, if
        // the screen opened with status WAITTAKEUP and receipt succeeded, leaving it starts
        // MyOrderActivity with CLEAR_TOP and pageStatus WAITTAKEUP. TextUtils.isEmpty is checked
        // first, so a null status takes the empty-pageStatus branch before equals is reached.
        super.finish();
        if (isFirstLoad && isFirstReturnd) {
            isFirstReturnd = false;
            if (TextUtils.isEmpty(status)) {
                Intent intent = new Intent(this, MyOrderActivity.class);
                intent.putExtra("pageStatus", "");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (status.equals(WAITTAKEUP)) {
                Intent intent = new Intent(this, MyOrderActivity.class);
                intent.putExtra("pageStatus", WAITTAKEUP);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
        // The exit animation is applied after any restart of the order list.
        overridePendingTransition(0, R.anim.activity_out);
    }

    @Override
    public void showBuyAgainDialog(String title, String info) {
    }

    @Override
    public void onClick(View view) {
        // The only view routed here is the call-service row.
        if (view.getId() == R.id.ll_call_service) {
            bottomPopup();
        }
    }

    private void bottomPopup() {
        // The popup holds a single "呼叫客服" entry, and tapping it starts the phone call.
        PopupBottom popupBottom = new PopupBottom(this);
        popupBottom.setItemText("呼叫客服");
        popupBottom.showPopupWindow();
        popupBottom.setItemClickListener(new PopupBottom.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                callPhone();
                popupBottom.dismiss();
                popupBottom.dismiss();
            }
        });

    }

    private void callPhone() {
        // PermissionManager asks for CALL_PHONE and reports back through one of three callbacks.
        PermissionManager.requestRunPermission(new String[]{Manifest.permission.CALL_PHONE}, new PermissionManager.PermissionListener() {
            @Override
            public void onGranted() {
                // The number comes from the "servicePhone" preference. When it is missing, fixed
                // text takes its place in the tel: URI.
                String phoneNum =  PreferencesUtils.getString(OrderDetailActivity.this, "servicePhone");
                if(null == phoneNum){
                    phoneNum ="会员中心底部";
                }
                Intent touchPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));

                //安卓6.0获取拨打电话权限要特殊处理
                if (ActivityCompat.checkSelfPermission(OrderDetailActivity.this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(touchPhone);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                // A plain denial opens the base activity's dialog that can ask again. A "don't ask
                // again" refusal goes to userRefusePermissionsDialog instead.
                cancelPermissionDialog(deniedPermission, new String[]{Manifest.permission.CALL_PHONE});
            }

            @Override
            public void onNoAsked(List<String> noAskPermission) {
                userRefusePermissionsDialog(noAskPermission);
            }
        }, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog still shown. DownTimeUtil.removeHandler() pairs with the
        // setWaitPay countdown, whose callback writes to this activity's views.
        hideLoadingDialog();
        DownTimeUtil.removeHandler();
    }


    public void showCancelConfirmDialog() {
        // Offers cash on delivery in place of cancelling. vConfirm asks the presenter to switch,
        // and respondSwitchOnDelivery then reloads the order on "true". vCancel continues to the
        // WAITPAY cancel dialog. The dialog is centred, with the background dimmed to 0.3.
        NiceDialog.init().setLayoutId(R.layout.dialog_order_cancel_confirm)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.getView(R.id.vConfirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                showDialog();
                                // 询查该订单是否可以货到付款
                                presenter.requestSwitchOnDelivery(orderNo);
                            }
                        });
                        holder.getView(R.id.vCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                cancelOrderHandle(WAITPAY, orderNo);
                            }
                        });
                    }
                }).setDimAmount(0.3f).setShowBottom(false)
                .show(getSupportFragmentManager());
    }
}
