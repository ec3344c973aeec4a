/*
 * Shows the outcome of a payment and sends the user on to an order list, the payment screen or the
 * home screen. processData reads the intent extras and picks a panel. For a reported success it
 * polls through PayResultPresenter every three seconds while mHandler animates a status line, and
 * the two callbacks either reveal the success panel or schedule the next poll. Buttons and the
 * title-bar image navigate away, and the overridden finish adds one more redirect to an order list
 * unless a handler cleared isSecondPay first. onDestroy stops the animation and posts an
 * order-list update message.
 */
package com.bellavan.pinpianyi.view.purchase;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.order.OrderDetail;
import com.bellavan.pinpianyi.bean.purchase.PayOrder;
import com.bellavan.pinpianyi.presenter.order.IPayResultView;
import com.bellavan.pinpianyi.presenter.order.PayResultPresenter;
import com.bellavan.pinpianyi.tools.NotificationUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.bellavan.pinpianyi.view.order.MyOrderActivity;
import com.alromex.burying.utils.PageEventUtils;

public class PayResultActivity extends BaseActivity implements View.OnClickListener, IPayResultView {
    @BindView(R.id.btn_purchase_pay_look_order)
    Button btnPurchasePayLookOrder;
    @BindView(R.id.btn_purchase_pay_return_main)
    Button btnPurchasePayReturnMain;
    @BindView(R.id.ll_frag_pay_success)
    LinearLayout llFragPaySuccess;
    @BindView(R.id.btn_purchase_pay_again_pay)
    Button btnPurchasePayAgainPay;
    @BindView(R.id.ll_frag_pay_fail)
    LinearLayout llFragPayFail;
    @BindView(R.id.iv_pay_result_fail)
    ImageView ivPayResultFail;
    @BindView(R.id.tv_pay_result_title)
    TextView tvPayResultTitle;
    @BindView(R.id.tv_pay_result_text)
    TextView tvPayResultText;
    @BindView(R.id.tv_query_status)
    TextView tv_query_status;
    @BindView(R.id.tv_success_title)
    TextView tv_success_title;
    @BindView(R.id.tv_order_commit_info)
    TextView tv_order_commit_info;
    @BindView(R.id.vNotificationContent)
    LinearLayout vNotificationContent;
    /**
     * Outcome passed by the caller. "paySuccess" and "exception" have their own handling, any
     * other non-null value is treated as failure, and null leaves every result panel as the layout
     * defines it.
     */
    private String payStatus = null;
    private String packetNo = null;// 优惠编号
    /**
     * Page codes passed as the "pageStatus" extra to MyOrderActivity; WAITPAY is also compared
     * with OrderDetail.orderStatus to tell whether an order is still unpaid.
     */
    private static final String WAITPAY = "100";
    private static final String FINISH = "290";//已完成
    private static final String CLOSE = "295";
    private static final String WAITTAKEUP = "250";
    private static final String WAITDELIVER = "240";
    private PayOrder payOrder;
    private PayResultPresenter presenter;
    private boolean cashOnDelivery = false;
    /**
     * Stays true unless a navigation path clears it; while it is true, finish launches an order
     * list after closing.
     */
    private boolean isSecondPay = true;
    private int eventType;//埋点页面编码，为0时使用默认值
    /**
     * Set in processData and cleared by finish, so the redirect in finish fires at most once and
     * never before the extras have been read.
     */
    private boolean isFirst = false;

    @Override
    protected void findId() {

    }

