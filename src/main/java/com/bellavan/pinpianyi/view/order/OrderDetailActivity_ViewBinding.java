/*
 * Connects an OrderDetailActivity to the views of its layout and releases them again. The
 * constructors look up each view by resource id under a root view, check its widget type and store
 * it in one of the activity's fields. They also attach a debounced click listener to the order
 * detail button that calls the activity's onViewClicked. unbind reverses this: it nulls every
 * field it set and detaches that listener, so the activity no longer keeps the views. Construction
 * must come first, and unbind works only once per instance; a second call throws.
 */
package com.bellavan.pinpianyi.view.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavan.pinpianyi.R;

/**
 * Implements Unbinder so the activity can keep this object and call unbind during teardown.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
     */
    private OrderDetailActivity target;
    /**
     * Keeps the clickable button view so unbind can still reach it after the activity's own field
     * for it has been set to null.
     */
    private View tvOrderDetailBtnView;

    public OrderDetailActivity_ViewBinding(OrderDetailActivity activity) {
        // Searches the window's decor view, so the activity's content view must already be set
        // before this runs. Otherwise the required lookups below fail.
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Each findRequired call fails with an error that includes its description string when the id
     * is missing under source. A layout lacking any of these ids therefore stops binding, and
     * fields later in the list stay unset.
     */
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        target.ivOrderDetailStatusImg = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_status_img, "field 'ivOrderDetailStatusImg'", ImageView.class);
        target.tvOrderDetailStatusText = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_status_text, "field 'tvOrderDetailStatusText'", TextView.class);
        target.tvOrderDetailStatusTextInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_status_text_info, "field 'tvOrderDetailStatusTextInfo'", TextView.class);
        // The button is fetched once as a plain View and then cast. This lets the same object fill
        // the typed field and receive the listener. The description names both the field and the
        // method, so a missing id reports both uses.
        View view = Utils.findRequiredView(source, R.id.tv_order_detail_btn, "field 'tvOrderDetailBtn' and method 'onViewClicked'");
        target.tvOrderDetailBtn = Utils.castView(view, R.id.tv_order_detail_btn, "field 'tvOrderDetailBtn'", TextView.class);
        tvOrderDetailBtnView = view;
        // The debouncing listener ignores further clicks that arrive straight after one is
        // handled, so a quick double tap triggers onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls through the final constructor parameter rather than this.target. The
                // listener therefore keeps its activity reference even after unbind clears the
                // field; unbind removes the listener for that reason.
                target.onViewClicked();
            }
        });
        target.tvOrderDetailSortInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_sort_info, "field 'tvOrderDetailSortInfo'", TextView.class);
        target.lvOrderDetailList = Utils.findRequiredViewAsType(source, R.id.lv_order_detail_list, "field 'lvOrderDetailList'", RecyclerView.class);
        target.tvOrderDetailGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_goods_price, "field 'tvOrderDetailGoodsPrice'", TextView.class);
        target.tvOrderDetailDeliverPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_deliver_price, "field 'tvOrderDetailDeliverPrice'", TextView.class);
        target.tvOrderDetailBalanceCash = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_balance_cash, "field 'tvOrderDetailBalanceCash'", TextView.class);
        target.tvOrderDetailRedPacketCash = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_red_packet_cash, "field 'tvOrderDetailRedPacketCash'", TextView.class);
        target.rlOrderDetailBalance = Utils.findRequiredViewAsType(source, R.id.rl_order_detail_balance, "field 'rlOrderDetailBalance'", RelativeLayout.class);
        target.rlOrderDetailRedPacket = Utils.findRequiredViewAsType(source, R.id.rl_order_detail_red_packet, "field 'rlOrderDetailRedPacket'", RelativeLayout.class);
        target.rlReduce = Utils.findRequiredViewAsType(source, R.id.rl_reduce, "field 'rlReduce'", RelativeLayout.class);
        target.tvOrderDetailSurePriceLeft = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_sure_price_left, "field 'tvOrderDetailSurePriceLeft'", TextView.class);
        target.tvReduceCash = Utils.findRequiredViewAsType(source, R.id.tv_reduce_cash, "field 'tvReduceCash'", TextView.class);
        target.tvOrderDetailOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_order_number, "field 'tvOrderDetailOrderNumber'", TextView.class);
        target.tvOrderDetailShouldPay = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_should_pay, "field 'tvOrderDetailShouldPay'", TextView.class);
        target.tvOrderDetailSureOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_sure_order_time, "field 'tvOrderDetailSureOrderTime'", TextView.class);
        target.tvOrderDetailPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_pay_time, "field 'tvOrderDetailPayTime'", TextView.class);
        target.llOrderDetailPayTime = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_pay_time, "field 'llOrderDetailPayTime'", LinearLayout.class);
        target.tvOrderDetailPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_pay_method, "field 'tvOrderDetailPayMethod'", TextView.class);
        target.llOrderDetailPayMethod = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_pay_method, "field 'llOrderDetailPayMethod'", LinearLayout.class);
        target.activityOrderDetail = Utils.findRequiredViewAsType(source, R.id.activity_order_detail, "field 'activityOrderDetail'", ScrollView.class);
        target.ll_call_service = Utils.findRequiredViewAsType(source, R.id.ll_call_service, "field 'll_call_service'", LinearLayout.class);
        target.llOrderDetailBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_bottom_btn, "field 'llOrderDetailBottomBtn'", LinearLayout.class);
        target.tvOrderDetailCancelBtn = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_cancel_btn, "field 'tvOrderDetailCancelBtn'", TextView.class);
        target.llPayChannel = Utils.findRequiredViewAsType(source, R.id.ll_pay_channel, "field 'llPayChannel'", LinearLayout.class);
        target.tvPayChannel = Utils.findRequiredViewAsType(source, R.id.tv_pay_channel, "field 'tvPayChannel'", TextView.class);
        // These three are looked up without a type check, so a view of any class with these ids is
        // accepted.
        target.view_detail_balance = Utils.findRequiredView(source, R.id.view_detail_balance, "field 'view_detail_balance'");
        target.view_detail_red_packet = Utils.findRequiredView(source, R.id.view_detail_red_packet, "field 'view_detail_red_packet'");
        target.view_reduce = Utils.findRequiredView(source, R.id.view_reduce, "field 'view_reduce'");
        target.rl_order_detail_member_packet = Utils.findRequiredViewAsType(source, R.id.rl_order_detail_member_packet, "field 'rl_order_detail_member_packet'", RelativeLayout.class);
        target.tv_order_detail_red_member_cash = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_red_member_cash, "field 'tv_order_detail_red_member_cash'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the field to a local and nulls it before clearing anything. A repeated call then
        // finds null and throws instead of clearing the views a second time.
        OrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivOrderDetailStatusImg = null;
        target.tvOrderDetailStatusText = null;
        target.tvOrderDetailStatusTextInfo = null;
        target.tvOrderDetailBtn = null;
        target.tvOrderDetailSortInfo = null;
        target.lvOrderDetailList = null;
        target.tvOrderDetailGoodsPrice = null;
        target.tvOrderDetailDeliverPrice = null;
        target.tvOrderDetailBalanceCash = null;
        target.tvOrderDetailRedPacketCash = null;
        target.rlOrderDetailBalance = null;
        target.rlOrderDetailRedPacket = null;
        target.rlReduce = null;
        target.tvOrderDetailSurePriceLeft = null;
        target.tvReduceCash = null;
        target.tvOrderDetailOrderNumber = null;
        target.tvOrderDetailShouldPay = null;
        target.tvOrderDetailSureOrderTime = null;
        target.tvOrderDetailPayTime = null;
        target.llOrderDetailPayTime = null;
        target.tvOrderDetailPayMethod = null;
        target.llOrderDetailPayMethod = null;
        target.activityOrderDetail = null;
        target.ll_call_service = null;
        target.llOrderDetailBottomBtn = null;
        target.tvOrderDetailCancelBtn = null;
        target.llPayChannel = null;
        target.tvPayChannel = null;
        target.view_detail_balance = null;
        target.view_detail_red_packet = null;
        target.view_reduce = null;
        target.rl_order_detail_member_packet = null;
        target.tv_order_detail_red_member_cash = null;

        // Goes through the saved view, because target.tvOrderDetailBtn was already set to null
        // above. Dropping the listener releases its reference to the activity.
        tvOrderDetailBtnView.setOnClickListener(null);
        tvOrderDetailBtnView = null;
    }
}
