/*
 * Connects PayResultActivity's annotated fields and click handler to views found under a root
 * view, and undoes this on unbind. The one-argument constructor uses the activity's decor view as
 * root. The two-argument one looks up each view by id and casts it into the matching field. For
 * the four buttons it installs a listener that forwards to onViewClicked and keeps each button in
 * a field so unbind can detach it. unbind nulls the fields and listeners and may run once.
 */
package com.bellavan.pinpianyi.view.purchase;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

public class PayResultActivity_ViewBinding implements Unbinder {
    private PayResultActivity target;

    /**
     * Buttons whose listeners are removed in unbind. btn_purchase_pay_after has no field in the
     * activity and is reachable only through view7f0900c1.
     */
    private View view7f0900c3;
    private View view7f0900c4;
    private View view7f0900c2;
    private View view7f0900c1;

    public PayResultActivity_ViewBinding(PayResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method if the id is absent, so
        // every id here must exist in the layout set before binding.
        view = Utils.findRequiredView(source, R.id.btn_purchase_pay_look_order, "field 'btnPurchasePayLookOrder' and method 'onViewClicked'");
        target.btnPurchasePayLookOrder = Utils.castView(view, R.id.btn_purchase_pay_look_order, "field 'btnPurchasePayLookOrder'", Button.class);
        view7f0900c3 = view;
        // DebouncingOnClickListener drops further clicks until the main thread has finished with
        // the first, so a quick double tap cannot start two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_purchase_pay_return_main, "field 'btnPurchasePayReturnMain' and method 'onViewClicked'");
        target.btnPurchasePayReturnMain = Utils.castView(view, R.id.btn_purchase_pay_return_main, "field 'btnPurchasePayReturnMain'", Button.class);
        view7f0900c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llFragPaySuccess = Utils.findRequiredViewAsType(source, R.id.ll_frag_pay_success, "field 'llFragPaySuccess'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_purchase_pay_again_pay, "field 'btnPurchasePayAgainPay' and method 'onViewClicked'");
        target.btnPurchasePayAgainPay = Utils.castView(view, R.id.btn_purchase_pay_again_pay, "field 'btnPurchasePayAgainPay'", Button.class);
        view7f0900c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llFragPayFail = Utils.findRequiredViewAsType(source, R.id.ll_frag_pay_fail, "field 'llFragPayFail'", LinearLayout.class);
        target.ivPayResultFail = Utils.findRequiredViewAsType(source, R.id.iv_pay_result_fail, "field 'ivPayResultFail'", ImageView.class);
        target.tvPayResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_result_title, "field 'tvPayResultTitle'", TextView.class);
        target.tvPayResultText = Utils.findRequiredViewAsType(source, R.id.tv_pay_result_text, "field 'tvPayResultText'", TextView.class);
        target.tv_query_status = Utils.findRequiredViewAsType(source, R.id.tv_query_status, "field 'tv_query_status'", TextView.class);
        target.tv_success_title = Utils.findRequiredViewAsType(source, R.id.tv_success_title, "field 'tv_success_title'", TextView.class);
        target.tv_order_commit_info = Utils.findRequiredViewAsType(source, R.id.tv_order_commit_info, "field 'tv_order_commit_info'", TextView.class);
        target.vNotificationContent = Utils.findRequiredViewAsType(source, R.id.vNotificationContent, "field 'vNotificationContent'", LinearLayout.class);

        // This button gets a listener only; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.btn_purchase_pay_after, "method 'onViewClicked'");
        view7f0900c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PayResultActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that the guard above trips on any later call.
        this.target = null;

        target.btnPurchasePayLookOrder = null;
        target.btnPurchasePayReturnMain = null;
        target.llFragPaySuccess = null;
        target.btnPurchasePayAgainPay = null;
        target.llFragPayFail = null;
        target.ivPayResultFail = null;
        target.tvPayResultTitle = null;
        target.tvPayResultText = null;
        target.tv_query_status = null;
        target.tv_success_title = null;
        target.tv_order_commit_info = null;
        target.vNotificationContent = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        view7f0900c3.setOnClickListener(null);
        view7f0900c3 = null;
        view7f0900c4.setOnClickListener(null);
        view7f0900c4 = null;
        view7f0900c2.setOnClickListener(null);
        view7f0900c2 = null;
        view7f0900c1.setOnClickListener(null);
        view7f0900c1 = null;
    }
}
