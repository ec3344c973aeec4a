/*
 * Runs the order payment screen. startAc opens it with an order number and an optional package
 * number. processData reads those extras and asks PayOrderPresenter for either the delayed-package
 * detail or the normal order's pay data. The presenter answers through the view callbacks that
 * fill in the amounts, the balance and which payment channels can be clicked. The commit button
 * sends the checked channel to the presenter, and openAliPay or openWeChatPay record the launched
 * channel so that onResume shows PayConfirmPop. Each outcome callback opens PayResultActivity with
 * payType and payStatus extras and finishes this activity.
 */
package com.bellavan.pinpianyi.view.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.baseutillib.tools.btn.NoDoubleClick;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.checkbox.SmoothCheckBox;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.order.OrderDetail;
import com.bellavan.pinpianyi.bean.order.PackageListBean;
import com.bellavan.pinpianyi.bean.purchase.PayOrder;
import com.bellavan.pinpianyi.presenter.purchase.IPayOrderView;
import com.bellavan.pinpianyi.presenter.purchase.PayOrderPresenter;
import com.bellavan.pinpianyi.tools.EventBusManager;
import com.bellavan.pinpianyi.view.order.OrderDetailActivityV1;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.bellavan.pinpianyi.widget.PayConfirmPop;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.bellavan.pinpianyi.widget.SendTimeDialog;
import com.alromex.burying.utils.PageEventUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付页面
 */

public class PayOrderActivity extends BaseActivity implements IPayOrderView, View.OnClickListener {
    /**
     * Only this status counts as still unpaid: respondOrderDetailSuccess treats an order detail
     * with any other status as already paid and moves to the success page.
     */
    private static final String WAITPAY = "100"; //待支付
    private static final String WAITDELIVER = "240";//待配送
    private static final String WAITTAKEUP = "250";//待取货
    
    /**
     * At first this is the stub from startAc, which holds only orderNo. setPayDataSuccess replaces
     * it with the presenter's full copy, and every result callback forwards it to
     * PayResultActivity.
     */
    private PayOrder payOrder;

    /**
     * Created in processData, where this activity is passed both as the context and as the
     * IPayOrderView that receives results.
     */
    private PayOrderPresenter presenter;
    @BindView(R.id.tv_pur_order_frag_order_number)
    TextView tvPurOrderFragOrderNumber;
    @BindView(R.id.tv_pay_order_order_cash)
    TextView tvPayOrderOrderCash;
    @BindView(R.id.tv_pay_order_red_save)
    TextView tvPayOrderRedSave;
    @BindView(R.id.ll_red_save)
    LinearLayout llRedSave;
    @BindView(R.id.tv_pay_order_freight)
    TextView tvPayOrderFreight;
    @BindView(R.id.ll_freight)
    LinearLayout llFreight;
    @BindView(R.id.tv_order_pay_total_price)
    TextView tvOrderPayTotalPrice;
    @BindView(R.id.tv_order_pay_receiver_deli_text)
    TextView tvOrderPayReceiverDeliText;
    @BindView(R.id.tv_order_pay_balance_price)
    TextView tvOrderPayBalancePrice;
    @BindView(R.id.checkbox_purse)
    SmoothCheckBox checkboxPurse;  //余额支付框
    @BindView(R.id.tv_pay_alipay_text)
    TextView tvPayAlipayText;
    @BindView(R.id.checkbox_pur_order_alipay)
    SmoothCheckBox checkboxPurOrderAlipay;
    //支付宝
    @BindView(R.id.rl_purchase_order_alipay)
    RelativeLayout rlPurchaseOrderAlipay;
    @BindView(R.id.tv_pay_wechat_text)
    TextView tvPayWechatText;
    //微信
    @BindView(R.id.rl_purchase_order_wechat_pay)
    RelativeLayout rlPurchaseOrderWechatPay;
    @BindView(R.id.checkbox_pur_order_wechat_pay)
    SmoothCheckBox checkboxPurOrderWechatPay;
    //银行卡
    @BindView(R.id.tv_pay_bank_text)
    TextView tvPayBankText;
    @BindView(R.id.rl_bank_pay)
    RelativeLayout rlBankPay;
    @BindView(R.id.tv_bt_limit_cash)
    TextView tvBtLimitCash;
    @BindView(R.id.checkbox_bank_pay)
    SmoothCheckBox checkboxBankPay;
    @BindView(R.id.tv_bt_bottom_text)
    TextView tvBtBottomText;
    @BindView(R.id.tv_pur_order_pay_commit)
    TextView tvPurOrderPayCommit;
    //余额预存框布局
    @BindView(R.id.ll_checkboxPurse)
    LinearLayout llCheckboxPurse;
    @BindView(R.id.tv_send_time)
    TextView tv_send_time;
    @BindView(R.id.tv_drive_name)
    TextView tv_drive_name;
    @BindView(R.id.tv_packet_no)
    TextView tv_packet_no;
    @BindView(R.id.ll_dela_order)
    LinearLayout ll_dela_order;


