/*
 * Ties SureOrderActivity's view fields and click handling to its layout. The constructor looks up
 * each view in the source tree and assigns it to the matching target field. It fails with
 * butterknife's IllegalStateException, whose message carries the field's description, when a view
 * is missing or of the wrong type. Thirteen views get a DebouncingOnClickListener that forwards to
 * target.onViewClicked, and each is also kept in its own view_ field so unbind can detach the
 * listener. unbind may run only once: it nulls every bound field on the target, then removes the
 * listeners.
 */
package com.bellavan.pinpianyi.view.purchase;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.person.PersonStoresInfo;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.PayOrder;
import com.bellavan.pinpianyi.bean.purchase.SureOrder;
import com.bellavan.pinpianyi.bean.redpacket.RedPacket;
import com.bellavan.pinpianyi.presenter.purchase.ISureOrderView;
import com.bellavan.pinpianyi.presenter.purchase.SureOrderPresenter;
import com.bellavan.pinpianyi.tools.EventBusManager;
import com.bellavan.pinpianyi.tools.RedPointManager;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.guide.GuideUtils;
import com.bellavan.pinpianyi.view.guide.ScreenUtils;
import com.bellavan.pinpianyi.view.person.redpacket.MyRedPacketActivity;
import com.bellavan.pinpianyi.view.purchase.bean.SmoothlyBuyGoods;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;
import com.bellavan.pinpianyi.widget.DiscountPop;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.bellavan.pinpianyi.widget.SureFullGivePop;
import com.bellavan.pinpianyi.widget.SureOrderGoodsPop;
import com.bellavan.pinpianyi.widget.bottomDialog.SureOrderDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds SureOrderActivity's @BindView fields by id and its @OnClick views to onViewClicked; clears them on unbind.
 */
