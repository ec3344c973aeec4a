/*
 * Ties ApplyPayActivity's fields and click handler to the views inside source. The constructor
 * looks up each required view, casts it to the field's type and assigns it to the target. Eight
 * clickable views get a DebouncingOnClickListener, and all of them call target.onViewClick with
 * the clicked view, so onViewClick must tell them apart by id. unbind nulls every field, removes
 * those listeners and clears target; it may run only once.
 */
package com.bellavan.pinpianyi.view.compensate;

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
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;

/**
 * Binds ApplyPayActivity's views (the @BindView fields) and routes its @OnClick views, as ButterKnife's
 * generated binding does; ButterKnife.bind finds this class by name.
 */
public class ApplyPayActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    private ApplyPayActivity target;
    /**
     * Clickable views are kept here so unbind can remove their listeners. Four of them
     * (ll_sel_platform, tv_goods_real_img, tv_guarantee_period_img, tv_production_img) are kept
     * only here, with no field on the target.
     */
    private View view_iv_add;
    private View view_iv_reduce;
    private View view_ll_sel_platform;
    private View view_tv_commit;
    private View view_tv_goods_real_img;
    private View view_tv_guarantee_period_img;
    private View view_tv_production_img;
    private View view_tv_sel_time;

    @UiThread
    public ApplyPayActivity_ViewBinding(final ApplyPayActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType throws when the id is missing from source or the view has another
        // type; the quoted text names the field in that error.
        target.tv_can_num = Utils.findRequiredViewAsType(source, R.id.tv_can_num, "field 'tv_can_num'", TextView.class);
        target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.tv_special = Utils.findRequiredViewAsType(source, R.id.tv_special, "field 'tv_special'", TextView.class);
        target.tv_full_info = Utils.findRequiredViewAsType(source, R.id.tv_full_info, "field 'tv_full_info'", TextView.class);
        target.tv_sel_num = Utils.findRequiredViewAsType(source, R.id.tv_sel_num, "field 'tv_sel_num'", TextView.class);
        target.ll_over_time = Utils.findRequiredViewAsType(source, R.id.ll_over_time, "field 'll_over_time'", LinearLayout.class);
        target.rv_goods_image = Utils.findRequiredViewAsType(source, R.id.rv_goods_image, "field 'rv_goods_image'", RecyclerView.class);
        // tv_validity_time is cast to RecyclerView, so the view with that id must be one.
        target.tv_validity_time = Utils.findRequiredViewAsType(source, R.id.tv_validity_time, "field 'tv_validity_time'", RecyclerView.class);
        target.rv_create_img = Utils.findRequiredViewAsType(source, R.id.rv_create_img, "field 'rv_create_img'", RecyclerView.class);
        // et_remark and et_plat_price are the baseutillib MyEditText type, not a plain EditText.
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", MyEditText.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.tv_sel_platfrom = Utils.findRequiredViewAsType(source, R.id.tv_sel_platfrom, "field 'tv_sel_platfrom'", TextView.class);
        target.et_plat_price = Utils.findRequiredViewAsType(source, R.id.et_plat_price, "field 'et_plat_price'", MyEditText.class);
        target.ll_expensive = Utils.findRequiredViewAsType(source, R.id.ll_expensive, "field 'll_expensive'", LinearLayout.class);
        target.rv_expensive = Utils.findRequiredViewAsType(source, R.id.rv_expensive, "field 'rv_expensive'", RecyclerView.class);
        target.tv_predict_amount = Utils.findRequiredViewAsType(source, R.id.tv_predict_amount, "field 'tv_predict_amount'", TextView.class);
        // The view is looked up first for its click binding, hence the "method" description, and
        // only then cast into the iv_add field.
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClick'");
        target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
        view_iv_add = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
        // click's re-enable post has run, so a rapid double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_reduce, "method 'onViewClick'");
        target.iv_reduce = Utils.castView(view, R.id.iv_reduce, "field 'iv_reduce'", ImageView.class);
        view_iv_reduce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // ll_sel_platform gets only the click binding; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.ll_sel_platform, "method 'onViewClick'");
        view_ll_sel_platform = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClick'");
        target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
        view_tv_commit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The three image-upload triggers from here to tv_production_img are likewise click-only,
        // with no field on the target.
        view = Utils.findRequiredView(source, R.id.tv_goods_real_img, "method 'onViewClick'");
        view_tv_goods_real_img = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_guarantee_period_img, "method 'onViewClick'");
        view_tv_guarantee_period_img = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_production_img, "method 'onViewClick'");
        view_tv_production_img = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // tv_sel_time is both a field and a click target, like iv_add, iv_reduce and tv_commit.
        view = Utils.findRequiredView(source, R.id.tv_sel_time, "method 'onViewClick'");
        target.tv_sel_time = Utils.castView(view, R.id.tv_sel_time, "field 'tv_sel_time'", TextView.class);
        view_tv_sel_time = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyPayActivity target = this.target;
        // A second call finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first drops this binding's reference to the activity before the field
        // cleanup.
        this.target = null;
        // All 23 view fields are nulled: the 19 type-looked-up fields plus the four clickable
        // views cast into fields.
        target.tv_can_num = null;
        target.tv_unit = null;
        target.tv_money = null;
        target.tv_goods_name = null;
        target.iv_image = null;
        target.tv_special = null;
        target.tv_full_info = null;
        target.iv_reduce = null;
        target.tv_sel_num = null;
        target.iv_add = null;
        target.ll_over_time = null;
        target.rv_goods_image = null;
        target.tv_validity_time = null;
        target.rv_create_img = null;
        target.tv_sel_time = null;
        target.et_remark = null;
        target.tv_remark = null;
        target.tv_commit = null;
        target.tv_sel_platfrom = null;
        target.et_plat_price = null;
        target.ll_expensive = null;
        target.rv_expensive = null;
        target.tv_predict_amount = null;
        // Each of the eight clickable views loses its listener before its reference is dropped, so
        // the views stop calling back into the activity.
        view_iv_add.setOnClickListener(null);
        view_iv_add = null;
        view_iv_reduce.setOnClickListener(null);
        view_iv_reduce = null;
        view_ll_sel_platform.setOnClickListener(null);
        view_ll_sel_platform = null;
        view_tv_commit.setOnClickListener(null);
        view_tv_commit = null;
        view_tv_goods_real_img.setOnClickListener(null);
        view_tv_goods_real_img = null;
        view_tv_guarantee_period_img.setOnClickListener(null);
        view_tv_guarantee_period_img = null;
        view_tv_production_img.setOnClickListener(null);
        view_tv_production_img = null;
        view_tv_sel_time.setOnClickListener(null);
        view_tv_sel_time = null;
    }
}
