/*
 * Loads the payment summary for one pre-sell order and lets the user pay it by WeChat or Alipay.
 * processData asks PrePayOrderPresenter for the summary, and summaryInfoOk stores it in mSummary;
 * the pay button does nothing until mSummary is set. A pay click hands the checked channel and
 * that channel's data from the summary to the presenter, which calls back showPayFirmPop. The
 * popup's click then asks the server for the real state, which ends in paySuccess or payFail. The
 * views must be found in findId before addOnListener attaches listeners to them.
 */
package com.bellavan.pinpianyi.view.home.presell;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.eventbus.RefreshPreOrder;
import com.bellavan.pinpianyi.bean.pre_sell.CreateOrderBack;
import com.bellavan.pinpianyi.bean.pre_sell.PrePayResultBean;
import com.bellavan.pinpianyi.presenter.home.pre_sell.IPrePayOrderView;
import com.bellavan.pinpianyi.presenter.home.pre_sell.PrePayOrderPresenter;
import com.bellavan.pinpianyi.widget.PayConfirmPop;
import com.bellavan.pinpianyi.widget.PriceUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 预售订单支付: loads the order's payment summary (extra "orderNo"), pays it by WeChat or Alipay
 * over the trade channels the summary names, then asks the server for the real payment state
 * once the user confirms in the pay-confirm popup.
 */
public class PrePayOrderActivity extends BaseActivity implements IPrePayOrderView {
    TextView tv_order_no;
    TextView tv_pay_amount;
    CheckBox cb_wechat;
    CheckBox cb_alipay;
    TextView tv_pay;

    String orderNo;
    /**
     * Null until summaryInfoOk delivers a non-null summary; while null, onPayClick returns without
     * paying.
     */
    CreateOrderBack mSummary;
    PrePayOrderPresenter mPresenter;
    PayConfirmPop mPayConfirmPop;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_pre_pay_order);
        setShownTitle("订单支付");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void findId() {
        tv_order_no = findViewById(R.id.tv_order_no);
        tv_pay_amount = findViewById(R.id.tv_pay_amount);
        cb_wechat = findViewById(R.id.cb_wechat);
        cb_alipay = findViewById(R.id.cb_alipay);
        tv_pay = findViewById(R.id.tv_pay);
    }

    @Override
    protected void addOnListener() {
        // The two boxes act as a radio pair: a click always ends with the clicked box checked and
        // the other cleared, even when the clicked box was already checked.
        cb_wechat.setOnClickListener(v -> selectPayType(false));
        cb_alipay.setOnClickListener(v -> selectPayType(true));
        tv_pay.setOnClickListener(this::onPayClick);
        mPayConfirmPop = new PayConfirmPop(this);
        // Both lambda arguments are ignored, so every popup click re-queries the server by
        // orderNo. mPresenter is read only at click time, by which point processData has created
        // it.
        mPayConfirmPop.setOnPopClickListener((position, payResult) -> mPresenter.paymentResult(orderNo));
    }

    /**
     * Keeps exactly one channel checked; true checks Alipay and clears WeChat, false does the
     * opposite.
     */
    private void selectPayType(boolean isAliPay) {
        cb_alipay.setChecked(isAliPay);
        cb_wechat.setChecked(!isAliPay);
    }

    @Override
    protected void processData() {
        orderNo = getIntent().getStringExtra("orderNo");
        tv_order_no.setText("订单编号：" + orderNo);
        // WeChat is the default channel until the user picks Alipay.
        selectPayType(false);
        mPresenter = new PrePayOrderPresenter(this, this);
        mPresenter.summaryInfo(orderNo);
    }

    private void onPayClick(View view) {
        if (mSummary == null) {
            return;
        }
        // The checked state decides both the popup's type code (1 Alipay, 0 WeChat) and which
        // summary field is sent, so the popup and the payment always agree.
        boolean isAliPay = cb_alipay.isChecked();
        mPayConfirmPop.setPayType(isAliPay ? 1 : 0);
        // With Alipay checked this sends mSummary.aliPay, and with WeChat checked it sends
        // mSummary.weChat, along with orderNo.
        mPresenter.payPreOrder(isAliPay, isAliPay ? mSummary.aliPay : mSummary.weChat, orderNo);
    }

    @Override
    public void summaryInfoOk(CreateOrderBack createOrderBack) {
        // Stored even when null, so a null summary keeps the pay button inert.
        mSummary = createOrderBack;
        if (createOrderBack != null) {
            // The amount is shown as "¥" plus the value that PriceUtil.changeF2Y returns for
            // paymentAmount.
            tv_pay_amount.setText("¥" + PriceUtil.changeF2Y(createOrderBack.paymentAmount));
        }
    }

    @Override
    public void showPayFirmPop() {
        mPayConfirmPop.show(tv_pay);
    }

    @Override
    public void paymentResultOk(PrePayResultBean prePayResultBean) {
    }

    @Override
    public void paySuccess() {
        // The popup is dismissed first, then RefreshPreOrder is posted so that screens listening
        // on EventBus reload their pre-sell orders before this one closes.
        mPayConfirmPop.dismiss();
        ToastUtils.showShortToast("支付成功");
        EventBus.getDefault().post(new RefreshPreOrder());
        finish();
    }

    @Override
    public void payFail() {
        // The popup stays open, so the user can confirm again and trigger another server query.
        ToastUtils.showShortToast("支付未完成");
    }
}