public class SureOrderActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets this to null, which also marks the binding
     * as used up.
     */
    private SureOrderActivity target;

    /**
     * These hold the clicked views themselves, whether or not the target keeps a field for them;
     * unbind needs them to remove the listeners. tv_rule_info and tv_sure_order_commit have no
     * target field, so these are the only references kept to them.
     */
    private View view_iv_smoothly_ad;
    private View view_tv_rule_info;
    private View view_tv_send_goods_type;
    private View view_tv_sure_order_commit;
    private View view_tv_goods_type;
    private View view_ll_order_remark;
    private View view_tv_more_play;
    private View view_ll_activity_info;
    private View view_ll_red_packer_info;
    private View view_ll_one_smoothly;
    private View view_tv_change_sm_goods;
    private View view_tv_sel_send_goods;
    private View view_ll_sel_smoothly;

    /**
     * Binds against the window's decor view, so any view in the activity's window can be found. It
     * must run after setContentView, or the required lookups throw.
     */
    public SureOrderActivity_ViewBinding(SureOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id; the target is stored first so unbind has it later.
     */
    public SureOrderActivity_ViewBinding(final SureOrderActivity target, View source) {
        this.target = target;

        // Reused for each clickable view in turn: found once, cast into the target field if there
        // is one, then saved and given its listener.
        View view;
        // Every lookup here is required. A missing id or a view of another type throws, and the
        // quoted description names the field in the message.
        target.cb_check_rule = Utils.findRequiredViewAsType(source, R.id.cb_check_rule, "field 'cb_check_rule'", CheckBox.class);
        target.cb_goods_sel = Utils.findRequiredViewAsType(source, R.id.cb_goods_sel, "field 'cb_goods_sel'", CheckBox.class);
        // These three are typed RadioButton while the two above are CheckBox; the view at each id
        // must be of the declared type or a subclass.
        target.cb_month_play = Utils.findRequiredViewAsType(source, R.id.cb_month_play, "field 'cb_month_play'", RadioButton.class);
        target.cb_on_delivery = Utils.findRequiredViewAsType(source, R.id.cb_on_delivery, "field 'cb_on_delivery'", RadioButton.class);
        target.cb_on_line = Utils.findRequiredViewAsType(source, R.id.cb_on_line, "field 'cb_on_line'", RadioButton.class);
        target.iv_sel_one_smoothly = Utils.findRequiredViewAsType(source, R.id.iv_sel_one_smoothly, "field 'iv_sel_one_smoothly'", ImageView.class);
        target.iv_smoothly_goods_img = Utils.findRequiredViewAsType(source, R.id.iv_smoothly_goods_img, "field 'iv_smoothly_goods_img'", ImageView.class);
        target.ll_goods_price = Utils.findRequiredViewAsType(source, R.id.ll_goods_price, "field 'll_goods_price'", LinearLayout.class);
        target.ll_month_play = Utils.findRequiredViewAsType(source, R.id.ll_month_play, "field 'll_month_play'", LinearLayout.class);
        target.ll_month_rule = Utils.findRequiredViewAsType(source, R.id.ll_month_rule, "field 'll_month_rule'", LinearLayout.class);
        target.ll_more_play_type = Utils.findRequiredViewAsType(source, R.id.ll_more_play_type, "field 'll_more_play_type'", LinearLayout.class);
        target.ll_paper = Utils.findRequiredViewAsType(source, R.id.ll_paper, "field 'll_paper'", LinearLayout.class);
        target.ll_pay_type = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'll_pay_type'", LinearLayout.class);
        target.ll_send_goods_info = Utils.findRequiredViewAsType(source, R.id.ll_send_goods_info, "field 'll_send_goods_info'", LinearLayout.class);
        // Typed ExposureLayout from the burying library, so a plain LinearLayout at this id would
        // fail the type check.
        target.ll_smoolth_info = Utils.findRequiredViewAsType(source, R.id.ll_smoolth_info, "field 'll_smoolth_info'", ExposureLayout.class);
        target.rl_head_buy = Utils.findRequiredViewAsType(source, R.id.rl_head_buy, "field 'rl_head_buy'", RelativeLayout.class);
        target.rv_goods_info = Utils.findRequiredViewAsType(source, R.id.rv_goods_info, "field 'rv_goods_info'", RecyclerView.class);
        target.rv_sel_smoothly_goods = Utils.findRequiredViewAsType(source, R.id.rv_sel_smoothly_goods, "field 'rv_sel_smoothly_goods'", RecyclerView.class);
        target.rv_send_goods_info = Utils.findRequiredViewAsType(source, R.id.rv_send_goods_info, "field 'rv_send_goods_info'", RecyclerView.class);
        target.rv_smoothly_list = Utils.findRequiredViewAsType(source, R.id.rv_smoothly_list, "field 'rv_smoothly_list'", RecyclerView.class);
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
        target.tv_activity_info = Utils.findRequiredViewAsType(source, R.id.tv_activity_info, "field 'tv_activity_info'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_arrive_time = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tv_arrive_time'", TextView.class);
        target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
        target.tv_month_price = Utils.findRequiredViewAsType(source, R.id.tv_month_price, "field 'tv_month_price'", TextView.class);
        target.tv_order_remark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tv_order_remark'", TextView.class);
        target.tv_phone_num = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tv_phone_num'", TextView.class);
        target.tv_red_packer_info = Utils.findRequiredViewAsType(source, R.id.tv_red_packer_info, "field 'tv_red_packer_info'", TextView.class);
        target.tv_sel_smoothly_count = Utils.findRequiredViewAsType(source, R.id.tv_sel_smoothly_count, "field 'tv_sel_smoothly_count'", TextView.class);
        target.tv_smoothly_goods_count = Utils.findRequiredViewAsType(source, R.id.tv_smoothly_goods_count, "field 'tv_smoothly_goods_count'", TextView.class);
        target.tv_smoothly_goods_cross_price = Utils.findRequiredViewAsType(source, R.id.tv_smoothly_goods_cross_price, "field 'tv_smoothly_goods_cross_price'", TextView.class);
        target.tv_smoothly_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_smoothly_goods_name, "field 'tv_smoothly_goods_name'", TextView.class);
        target.tv_smoothly_goods_sell_price = Utils.findRequiredViewAsType(source, R.id.tv_smoothly_goods_sell_price, "field 'tv_smoothly_goods_sell_price'", TextView.class);
        target.tv_smoothly_goods_sp = Utils.findRequiredViewAsType(source, R.id.tv_smoothly_goods_sp, "field 'tv_smoothly_goods_sp'", TextView.class);
        target.tv_total_cash = Utils.findRequiredViewAsType(source, R.id.tv_total_cash, "field 'tv_total_cash'", TextView.class);
        target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
        // Typed as plain View, so any view class at this id passes.
        target.v_line = Utils.findRequiredViewAsType(source, R.id.v_line, "field 'v_line'", View.class);
        // The description names both the field and the method, so a failure message tells which
        // bindings needed this view.
        view = Utils.findRequiredView(source, R.id.iv_smoothly_ad, "field 'iv_smoothly_ad' and method 'onViewClicked'");
        // The cast reuses the view just found instead of looking it up twice; a wrong type throws
        // here, before any listener is attached.
        target.iv_smoothly_ad = Utils.castView(view, R.id.iv_smoothly_ad, "field 'iv_smoothly_ad'", ImageView.class);
        // Saved separately so unbind can still detach the listener after it has nulled the target
        // field.
        view_iv_smoothly_ad = view;
        // The debouncing flag is shared by all such listeners. After a click they ignore further
        // clicks until the main thread runs the re-enable step posted after that click, so a quick
        // double tap reaches onViewClicked once. The clicked view is passed on so onViewClicked
        // knows which source fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only the click is bound: the target keeps no field for this view, so the local and
        // view_tv_rule_info are its only references here.
        view = Utils.findRequiredView(source, R.id.tv_rule_info, "method 'onViewClicked'");
        view_tv_rule_info = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound both as a TextView field and as a click source. The cast must succeed before the
        // listener is set.
        view = Utils.findRequiredView(source, R.id.tv_send_goods_type, "field 'tv_send_goods_type' and method 'onViewClicked'");
        target.tv_send_goods_type = Utils.castView(view, R.id.tv_send_goods_type, "field 'tv_send_goods_type'", TextView.class);
        view_tv_send_goods_type = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Click only, like tv_rule_info. Because debouncing is shared, a tap here before the
        // posted re-enable has run after another bound view's click is ignored.
        view = Utils.findRequiredView(source, R.id.tv_sure_order_commit, "method 'onViewClicked'");
        view_tv_sure_order_commit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // If this cast throws, the constructor stops, and this view and every view after it stay
        // unbound.
        view = Utils.findRequiredView(source, R.id.tv_goods_type, "field 'tv_goods_type' and method 'onViewClicked'");
        target.tv_goods_type = Utils.castView(view, R.id.tv_goods_type, "field 'tv_goods_type'", TextView.class);
        view_tv_goods_type = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The whole row is clickable and stored as LinearLayout, so the view at this id must be a
        // LinearLayout or a subclass.
        view = Utils.findRequiredView(source, R.id.ll_order_remark, "field 'll_order_remark' and method 'onViewClicked'");
        target.ll_order_remark = Utils.castView(view, R.id.ll_order_remark, "field 'll_order_remark'", LinearLayout.class);
        view_ll_order_remark = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A view holds a single OnClickListener. If the activity later sets its own listener on
        // this or any other bound view, that listener replaces the debounced forwarding.
        view = Utils.findRequiredView(source, R.id.tv_more_play, "field 'tv_more_play' and method 'onViewClicked'");
        target.tv_more_play = Utils.castView(view, R.id.tv_more_play, "field 'tv_more_play'", TextView.class);
        view_tv_more_play = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Kept in view_ll_activity_info as well as the target field. unbind clears the target
        // field first, so detaching depends on the saved reference.
        view = Utils.findRequiredView(source, R.id.ll_activity_info, "field 'll_activity_info' and method 'onViewClicked'");
        target.ll_activity_info = Utils.castView(view, R.id.ll_activity_info, "field 'll_activity_info'", LinearLayout.class);
        view_ll_activity_info = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same steps for ll_red_packer_info: required lookup, typed cast into the target field,
        // save for unbind, then debounced forwarding of the clicked view.
        view = Utils.findRequiredView(source, R.id.ll_red_packer_info, "field 'll_red_packer_info' and method 'onViewClicked'");
        target.ll_red_packer_info = Utils.castView(view, R.id.ll_red_packer_info, "field 'll_red_packer_info'", LinearLayout.class);
        view_ll_red_packer_info = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Cast to ExposureLayout to match its field type, so a plain layout at this id throws
        // here.
        view = Utils.findRequiredView(source, R.id.ll_one_smoothly, "field 'll_one_smoothly' and method 'onViewClicked'");
        target.ll_one_smoothly = Utils.castView(view, R.id.ll_one_smoothly, "field 'll_one_smoothly'", ExposureLayout.class);
        view_ll_one_smoothly = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_change_sm_goods follows the same pattern; its listener, like the rest, calls
        // onViewClicked on the target captured when the constructor ran.
        view = Utils.findRequiredView(source, R.id.tv_change_sm_goods, "field 'tv_change_sm_goods' and method 'onViewClicked'");
        target.tv_change_sm_goods = Utils.castView(view, R.id.tv_change_sm_goods, "field 'tv_change_sm_goods'", TextView.class);
        view_tv_change_sm_goods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_sel_send_goods is bound as a TextView field and click source in the same order:
        // lookup, cast, save, listener.
        view = Utils.findRequiredView(source, R.id.tv_sel_send_goods, "field 'tv_sel_send_goods' and method 'onViewClicked'");
        target.tv_sel_send_goods = Utils.castView(view, R.id.tv_sel_send_goods, "field 'tv_sel_send_goods'", TextView.class);
        view_tv_sel_send_goods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last binding. Only once the constructor returns are all fields and all thirteen
        // listeners in place.
        view = Utils.findRequiredView(source, R.id.ll_sel_smoothly, "field 'll_sel_smoothly' and method 'onViewClicked'");
        target.ll_sel_smoothly = Utils.castView(view, R.id.ll_sel_smoothly, "field 'll_sel_smoothly'", LinearLayout.class);
        view_ll_sel_smoothly = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SureOrderActivity target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, which is what makes any repeat call throw.
        this.target = null;

        // Nulls every field the constructor set on the target, including those also bound for
        // clicks, so the activity stops referring to the views.
        target.cb_check_rule = null;
        target.cb_goods_sel = null;
        target.cb_month_play = null;
        target.cb_on_delivery = null;
        target.cb_on_line = null;
        target.iv_sel_one_smoothly = null;
        target.iv_smoothly_ad = null;
        target.iv_smoothly_goods_img = null;
        target.ll_activity_info = null;
        target.ll_goods_price = null;
        target.ll_month_play = null;
        target.ll_month_rule = null;
        target.ll_more_play_type = null;
        target.ll_one_smoothly = null;
        target.ll_order_remark = null;
        target.ll_paper = null;
        target.ll_pay_type = null;
        target.ll_red_packer_info = null;
        target.ll_sel_smoothly = null;
        target.ll_send_goods_info = null;
        target.ll_smoolth_info = null;
        target.rl_head_buy = null;
        target.rv_goods_info = null;
        target.rv_sel_smoothly_goods = null;
        target.rv_send_goods_info = null;
        target.rv_smoothly_list = null;
        target.scroll_view = null;
        target.tv_activity_info = null;
        target.tv_address = null;
        target.tv_arrive_time = null;
        target.tv_change_sm_goods = null;
        target.tv_goods_price = null;
        target.tv_goods_type = null;
        target.tv_month_price = null;
        target.tv_more_play = null;
        target.tv_order_remark = null;
        target.tv_phone_num = null;
        target.tv_red_packer_info = null;
        target.tv_sel_send_goods = null;
        target.tv_sel_smoothly_count = null;
        target.tv_send_goods_type = null;
        target.tv_smoothly_goods_count = null;
        target.tv_smoothly_goods_cross_price = null;
        target.tv_smoothly_goods_name = null;
        target.tv_smoothly_goods_sell_price = null;
        target.tv_smoothly_goods_sp = null;
        target.tv_total_cash = null;
        target.tv_username = null;
        target.v_line = null;

        // Removing each listener drops the anonymous object that holds the target. These steps use
        // the saved view_ references, not target fields, so they still work after the fields above
        // were nulled.
        view_iv_smoothly_ad.setOnClickListener(null);
        view_iv_smoothly_ad = null;
        view_tv_rule_info.setOnClickListener(null);
        view_tv_rule_info = null;
        view_tv_send_goods_type.setOnClickListener(null);
        view_tv_send_goods_type = null;
        view_tv_sure_order_commit.setOnClickListener(null);
        view_tv_sure_order_commit = null;
        view_tv_goods_type.setOnClickListener(null);
        view_tv_goods_type = null;
        view_ll_order_remark.setOnClickListener(null);
        view_ll_order_remark = null;
        view_tv_more_play.setOnClickListener(null);
        view_tv_more_play = null;
        view_ll_activity_info.setOnClickListener(null);
        view_ll_activity_info = null;
        view_ll_red_packer_info.setOnClickListener(null);
        view_ll_red_packer_info = null;
        view_ll_one_smoothly.setOnClickListener(null);
        view_ll_one_smoothly = null;
        view_tv_change_sm_goods.setOnClickListener(null);
        view_tv_change_sm_goods = null;
        view_tv_sel_send_goods.setOnClickListener(null);
        view_tv_sel_send_goods = null;
        view_ll_sel_smoothly.setOnClickListener(null);
        view_ll_sel_smoothly = null;
    }
}