    @Override
    protected void addOnListener() {
        // iv_right comes from the base activity's title bar; it is resized to 18 dp square and
        // routed to onClick below.
        RelativeLayout.LayoutParams ivRightParams = (RelativeLayout.LayoutParams) iv_right.getLayoutParams();
        ivRightParams.width = DensityUtil.dp2px(this, 18);
        ivRightParams.height = DensityUtil.dp2px(this, 18);
        iv_right.setLayoutParams(ivRightParams);
        iv_right.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing message 1 stops the one-second dot animation, which otherwise reposts itself
        // indefinitely; observers of the "update_order_list" key are then notified.
        mHandler.removeMessages(1);
        LiveDataBus.get().with("update_order_list").postValue("update_order_list");
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        // The status-bar text colour is switched only on API 23 and above.
        if (Build.VERSION.SDK_INT >= 23) {
            setStatusBarTextColor(true);
        }
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setBackIconVisibility(false);
        setRightImage(R.drawable.car_del);
        setTitleTextColor(R.color.black_text);
        setBaseBackgroundColor(R.color.white);
        setContentView(R.layout.activity_pay_result);
        setShownTitle("支付");
        // Binding must come after setContentView because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // This is checked on every resume, so the prompt banner disappears once the user has
        // enabled notifications in system settings and returned.
        boolean notifyEnabled = NotificationUtils.isNotifyEnabled(PayResultActivity.this);

        if (notifyEnabled) {
            vNotificationContent.setVisibility(View.GONE);
        } else {
            vNotificationContent.setVisibility(View.VISIBLE);
            vNotificationContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NotificationUtils.startNotificationSetting(PayResultActivity.this);
                    // 点击埋点 立即开启通知
                    int activityCode;
                    // An eventType of 0 means the caller passed none, so the default page code is
                    // used.
                    if (eventType == 0) {
                        activityCode = 29004;
                    } else {
                        activityCode = eventType;
                    }
                    PageEventUtils.clickJumpPageEvent(null, activityCode, 31003, null);
                }
            });
        }
    }

    @Override
    protected void processData() {
        isFirst = true;
        payStatus = getIntent().getStringExtra("payStatus");
        packetNo = getIntent().getStringExtra("packetNo");
        payOrder = (PayOrder) getIntent().getSerializableExtra("payOrder");
        cashOnDelivery = getIntent().getBooleanExtra("cashOnDelivery", false);
        eventType = getIntent().getIntExtra("eventType", 0);
        presenter = new PayResultPresenter(this);
        // Cash on delivery reuses the success panel but words it as an order submission.
        if (cashOnDelivery) {
            tv_success_title.setText("订单提交成功");
            tv_order_commit_info.setText("您的订单已提交成功");
        }

        if (payStatus != null) {
            // A success from the payment side still has to be confirmed: show the status line,
            // start the dot animation and schedule the first poll.
            if (payStatus.equals("paySuccess")) {
                tv_query_status.setVisibility(View.VISIBLE);
                mHandler.sendEmptyMessage(1);
                querySerData();
            } else if (payStatus.equals("exception")) {
                llFragPayFail.setVisibility(View.VISIBLE);
                ivPayResultFail.setVisibility(View.GONE);
                tvPayResultTitle.setText(getResources().getString(R.string.purchase_pay_result_notice));
                tvPayResultText.setText(getResources().getString(R.string.purchase_pay_result_text));
                btnPurchasePayAgainPay.setText(getResources().getString(R.string.purchase_pay_look_order));
            } else {
                llFragPayFail.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Each message advances point, shows one to three trailing dots, then reposts itself a second
     * later, so the line keeps cycling until removeMessages(1). Example: the first tick takes
     * point from 0 to 1, giving two dots; 2 gives three; 3 gives one.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            point++;
            if (point % 3 == 0) {
                tv_query_status.setText("正在查询订单状态.");
            } else if (point % 3 == 1) {
                tv_query_status.setText("正在查询订单状态..");
            } else if (point % 3 == 2) {
                tv_query_status.setText("正在查询订单状态...");
            }
            mHandler.sendEmptyMessageDelayed(1, 1000);
        }
    };

    int point = 0;
    /**
     * Number of polls left on the coupon path; only delayPaySuccessBack decrements it.
     */
    int queryCount = 10;

    @Override
    public void delayPaySuccessBack(boolean isSuccess) {
        // The counter drops on every response. Starting from 10, the tenth unsuccessful answer
        // shows the failure panel instead of polling again.
        queryCount--;
        if (isSuccess) {
            tv_query_status.setVisibility(View.GONE);
            mHandler.removeMessages(1);
            llFragPaySuccess.setVisibility(View.VISIBLE);
        } else {
            if (queryCount > 0) {
                querySerData();
            } else {
                tv_query_status.setVisibility(View.GONE);
                mHandler.removeMessages(1);
                llFragPaySuccess.setVisibility(View.GONE);
                llFragPayFail.setVisibility(View.VISIBLE);
            }

        }
    }

    private void querySerData() {
        // Each poll runs three seconds later on a new Handler. These runnables are separate from
        // mHandler, so removeMessages(1) does not cancel them.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Without a packet number the status is fetched by order number, so payOrder must
                // be non-null on that path; with a packet number the coupon check is used instead.
                if (TextUtils.isEmpty(packetNo)) {//没有优惠券
                    presenter.getPayStatus(payOrder.orderNo);
                } else {//有优惠券
                    presenter.delayPaySuccess(packetNo);
                }
            }
        }, 3000);
    }

    @Override
    public void respondOrderDetailSuccess(OrderDetail d) {
        // Any status other than WAITPAY counts as paid. This path has no counter: it keeps polling
        // every three seconds until the status changes or the activity is destroyed.
        if (d != null && !WAITPAY.equals(d.orderStatus)) {
            tv_query_status.setVisibility(View.GONE);
            mHandler.removeMessages(1);
            llFragPaySuccess.setVisibility(View.VISIBLE);
        } else {
            if (!isDestroy()) {
                querySerData();
            }
        }
    }

    @OnClick({R.id.btn_purchase_pay_after, R.id.btn_purchase_pay_again_pay, R.id.btn_purchase_pay_look_order, R.id.btn_purchase_pay_return_main})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_purchase_pay_after:
                // isSecondPay is left set here, so finish also launches its own order list.
                intent = new Intent(PayResultActivity.this, MyOrderActivity.class);//跳转到待支付订单
                intent.putExtra("pageStatus", WAITPAY);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_purchase_pay_again_pay:
                // Only the "fail" status or a coupon leads back to PayOrderActivity. "exception"
                // goes to the WAITDELIVER list, and any other status just closes. isSecondPay is
                // cleared only in the first case, so the other two also trigger the redirect in
                // finish.
                if (payStatus.equals("fail") || !TextUtils.isEmpty(packetNo)) {//支付失败或有优惠券时跳至支付页面
                    isSecondPay = false;
                    intent = new Intent(PayResultActivity.this, PayOrderActivity.class);
                    intent.putExtra("payOrder", payOrder);
                    intent.putExtra("payResult", "payResult");
                    intent.putExtra("packetNo", packetNo);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("isSecondPay", "isSecondPay");
                    startActivity(intent);
                } else if (payStatus.equals("exception")) {//跳转到待发货订单
                    intent = new Intent(PayResultActivity.this, MyOrderActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("pageStatus", WAITDELIVER);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.btn_purchase_pay_return_main:
                isSecondPay = false;
                intent = new Intent(PayResultActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_purchase_pay_look_order:
                isSecondPay = false;
                intent = new Intent(PayResultActivity.this, MyOrderActivity.class);//跳转到已完成或者待发货订单
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Order status "40" selects the FINISH list and anything else selects WAITDELIVER;
                // orderStatus must be non-null whenever payOrder is.
                if (payOrder != null && payOrder.orderStatus.equals("40")) {
                    intent.putExtra("pageStatus", FINISH);
                } else {
                    intent.putExtra("pageStatus", WAITDELIVER);
                }

                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through finish so that the same redirect applies as for the buttons.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The redirect list is chosen from payStatus and the order status. Example: payStatus
        // "fail" with orderStatus "40" opens the WAITTAKEUP list; with any other orderStatus it
        // opens WAITPAY.
        if (isSecondPay && isFirst) {
            isFirst = false;
            Intent intent = new Intent(PayResultActivity.this, MyOrderActivity.class);//跳转到对应状态的订单列表
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            if (payStatus.equals("paySuccess")) {
                if (payOrder != null && payOrder.orderStatus.equals("40")) {
                    intent.putExtra("pageStatus", FINISH);
                } else {
                    intent.putExtra("pageStatus", WAITDELIVER);
                }
            } else if (payStatus.equals("exception")) {
                intent.putExtra("pageStatus", WAITDELIVER);
            } else {
                if (payOrder != null && payOrder.orderStatus.equals("40")) {
                    intent.putExtra("pageStatus", WAITTAKEUP);
                } else {
                    intent.putExtra("pageStatus", WAITPAY);
                }
            }
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // On failure the title-bar image leads home with the redirect disabled. Otherwise it opens
        // the WAITDELIVER list and leaves isSecondPay set, so finish starts the list it chooses as
        // well.
        if (payStatus.equals("fail")) {//如果支付失败点击引导回主页
            isSecondPay = false;
            startActivity(new Intent(PayResultActivity.this, MainActivity.class));
        } else {//否则点击引导去待发货订单
            Intent intent = new Intent(PayResultActivity.this, MyOrderActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("pageStatus", WAITDELIVER);
            startActivity(intent);
        }
        finish();
    }
}
