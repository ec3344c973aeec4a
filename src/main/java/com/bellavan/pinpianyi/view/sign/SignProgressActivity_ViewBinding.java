/*
 * Connects SignProgressActivity's view fields to the views of its inflated layout and clears them
 * again. The constructor looks up each of the 24 fields by id through ButterKnife's
 * Utils.findRequiredViewAsType, which throws an exception naming the field if an id is missing or
 * the view has another type. unbind sets the same fields back to null and drops its target, so it
 * can run only once per binding.
 */
package com.bellavan.pinpianyi.view.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.widget.GradientSegmentProgressView;
import com.bellavan.pinpianyi.widget.TimeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds SignProgressActivity's views (the @BindView fields) and routes its @OnClick views, as ButterKnife's
 * generated binding does; ButterKnife.bind finds this class by name.
 */
public class SignProgressActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the null check in unbind relies on that to refuse a second call.
     */
    private SignProgressActivity target;

    @UiThread
    public SignProgressActivity_ViewBinding(final SignProgressActivity target, View source) {
        // The target is stored before the lookups so unbind can reach the activity. Fields are
        // assigned directly, so they must stay visible to this class in the same package and
        // cannot be private.
        this.target = target;
        // The quoted description is text for the error message only; the view is found by the R.id
        // value alone.
        target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
        target.ll_exp_tips = Utils.findRequiredViewAsType(source, R.id.ll_exp_tips, "field 'll_exp_tips'", LinearLayout.class);
        target.ll_look = Utils.findRequiredViewAsType(source, R.id.ll_look, "field 'll_look'", LinearLayout.class);
        target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_month_not_buy = Utils.findRequiredViewAsType(source, R.id.tv_month_not_buy, "field 'tv_month_not_buy'", TextView.class);
        target.rv_category = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rv_category'", RecyclerView.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        // refresh and, further down, refresh_load_more are both typed SmartRefreshLayout, each
        // looked up from its own id. A layout change that gives either view another class makes
        // its lookup throw.
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        // TimeTextView here and GradientSegmentProgressView below are the app's own widget
        // classes. The layout must declare those classes, or subclasses of them, at these ids, or
        // the type check throws.
        target.tv_tip_txt = Utils.findRequiredViewAsType(source, R.id.tv_tip_txt, "field 'tv_tip_txt'", TimeTextView.class);
        target.tv_exp_tip_txt = Utils.findRequiredViewAsType(source, R.id.tv_exp_tip_txt, "field 'tv_exp_tip_txt'", TimeTextView.class);
        target.iv_close_tip = Utils.findRequiredViewAsType(source, R.id.iv_close_tip, "field 'iv_close_tip'", ImageView.class);
        target.iv_exp_close_tip = Utils.findRequiredViewAsType(source, R.id.iv_exp_close_tip, "field 'iv_exp_close_tip'", ImageView.class);
        target.tv_grade_text = Utils.findRequiredViewAsType(source, R.id.tv_grade_text, "field 'tv_grade_text'", TextView.class);
        target.tv_in_money = Utils.findRequiredViewAsType(source, R.id.tv_in_money, "field 'tv_in_money'", TextView.class);
        target.tv_diff_money = Utils.findRequiredViewAsType(source, R.id.tv_diff_money, "field 'tv_diff_money'", TextView.class);
        target.zz_in_pro = Utils.findRequiredViewAsType(source, R.id.zz_in_pro, "field 'zz_in_pro'", GradientSegmentProgressView.class);
        target.zz_diff_pro = Utils.findRequiredViewAsType(source, R.id.zz_diff_pro, "field 'zz_diff_pro'", GradientSegmentProgressView.class);
        target.tv_diff_type_count = Utils.findRequiredViewAsType(source, R.id.tv_diff_type_count, "field 'tv_diff_type_count'", TextView.class);
        target.tv_type_count = Utils.findRequiredViewAsType(source, R.id.tv_type_count, "field 'tv_type_count'", TextView.class);
        target.ll_base = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'll_base'", LinearLayout.class);
        target.ll_other = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'll_other'", LinearLayout.class);
        target.tv_contract_status = Utils.findRequiredViewAsType(source, R.id.tv_contract_status, "field 'tv_contract_status'", TextView.class);
        target.refresh_load_more = Utils.findRequiredViewAsType(source, R.id.refresh_load_more, "field 'refresh_load_more'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignProgressActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared first and then each field, so afterwards the binding no
        // longer holds the activity and the activity no longer holds its views.
        this.target = null;
        // These are the same 24 fields as in the constructor, in the same order; a field added
        // there needs a matching line here.
        target.ll_tips = null;
        target.ll_exp_tips = null;
        target.ll_look = null;
        target.tv_grade = null;
        target.tv_time = null;
        target.tv_month_not_buy = null;
        target.rv_category = null;
        target.rv_list = null;
        target.refresh = null;
        target.tv_tip_txt = null;
        target.tv_exp_tip_txt = null;
        target.iv_close_tip = null;
        target.iv_exp_close_tip = null;
        target.tv_grade_text = null;
        target.tv_in_money = null;
        target.tv_diff_money = null;
        target.zz_in_pro = null;
        target.zz_diff_pro = null;
        target.tv_diff_type_count = null;
        target.tv_type_count = null;
        target.ll_base = null;
        target.ll_other = null;
        target.tv_contract_status = null;
        target.refresh_load_more = null;
    }
}