    /**
     * These mirror the checked state of the three channel boxes through the listeners set in
     * setCheckBox. Commit and balanceNoAllPay test checkbox_alipay first, so Alipay wins if more
     * than one flag is true.
     */
    private boolean checkbox_alipay;
    private boolean checkbox_wechat;
    private boolean checkbox_bailing;
    /**
     * processData sends the refresh event only when this extra is absent. startAc never sets it,
     * so it is null on that path.
     */
    private String isSecondPay = null;
    /**
     * A non-empty value switches the screen to the delayed-package flow. It is also forwarded to
     * every result page and decides where the back dialog leads.
     */
    private String packetNo = null;
    private String showSendTime;
    private String orderNo = null;

    /**
     * Set only in processData when packetNo is present. After that, commit skips the normal
     * channel logic and calls payDelayPayOrder.
     */
    boolean isDelayPayOrder = false;
    /**
     * The package amount as received, before PriceUtil.changeF2Y formats it. It is passed
     * unchanged to payDelayPayOrder.
     */
    long mPayableAmount;
    OrderDetail mOrderDetail;
    //是否仍在支付页，进入支付结果页后为false
    private boolean isPaySuccess = true;
    private boolean returnFirst = true;
    //是否选中余额支付
    private boolean isCheckBalance = false;
    /**
     * Set by openAliPay or openWeChatPay when a third-party pay app is launched. onResume reads
     * both to decide whether to show the confirmation popup.
     */
    private boolean isOpenOtherPay = false;
    //0：未调起第三方支付，1：支付宝，2：微信
    private int payChannel = 0;

    /**
     * Wraps orderNo in a fresh PayOrder so processData can read payOrder.orderNo before the server
     * data arrives. For example, startAc(ctx, "A1", null) leaves packetNo null, which selects the
     * normal flow. isSecondPay is also left null, so the refresh event is sent.
     */
    public static void startAc(Context context, String orderNo, String packetNo) {
        Intent intent = new Intent(context, PayOrderActivity.class);
        PayOrder payOrder = new PayOrder();
        payOrder.orderNo = orderNo;
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("payOrder", payOrder);
        intent.putExtra("packetNo", packetNo);
        context.startActivity(intent);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        // setStatusBarTextColor is called only on API level 23 and above.
        if (Build.VERSION.SDK_INT >= 23) {
            setStatusBarTextColor(true);
        }
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setTitleTextColor(R.color.black_text);
        setBaseBackgroundColor(R.color.white);
        setContentView(R.layout.activity_pay_order);
        setShownTitle("订单支付");
        ButterKnife.bind(this);
    }

    @Override
    protected void findId() {
    }

    /**
     * Registers the channel rows, channel boxes and commit button. The balance row and balance box
     * get their listeners later, in setBalanceData, once the balance is known.
     */
    @Override
    protected void addOnListener() {
        tvPurOrderPayCommit.setOnClickListener(this);
        checkboxPurOrderAlipay.setOnClickListener(this);
        checkboxPurOrderWechatPay.setOnClickListener(this);
        checkboxBankPay.setOnClickListener(this);
        rlPurchaseOrderAlipay.setOnClickListener(this);
        rlPurchaseOrderWechatPay.setOnClickListener(this);
        rlBankPay.setOnClickListener(this);
    }

    PayConfirmPop mPayConfirmPop;

