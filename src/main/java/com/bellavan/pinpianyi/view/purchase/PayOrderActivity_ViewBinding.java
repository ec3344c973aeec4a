/*
 * Looks up the views of the pay-order screen by id and assigns them to fields of the target
 * activity. These cover the order number, the payment-method rows with their SmoothCheckBox
 * controls and labels, the price, balance, freight and limit texts, and the delivery detail views.
 * This binding attaches no listeners, so click handling must live elsewhere. Build it once after
 * the activity's content view is set, and call unbind once when done; every field the constructor
 * sets is set back to null there.
 */
package com.bellavan.pinpianyi.view.purchase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.checkbox.SmoothCheckBox;
import com.bellavan.pinpianyi.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
    private PayOrderActivity target;

    /**
     * Uses the window's decor view as the root, so every id below must be present in the inflated
     * content.
     */
    public PayOrderActivity_ViewBinding(PayOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The lookups run in a fixed order, and the first missing id stops the constructor with an
     * exception.
     */
    public PayOrderActivity_ViewBinding(PayOrderActivity target, View source) {
        this.target = target;
        // If the id is absent or its view has another type, this throws with a message built from
        // the quoted field description.
        target.tvPurOrderFragOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_pur_order_frag_order_number, "field 'tvPurOrderFragOrderNumber'", TextView.class);
        // Each payment option gets its own checkbox and row layout. Nothing here links them, so
        // keeping only one checked is left to the activity.
        target.checkboxPurOrderAlipay = Utils.findRequiredViewAsType(source, R.id.checkbox_pur_order_alipay, "field 'checkboxPurOrderAlipay'", SmoothCheckBox.class);
        target.rlPurchaseOrderAlipay = Utils.findRequiredViewAsType(source, R.id.rl_purchase_order_alipay, "field 'rlPurchaseOrderAlipay'", RelativeLayout.class);
        target.checkboxPurOrderWechatPay = Utils.findRequiredViewAsType(source, R.id.checkbox_pur_order_wechat_pay, "field 'checkboxPurOrderWechatPay'", SmoothCheckBox.class);
        target.rlPurchaseOrderWechatPay = Utils.findRequiredViewAsType(source, R.id.rl_purchase_order_wechat_pay, "field 'rlPurchaseOrderWechatPay'", RelativeLayout.class);
        target.tvPurOrderPayCommit = Utils.findRequiredViewAsType(source, R.id.tv_pur_order_pay_commit, "field 'tvPurOrderPayCommit'", TextView.class);
        target.tvOrderPayReceiverDeliText = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_receiver_deli_text, "field 'tvOrderPayReceiverDeliText'", TextView.class);
        target.tvOrderPayBalancePrice = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_balance_price, "field 'tvOrderPayBalancePrice'", TextView.class);
        target.tvOrderPayTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_total_price, "field 'tvOrderPayTotalPrice'", TextView.class);
        target.tvPayOrderRedSave = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_red_save, "field 'tvPayOrderRedSave'", TextView.class);
        // The red-save text and its container are bound separately, so the activity can hide the
        // whole row rather than just the text.
        target.llRedSave = Utils.findRequiredViewAsType(source, R.id.ll_red_save, "field 'llRedSave'", LinearLayout.class);
        target.tvPayAlipayText = Utils.findRequiredViewAsType(source, R.id.tv_pay_alipay_text, "field 'tvPayAlipayText'", TextView.class);
        target.tvPayWechatText = Utils.findRequiredViewAsType(source, R.id.tv_pay_wechat_text, "field 'tvPayWechatText'", TextView.class);
        target.tvPayOrderOrderCash = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_order_cash, "field 'tvPayOrderOrderCash'", TextView.class);
        // The bank and purse checkboxes come from the same SmoothCheckBox widget as the other
        // payment options.
        target.checkboxBankPay = Utils.findRequiredViewAsType(source, R.id.checkbox_bank_pay, "field 'checkboxBankPay'", SmoothCheckBox.class);
        target.checkboxPurse = Utils.findRequiredViewAsType(source, R.id.checkbox_purse, "field 'checkboxPurse'", SmoothCheckBox.class);
        target.rlBankPay = Utils.findRequiredViewAsType(source, R.id.rl_bank_pay, "field 'rlBankPay'", RelativeLayout.class);
        target.llCheckboxPurse = Utils.findRequiredViewAsType(source, R.id.ll_checkboxPurse, "field 'llCheckboxPurse'", LinearLayout.class);
        target.tvPayBankText = Utils.findRequiredViewAsType(source, R.id.tv_pay_bank_text, "field 'tvPayBankText'", TextView.class);
        // The limit and bottom texts are plain TextViews; the values they show are set by the
        // activity.
        target.tvBtLimitCash = Utils.findRequiredViewAsType(source, R.id.tv_bt_limit_cash, "field 'tvBtLimitCash'", TextView.class);
        target.tvPayOrderFreight = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_freight, "field 'tvPayOrderFreight'", TextView.class);
        target.tvBtBottomText = Utils.findRequiredViewAsType(source, R.id.tv_bt_bottom_text, "field 'tvBtBottomText'", TextView.class);
        target.llFreight = Utils.findRequiredViewAsType(source, R.id.ll_freight, "field 'llFreight'", LinearLayout.class);
        // These snake_case names are used as they stand, and the quoted description must match the
        // field name.
        target.ll_dela_order = Utils.findRequiredViewAsType(source, R.id.ll_dela_order, "field 'll_dela_order'", LinearLayout.class);
        target.tv_drive_name = Utils.findRequiredViewAsType(source, R.id.tv_drive_name, "field 'tv_drive_name'", TextView.class);
        target.tv_send_time = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tv_send_time'", TextView.class);
        target.tv_packet_no = Utils.findRequiredViewAsType(source, R.id.tv_packet_no, "field 'tv_packet_no'", TextView.class);
    }

    @Override
    public void unbind() {
        // A local copy lets the fields be cleared after the member reference is nulled.
        PayOrderActivity target = this.target;
        // Reaching this means unbind already ran; this also happens on any call after the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The member is nulled first, so a repeated call fails fast instead of clearing the fields
        // again.
        this.target = null;
        // Nulling the fields drops the activity's references to its views, mirroring the
        // constructor assignments one by one.
        target.tvPurOrderFragOrderNumber = null;
        target.checkboxPurOrderAlipay = null;
        target.rlPurchaseOrderAlipay = null;
        target.checkboxPurOrderWechatPay = null;
        target.rlPurchaseOrderWechatPay = null;
        target.tvPurOrderPayCommit = null;
        target.tvOrderPayReceiverDeliText = null;
        target.tvOrderPayBalancePrice = null;
        target.tvOrderPayTotalPrice = null;
        target.tvPayOrderRedSave = null;
        target.llRedSave = null;
        target.tvPayAlipayText = null;
        target.tvPayWechatText = null;
        target.tvPayOrderOrderCash = null;
        target.checkboxBankPay = null;
        target.checkboxPurse = null;
        target.rlBankPay = null;
        target.llCheckboxPurse = null;
        target.tvPayBankText = null;
        target.tvBtLimitCash = null;
        target.tvPayOrderFreight = null;
        target.tvBtBottomText = null;
        target.llFreight = null;
        // The snake_case delivery fields are cleared last, in the same order they were bound.
        target.ll_dela_order = null;
        target.tv_drive_name = null;
        target.tv_send_time = null;
        target.tv_packet_no = null;
    }
}
