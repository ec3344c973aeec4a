/*
 * Binds the bottom summary section of an order detail screen from the one OrderDetail held in
 * mOrderDetail. setOrderBottomData swaps that detail in and calls notifyDataSetChanged, which
 * makes onBindViewHolder re-read every field. Each bind sets the remark, the invoice-paper need,
 * the order number with its copy button, the creation and payment times, the payment method, the
 * goods amount, freight, discounts, the wallet balance, and the payable and actually paid amounts.
 * Each optional row is a LinearLayout set to GONE when its value is empty or zero, so the layout
 * collapses instead of showing blanks.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.adapter.BaseDelegateAdapter;
import com.bellavan.baseutillib.tools.common.TimeUtil;
import com.bellavan.baseutillib.tools.string.DoubleUtil;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.order.OrderDetail;
import com.bellavan.pinpianyi.bean.order.PackageListBean;
import com.bellavan.pinpianyi.widget.PriceUtil;

/**
 * 新订单详情底部
 */
public class OrderBottomItem2Adapter extends BaseDelegateAdapter {
    /**
     * Currency prefix put in front of every amount string built in onBindViewHolder.
     */
    private String rmbSign = "¥";

    /**
     * Starts as an empty OrderDetail, so a bind that runs before setOrderBottomData reads default
     * field values instead of a null reference.
     */
    private OrderDetail mOrderDetail = new OrderDetail();