    @Override
    protected void processData() {
        // The popup reports whether the user confirmed payment. On true the page moves to the
        // success page for that channel; on false it only closes the popup and the user stays on
        // this page.
        mPayConfirmPop = new PayConfirmPop(this);
        mPayConfirmPop.setOnPopClickListener((payType, isPaySuccess) -> {
            if (isPaySuccess)
                paySuccess(payType);
            else
                queryThisOrderInfo(payType);
        });
        presenter = new PayOrderPresenter(this, this);
        payOrder = (PayOrder) getIntent().getSerializableExtra("payOrder");
        isSecondPay = getIntent().getStringExtra("isSecondPay");
        showSendTime = getIntent().getStringExtra("showSendTime");
        packetNo= getIntent().getStringExtra("packetNo");
        orderNo = getIntent().getStringExtra("orderNo");
        // Delayed-package flow: orderNo is taken from the stub PayOrder, and the package detail is
        // requested instead of the order's pay data.
        if (!TextUtils.isEmpty(packetNo)) {
            isDelayPayOrder = true;
            orderNo = payOrder.orderNo;
            presenter.getDelayPayOrderPackageDetail(orderNo,packetNo);
        }else {
            presenter.getPayDataDetail(payOrder.orderNo);
        }
        // Runs right after the request is issued, so Alipay is the default channel before any
        // server data arrives.
        setCheckBox();
        if (isSecondPay == null) {
            EventBusManager.sendRefreshSpell();
        }
    }

    /**
     * payType 1 opens the Alipay success page. Any other value opens the WeChat page, which
     * matches payChannel values 1 and 2 set in openAliPay and openWeChatPay.
     */
    private void paySuccess(int payType) {
        if (payType == 1) {
            setAliPayOrderSuccess();
        } else {
            setWeChatPayOrderSuccess();
        }
    }

    /**
     * Ignores payType and only dismisses the confirmation popup, leaving the user on this page to
     * try again.
     */
    private void queryThisOrderInfo(int payType) {
        mPayConfirmPop.dismiss();
    }

    /**
     * A null detail or the unpaid status "100" only hides the loading dialog. Any other status is
     * treated as paid for the given channel.
     */
    @Override
    public void respondOrderDetailSuccess(OrderDetail orderDetail, int payType) {
        hideDialog();
        if (orderDetail != null && !WAITPAY.equals(orderDetail.orderStatus)) {
            paySuccess(payType);
        }
    }

    /**
     * A null result keeps the previous payOrder, so the stub's orderNo stays available to the
     * analytics and the back dialog.
     */
    @Override
    public void setPayDataSuccess(PayOrder payOrder) {
        if (payOrder == null) return;
        this.payOrder = payOrder;
        setShowOrderInfo(payOrder);
    }

    /**
     * Fills the screen from orderDetail.delayPayPackage. The order amount and the total both show
     * payableAmount directly, without a presenter calculation. The balance row is hidden because
     * the delayed payment call takes no balance flag.
     */
    @Override
    public void getDelayPayOrderPackageDetailBack(OrderDetail orderDetail) {
        mOrderDetail = orderDetail;
        PackageListBean packge = orderDetail.delayPayPackage;
        tvPurOrderFragOrderNumber.setText(orderNo);
        mPayableAmount = packge.payableAmount;
        tvPayOrderOrderCash.setText(PriceUtil.changeF2Y(packge.payableAmount));
        tvOrderPayTotalPrice.setText(PriceUtil.changeF2Y(packge.payableAmount));
        ll_dela_order.setVisibility(View.VISIBLE);
        tv_packet_no.setText(packge.viewDeliveryNo);
        // Driver name and phone are joined by a single space.
        tv_drive_name.setText(packge.driverName + " " + packge.driverPhone);
        tv_send_time.setText(packge.completeTime);
        llCheckboxPurse.setVisibility(View.GONE);
    }

    /**
     * Shows paymentAmount as the order cash. The total is computed by presenter.goodsPriceTotal
     * with the current balance flag and comes back through setGoodsTotalPrice.
     */
    @Override
    public void setShowOrderInfo(PayOrder payOrder) {
        if (payOrder != null) {
            tvPurOrderFragOrderNumber.setText(payOrder.orderNo);
            tvPayOrderOrderCash.setText(PriceUtil.changeF2Y(payOrder.paymentAmount));
            presenter.goodsPriceTotal(isCheckBalance, payOrder);
            // The bank row appears only when bailingPay equals 30, with its available amount
            // formatted. The bottom hint is made visible only when bailingPayText is non-empty.
            if (payOrder.bailingPay == 30) {
                rlBankPay.setVisibility(View.VISIBLE);
                tvBtLimitCash.setText("可用额度" + PriceUtil.changeF2Y(payOrder.bailingPayAvailableAmount) + "元");
                if (!TextUtils.isEmpty(payOrder.bailingPayText)) {
                    tvBtBottomText.setVisibility(View.VISIBLE);
                    tvBtBottomText.setText(payOrder.bailingPayText);
                }
            } else {
                rlBankPay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The red-packet and freight rows are shown only for a non-zero amount. For example, a
     * freightAmount of 0 hides llFreight entirely.
     */
    private void linePayView() {
        if (payOrder.redPacketDeductedAmount != 0) {
            llRedSave.setVisibility(View.VISIBLE);
            tvPayOrderRedSave.setVisibility(View.VISIBLE);
            tvPayOrderRedSave.setText(PriceUtil.changeF2Y(payOrder.redPacketDeductedAmount));
        } else {
            llRedSave.setVisibility(View.GONE);
            tvPayOrderRedSave.setVisibility(View.GONE);
        }
        if (payOrder.freightAmount != 0) {
            llFreight.setVisibility(View.VISIBLE);
            tvPayOrderFreight.setText(PriceUtil.changeF2Y(payOrder.freightAmount));
        } else {
            llFreight.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the starting state to Alipay checked and the others unchecked. checkbox_wechat and
     * checkbox_bailing keep their default false, so the flags already agree with the boxes.
     */
    private void setCheckBox() {
        checkboxPurOrderAlipay.setChecked(true);
        checkbox_alipay = true;
        checkboxPurOrderWechatPay.setChecked(false);
        checkboxBankPay.setChecked(false);
        //支付宝
        checkboxPurOrderAlipay.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                checkbox_alipay = isChecked;
            }
        });
        //微信
        checkboxPurOrderWechatPay.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                checkbox_wechat = isChecked;
            }
        });
        //银行卡
        checkboxBankPay.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                checkbox_bailing = isChecked;
            }
        });
        //余额支付选择框
        checkboxPurse.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                isCheckBalance = isChecked;
                if (isChecked) {
                    tvOrderPayBalancePrice.setVisibility(View.VISIBLE);
                } else {
                    tvOrderPayBalancePrice.setVisibility(View.GONE);
                }
                presenter.goodsPriceTotal(isCheckBalance, payOrder);
            }
        });
    }

    /**
     * A channel click goes through cbAliPay, cbWXPay or cbBankPay. Those uncheck the other boxes,
     * and the change listeners then update the matching flags.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //微信
            case R.id.checkbox_pur_order_wechat_pay:
                cbWXPay(true);
                break;
            case R.id.ll_checkboxPurse:
            case R.id.checkbox_purse:
                // isCheckBalance holds the state before this click, so the branch flips it. The
                // row is highlighted only while the balance is selected.
                if (isCheckBalance) {
                    checkboxPurse.setChecked(false);
                    llCheckboxPurse.setBackgroundColor(0);
                } else {
                    checkboxPurse.setChecked(true, true);
                    llCheckboxPurse.setBackgroundResource(R.drawable.shape_circle_white5);
                }
                buryClick();
                break;
            case R.id.tv_pur_order_pay_commit:
                // NoDoubleClick filters rapid repeat taps so a single payment request goes out.
                // The delayed flow passes only whether Alipay is checked and returns before the
                // pay-click event is recorded.
                if (NoDoubleClick.noDoubleClick()) {
                    if (isDelayPayOrder) {
                        presenter.payDelayPayOrder(checkbox_alipay,packetNo,mPayableAmount);
                        return;
                    }
                    // With neither the Alipay nor the WeChat flag set, as after choosing the bank
                    // row, no payment call is made here, but the pay-click event is still
                    // recorded.
                    if (checkbox_alipay) {
                        presenter.aliPayOrder(isCheckBalance, payOrder);
                    } else if (checkbox_wechat) {
                        presenter.weChatPayOrder(isCheckBalance, payOrder);
                    }
                    buryPayClick();
                }
                break;
            //支付宝
            case R.id.checkbox_pur_order_alipay:
                cbAliPay(true);
                break;
            //银行卡
            case R.id.checkbox_bank_pay:
                cbBankPay(true);
                break;
            // Row clicks select the channel like the box clicks do, and also record a channel
            // event. The bank row records no event.
            case R.id.rl_purchase_order_alipay:
                cbAliPay(true);
                buryClick("alipay");
                break;
            case R.id.rl_purchase_order_wechat_pay:
                cbWXPay(true);
                buryClick("wechat");
                break;
            case R.id.rl_bank_pay:
                cbBankPay(true);
                break;
        }
    }

    /**
     * Records that Alipay was launched, so returning to this activity triggers the confirmation
     * popup in onResume.
     */
    @Override
    public void openAliPay() {
        isOpenOtherPay = true;
        payChannel = 1;
    }

    @Override
    public void openWeChatPay() {
        isOpenOtherPay = true;
        payChannel = 2;

    }

    /**
     * When the user returns from the launched pay app, the popup is shown anchored to the commit
     * button. It is given payChannel, which comes back as payType in the popup listener.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isOpenOtherPay && payChannel != 0) {
            mPayConfirmPop.setPayType(payChannel);
            mPayConfirmPop.show(tvPurOrderPayCommit);
        }
    }

    private void buryClick() {
        // mBuryPointId is built but not passed to PageEventUtils.
        String mBuryPointId = System.currentTimeMillis() + "-21005-button:useWalletBalance";
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo",payOrder.orderNo);
        // The box is read after onClick has already changed it, so 1 means balance payment was
        // just turned on.
        map.put("balance",checkboxPurse.isChecked() ? 1 : 0);
        PageEventUtils.clickJumpPageEvent(null, 21005, 31003, map);
    }

    private void buryClick(String channel) {
        HashMap<String, Object> map = new HashMap<>();
        // Falls back to payOrder.orderNo when the orderNo extra was empty.
        map.put("orderNo",TextUtils.isEmpty(orderNo) ? payOrder.orderNo:orderNo);
        map.put("channel",channel);
        PageEventUtils.clickEvent(null, 21006, 31003, map);

    }

    private void buryPayClick() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo",payOrder.orderNo);
        PageEventUtils.clickJumpPageEvent(null, 21007, 31003, map);

    }

    /**
     * After the user continues in the send-time dialog, dispatches to Alipay or WeChat the same
     * way commit does. The chosen pos is not used.
     */
    private void timeDialog(String showSendTime) {
        SendTimeDialog builder = new SendTimeDialog(this).builder(showSendTime);
        builder.setPosBtn(new SendTimeDialog.onclickContinue() {
            @Override
            public void onContinue(int pos) {
                if (NoDoubleClick.noDoubleClick()) {
                    if (checkbox_alipay) {
                        presenter.aliPayOrder(isCheckBalance, payOrder);
                    } else if (checkbox_wechat) {
                        presenter.weChatPayOrder(isCheckBalance, payOrder);
                    }
                }
            }
        });
        builder.show();

    }

    /**
     * checkFrontier is passed as the second setChecked argument, for the Alipay box only. Alipay's
     * row is highlighted and WeChat's is cleared; the bank row's background is not changed.
     */
    private void cbAliPay(boolean checkFrontier) {
        checkboxPurOrderAlipay.setChecked(true, checkFrontier);
        checkboxPurOrderWechatPay.setChecked(false);
        checkboxBankPay.setChecked(false);
        rlPurchaseOrderAlipay.setBackgroundResource(R.drawable.shape_circle_white5);
        rlPurchaseOrderWechatPay.setBackgroundColor(0);
    }

    private void cbWXPay(boolean checkFrontier) {
        checkboxPurOrderAlipay.setChecked(false);
        checkboxPurOrderWechatPay.setChecked(true, checkFrontier);
        checkboxBankPay.setChecked(false);
        rlPurchaseOrderAlipay.setBackgroundColor(0);
        rlPurchaseOrderWechatPay.setBackgroundResource(R.drawable.shape_circle_white5);
    }

    /**
     * Changes only the three boxes; neither row highlight is touched.
     */
    private void cbBankPay(boolean checkFrontier) {
        checkboxPurOrderAlipay.setChecked(false);
        checkboxPurOrderWechatPay.setChecked(false);
        checkboxBankPay.setChecked(true, checkFrontier);
    }

    /**
     * Each outcome callback opens PayResultActivity with CLEAR_TOP and then finishes this page, so
     * Back cannot return to it. Only payType and payStatus differ between them.
     */
    @Override
    public void setAliPayOrderSuccess() {
        isPaySuccess = false;
        Intent intent = new Intent(PayOrderActivity.this, PayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("payType", "aliPay");
        intent.putExtra("payOrder", payOrder);
        intent.putExtra("packetNo", packetNo);
        intent.putExtra("payStatus", "paySuccess");
        startActivity(intent);
        finish();
    }

    @Override
    public void setWeChatPayOrderSuccess() {
        isPaySuccess = false;
        Intent intent = new Intent(PayOrderActivity.this, PayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("payType", "weChat");
        intent.putExtra("payOrder", payOrder);
        intent.putExtra("packetNo",packetNo);
        intent.putExtra("payStatus", "paySuccess");
        startActivity(intent);
        finish();
    }

    @Override
    public void setBankPaySuccess() {
        isPaySuccess = false;
        Intent intent = new Intent(PayOrderActivity.this, PayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("payType", "bank");
        intent.putExtra("payOrder", payOrder);
        intent.putExtra("packetNo",packetNo);
        intent.putExtra("payStatus", "paySuccess");
        startActivity(intent);
        finish();
    }

    /**
     * Reports payType "bailing", which differs from the "bank" value used by setBankPaySuccess and
     * setPayException.
     */
    @Override
    public void setBailingFail() {
        isPaySuccess = false;
        Intent intent = new Intent(PayOrderActivity.this, PayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("payOrder", payOrder);
        intent.putExtra("packetNo", packetNo);
        intent.putExtra("payStatus", "fail");
        intent.putExtra("payType", "bailing");
        startActivity(intent);
        finish();
    }

    @Override
    public void setAliPayFail() {
        isPaySuccess = false;
        Intent intent = new Intent(PayOrderActivity.this, PayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("payOrder", payOrder);
        intent.putExtra("packetNo", packetNo);
        intent.putExtra("payStatus", "fail");
        intent.putExtra("payType", "aliPay");
        startActivity(intent);
        finish();
    }

    @Override
    public void setWeChatPayFail() {
        isPaySuccess = false;
        Intent intent = new Intent(PayOrderActivity.this, PayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("payType", "weChat");
        intent.putExtra("payStatus", "fail");
        intent.putExtra("packetNo", packetNo);
        intent.putExtra("payOrder", payOrder);
        startActivity(intent);
        finish();
    }

    @Override
    public void setPayException(String payType) {
        isPaySuccess = false;
        Intent intent = new Intent(PayOrderActivity.this, PayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //非支付宝、微信的异常按银行卡处理
        if (payType.equals("aliPay")) {
            intent.putExtra("payType", "aliPay");
        } else if (payType.equals("weChatPay")) {
            intent.putExtra("payType", "weChat");

        } else {
            intent.putExtra("payType", "bank");
        }
        intent.putExtra("payStatus", "exception");
        intent.putExtra("packetNo", packetNo);
        intent.putExtra("payOrder", payOrder);
        startActivity(intent);
        finish();
    }

    /**
     * Receives a string the presenter has already formatted and shows it unchanged.
     */
    @Override
    public void setGoodsTotalPrice(String total) {
        tvOrderPayTotalPrice.setText(total);
    }

    @Override
    public void setBalanceData(String balance) {
        // The comparison is literal text, so "0" and "0.0" count as empty but "0.00" takes the
        // other branch. An empty balance removes the click listeners, so the balance box cannot be
        // toggled; the label text is the same in both branches.
        if (balance.equals("0") || balance.equals("0.0")) {
            checkboxPurse.setVisibility(View.VISIBLE);
            llCheckboxPurse.setOnClickListener(null);
            checkboxPurse.setOnClickListener(null);
            tvOrderPayReceiverDeliText.setText("余额支付 (剩余¥" + balance + ")");
        } else {
            checkboxPurse.setVisibility(View.VISIBLE);
            llCheckboxPurse.setOnClickListener(this);
            checkboxPurse.setOnClickListener(this);
            tvOrderPayReceiverDeliText.setText("余额支付 (剩余¥" + balance + ")");
        }
    }

    /**
     * true disables every channel, so the balance alone pays; false restores them.
     */
    @Override
    public void setIsForbidClickPayItem(boolean isFullPay) {
        if (isFullPay) {
            balanceAllPay();
        } else {
            balanceNoAllPay();
        }
    }

    /**
     * Greys the channel labels, removes their click listeners and hides their boxes. The channel
     * flags are left unchanged, so commit still sends to the last checked channel along with the
     * balance flag.
     */
    private void balanceAllPay() {
        rlPurchaseOrderAlipay.setBackgroundColor(0);
        rlPurchaseOrderWechatPay.setBackgroundColor(0);
        tvPayAlipayText.setTextColor(getResources().getColor(R.color.black_text_d));
        tvPayWechatText.setTextColor(getResources().getColor(R.color.black_text_d));
        tvPayBankText.setTextColor(getResources().getColor(R.color.black_text_d));
        rlPurchaseOrderAlipay.setOnClickListener(null);
        rlPurchaseOrderWechatPay.setOnClickListener(null);
        rlBankPay.setOnClickListener(null);
        checkboxPurOrderAlipay.setOnClickListener(null);
        checkboxPurOrderWechatPay.setOnClickListener(null);
        checkboxBankPay.setOnClickListener(null);
        checkboxPurOrderAlipay.setVisibility(View.GONE);
        checkboxPurOrderWechatPay.setVisibility(View.GONE);
        checkboxBankPay.setVisibility(View.GONE);
    }

    /**
     * Re-enables the channels and restores the earlier choice with checkFrontier false, checking
     * in order Alipay, then WeChat, and otherwise the bank.
     */
    private void balanceNoAllPay() {
        checkboxPurOrderAlipay.setVisibility(View.VISIBLE);
        checkboxPurOrderWechatPay.setVisibility(View.VISIBLE);
        checkboxBankPay.setVisibility(View.VISIBLE);
        tvPayAlipayText.setTextColor(getResources().getColor(R.color.black_text));
        tvPayWechatText.setTextColor(getResources().getColor(R.color.black_text));
        tvPayBankText.setTextColor(getResources().getColor(R.color.black_text));
        rlPurchaseOrderAlipay.setOnClickListener(this);
        rlPurchaseOrderWechatPay.setOnClickListener(this);
        rlBankPay.setOnClickListener(this);
        checkboxPurOrderAlipay.setOnClickListener(this);
        checkboxPurOrderWechatPay.setOnClickListener(this);
        checkboxBankPay.setOnClickListener(this);
        if (checkbox_alipay) {
            cbAliPay(false);
        } else if (checkbox_wechat) {
            cbWXPay(false);
        } else {
            cbBankPay(false);
        }

    }

    @Override
    public void setBalanceSurplusShow(String surplus) {
        // Shows the remaining balance after the purchase_pay_balance_show prefix.
        tvOrderPayBalancePrice.setText(getResources().getString(R.string.purchase_pay_balance_show) + surplus);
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
    public void error(String errorMessage) {
        // The loading dialog is hidden before the toast, so a failed request does not leave the
        // spinner showing.
        hideDialog();
        ToastUtils.showShortToast(errorMessage);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onBackPressed() {
        // Both hardware Back and the title back icon go through the give-up confirmation instead
        // of closing directly.
        quitPageDialog();
    }

    @Override
    public void onBackIconClick() {
        quitPageDialog();
    }

    /**
     * Choosing to give up closes the page. For a normal order it first opens that order's detail
     * screen; for the delayed-package flow it just finishes. Continuing keeps the user here.
     */
    private void quitPageDialog() {
        HideMsgInfoPop pop = new HideMsgInfoPop(this);
        pop.setTitle("");
        pop.setContent("是否放弃本次支付?");
        pop.setDisagreeStyle("放弃", 0);
        pop.setAgreeStyle("继续支付", 0);
        pop.setOnPopClickListener(new HideMsgInfoPop.OnPopClickListener() {
            @Override
            public void onDisagree() {
                if (TextUtils.isEmpty(packetNo)) {
                    Intent intent = new Intent(PayOrderActivity.this, OrderDetailActivityV1.class);
                    intent.putExtra("orderNo", payOrder.orderNo);
                    startActivity(intent);
                }
                finish();
            }

            @Override
            public void onAgree() {

            }
        });
        pop.show(tvBtBottomText);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides a loading dialog that may still be showing from a pending request when the
        // activity is destroyed.
        hideLoadingDialog();
    }
}