    public OrderBottomItem2Adapter(Context context, LayoutHelper vHelper, int viewType, int layoutId, int count) {
        super(context, vHelper, viewType, layoutId, count);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TextView orderNum = holder.getView(R.id.tv_order_num);
        TextView tvCopy = holder.getView(R.id.tv_copy);
        TextView orderTime = holder.getView(R.id.tv_order_time);
        TextView payType = holder.getView(R.id.tv_pay_type);
        TextView payChannel = holder.getView(R.id.tv_pay_channel);
        LinearLayout llPayChannel = holder.getView(R.id.ll_pay_channel);

        TextView tvPayTime = holder.getView(R.id.tv_pay_time);
        LinearLayout llPayTime = holder.getView(R.id.ll_pay_time);
        TextView goodsMoney = holder.getView(R.id.tv_goods_moeny);

        TextView freight = holder.getView(R.id.tv_freight);
        LinearLayout llFreight = holder.getView(R.id.ll_freight);

        TextView tvAcDiscount = (TextView) holder.getView(R.id.tv_ac_discount);
        LinearLayout llAcDiscount = (LinearLayout) holder.getView(R.id.ll_ac_discount);

        TextView tvRedDiscount = (TextView) holder.getView(R.id.tv_red_discount);
        LinearLayout llRedDiscount = (LinearLayout) holder.getView(R.id.ll_red_discount);

        TextView payable = holder.getView(R.id.tv_payable);
        TextView paymentBalance = holder.getView(R.id.tv_payment_balance);

        TextView payment = holder.getView(R.id.tv_payment);
        LinearLayout payableLl = holder.getView(R.id.ll_payment);
        LinearLayout llPayable = holder.getView(R.id.ll_payable);

        LinearLayout llPaper = holder.getView(R.id.ll_paper);
        TextView tvPaper = holder.getView(R.id.tv_paper);
        LinearLayout llOrderRemark = holder.getView(R.id.ll_order_remark);
        TextView tvOrderRemark = holder.getView(R.id.tv_order_remark);

        if (TextUtils.isEmpty(mOrderDetail.orderRemark)){
            llOrderRemark.setVisibility(View.GONE);
        }else{
            llOrderRemark.setVisibility(View.VISIBLE);
            tvOrderRemark.setText(mOrderDetail.orderRemark);
        }

        // A needPaperFlag of 0 hides the row. A value of 1 shows the "needed" label, and any other
        // value shows the "not needed" label, so 2 shows "not needed".
        if (mOrderDetail.needPaperFlag==0){
            llPaper.setVisibility(View.GONE);
        }else{
            llPaper.setVisibility(View.VISIBLE);
            if (mOrderDetail.needPaperFlag==1){
                tvPaper.setText("需要");
            }else{
                tvPaper.setText("不需要");
            }
        }

        orderNum.setText(mOrderDetail.orderNo);
        // The lambda reads mOrderDetail.orderNo when tapped, not when bound, so after
        // setOrderBottomData it copies the newest order number.
        tvCopy.setOnClickListener(view -> {
            copy(mOrderDetail.orderNo);
        });
        orderTime.setText(TimeUtil.toY_M_DHMS(mOrderDetail.timeCreate));
        // The payment method checks the first package's monthly flag first, then cashOnDelivery,
        // then falls back to online. With no packages only cashOnDelivery is checked. Example: a
        // monthly first package with cashOnDelivery true shows monthly settlement, because monthly
        // is tested first.
        if (mOrderDetail != null && mOrderDetail.packageList != null && mOrderDetail.packageList.size() > 0){
            PackageListBean packageListBean = mOrderDetail.packageList.get(0);
            if (packageListBean.monthly){
                payType.setText("月结支付");
            }else if (mOrderDetail.cashOnDelivery){
                payType.setText("货到付款");
            }else{
                payType.setText("在线支付");
            }
        }else{
            if (mOrderDetail.cashOnDelivery){
                payType.setText("货到付款");
            }else{
                payType.setText("在线支付");
            }
        }
        // A payment time of 0 is taken as not paid yet, and the row is hidden.
        if (mOrderDetail.timePayment != 0){
            llPayTime.setVisibility(View.VISIBLE);
            tvPayTime.setText(TimeUtil.toY_M_DHMS(mOrderDetail.timePayment));
        }else{
            llPayTime.setVisibility(View.GONE);
        }
        // The goods amount and the actual payment below are formatted by
        // DoubleUtil.roundToHundredStr to two places. Freight, discounts, balance and payable go
        // through PriceUtil.changeF2Y instead, so changing one helper leaves the other group as it
        // is.
        goodsMoney.setText(rmbSign + DoubleUtil.roundToHundredStr(mOrderDetail.amountGoods, 2));

        if (mOrderDetail.amountFreight == 0) {
            llFreight.setVisibility(View.GONE);
        } else {
            llFreight.setVisibility(View.VISIBLE);
            freight.setText("+ " + rmbSign + PriceUtil.changeF2Y(mOrderDetail.amountFreight));
        }

        // The activity discount row shows only for a positive amount, while the red-packet row
        // below is hidden only at exactly 0.
        if (mOrderDetail.totalPreferentialAmount > 0) {
            llAcDiscount.setVisibility(View.VISIBLE);
            tvAcDiscount.setText("- " + rmbSign + PriceUtil.changeF2Y(mOrderDetail.totalPreferentialAmount));
        } else {
            llAcDiscount.setVisibility(View.GONE);
        }
        if (mOrderDetail.amountRedPacketDeducted==0){
            llRedDiscount.setVisibility(View.GONE);
        }else{
            llRedDiscount.setVisibility(View.VISIBLE);
            tvRedDiscount.setText("- " + rmbSign + PriceUtil.changeF2Y(mOrderDetail.amountRedPacketDeducted));
        }

        // For orderType 1 both the wallet-balance note and the payable row are hidden. The payable
        // text is still written even though its row is gone.
        if (mOrderDetail.orderType == 1) {
            paymentBalance.setVisibility(View.GONE);
        }else{
            if (mOrderDetail.amountWalletPayment > 0) {
                paymentBalance.setVisibility(View.VISIBLE);
                paymentBalance.setText("(含余额" + rmbSign + PriceUtil.changeF2Y(mOrderDetail.amountWalletPayment) + ")");
            } else {
                paymentBalance.setVisibility(View.GONE);
            }
        }
        payable.setText(rmbSign + PriceUtil.changeF2Y(mOrderDetail.amountPayment));
        if (mOrderDetail.orderType == 1) {
            llPayable.setVisibility(View.GONE);
        }else{
            llPayable.setVisibility(View.VISIBLE);
        }
        // An actual payment of exactly 0 hides the paid row. Any other value is shown rounded to
        // two decimals.
        if (mOrderDetail.amountActualPayment == 0 ) {
            payableLl.setVisibility(View.GONE);
        }else{
            payableLl.setVisibility(View.VISIBLE);
            payment.setText(rmbSign + DoubleUtil.roundToHundredStr(mOrderDetail.amountActualPayment, 2));
        }
    }

    /**
     * Called from the copy button with the current order number. It puts the number on the system
     * clipboard as plain text and confirms with a long toast. mContext is the context held by the
     * base adapter.
     */
    private void copy(String orderNum) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", orderNum);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);

        ToastUtils.showLongToast("订单号已复制");
    }

    /**
     * Stores the given object itself rather than a copy and redraws all bound items. Later changes
     * to that object therefore show on the next bind.
     */
    public void setOrderBottomData(OrderDetail orderDetail) {
        mOrderDetail = orderDetail;
        notifyDataSetChanged();
    }
}
