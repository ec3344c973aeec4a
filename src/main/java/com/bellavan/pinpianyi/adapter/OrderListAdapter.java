/*
 * Binds one order card per NewOrderListBean: the order number, a refund badge, a nested package
 * list backed by a new AllOrderAdapter, and action buttons picked from the order status code or
 * from the delay-pay flag. isDelayPayOrders is shared state read on every bind, both to configure
 * the nested adapter and to override the status buttons, so it has to be set before rows are
 * bound. orderAdapter always points at the nested adapter created by the most recent bind, which
 * is the one setAdaperData updates. A click anywhere in a nested list reaches
 * OnToDetailClickListener with the outer row's position.
 */
package com.bellavan.pinpianyi.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.widget.countdowntimer.DownTimeLayout;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.order.NewOrderListBean;
import com.bellavan.pinpianyi.bean.order.OrderPacketBean;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<NewOrderListBean, BaseViewHolder> {

    /**
     * Status codes are compared as strings against item.orderStatus in sortStateView. A status
     * outside these five matches no case and there is no default, so none of the countdown, cancel
     * or take-over views are changed for that row.
     */
    private static final String WAITPAY = "100";
    private static final String WAITDELIVER = "240";
    private static final String WAITTAKEUP = "250";
    private static final String FINISH = "290";
    private static final String CLOSE = "295";
    /**
     * Called from the nested list's click callback without a null check, so it must be set before
     * any package row can be tapped.
     */
    private OnToDetailClickListener listener;
    /**
     * When true, every row shows the logistics button and a "立即支付" button whatever its status, and
     * the nested adapter receives the same flag.
     */
    private boolean isDelayPayOrders;
    /**
     * Reassigned on each bind that has a non-null packageList, so after a scroll it refers to
     * whichever row was bound last, not to any particular order.
     */
    private AllOrderAdapter orderAdapter;

    /**
     * Read during convert, so a change only shows on rows that are bound after the call.
     */
    public void setDelayPayOrders(boolean delayPayOrders) {
        isDelayPayOrders = delayPayOrders;
    }

    public OrderListAdapter(List<NewOrderListBean> data) {
        super(R.layout.item_order_list_all, data);
    }

    public void setOnToDetailClickListener(OnToDetailClickListener l) {
        listener = l;
    }

    /**
     * pos is the outer order row's layout position captured at bind time, not an index inside the
     * nested package list.
     */
    public interface OnToDetailClickListener {

        void setToClickListener(int pos);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewOrderListBean item) {
        helper.setText(R.id.tv_order_number, "订单编号：" + item.orderNo);
        // setGone(id, false) shows a view and setGone(id, true) hides it, so the refund badge
        // appears only when containRefund is true.
        if (item.containRefund) {
            helper.setGone(R.id.iv_include_return_cash, false);
        } else {
            helper.setGone(R.id.iv_include_return_cash, true);
        }
        // The nested list is set up before the button states. sortStateView returns early for
        // delay-pay orders, so putting it first would not skip the nested list.
        initAdapter(helper, item);
        sortStateView(helper, item);
    }

    private void initAdapter(BaseViewHolder helper, NewOrderListBean item) {
        // With no packageList the RecyclerView is left untouched and keeps whatever adapter a
        // recycled holder last had.
        if (item.packageList == null) {
            return;
        }
        RecyclerView recyclerView = helper.getView(R.id.m_recycle_view);
        // A fresh nested adapter is built on every bind, so the package data and the delay-pay
        // flag always match the current item.
        orderAdapter = new AllOrderAdapter(getContext(), item.packageList);
        orderAdapter.setDelayPayOrders(isDelayPayOrders);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(orderAdapter);
        // The position is captured once here and the nested callback ignores its own pos1. Tapping
        // package 2 of the order in row 5 therefore reports 5.
        int pos = helper.getLayoutPosition();
        orderAdapter.setHorizonClickListener(new AllOrderAdapter.HorizonClickListener() {
            @Override
            public void setHorizonClickListener(int pos1) {
                listener.setToClickListener(pos);
            }
        });
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces data only in the most recently created nested adapter and does nothing if no row
     * with packages has been bound yet.
     */
    public void setAdaperData(List<OrderPacketBean> packageList) {
        if (orderAdapter != null) {
            orderAdapter.setNewData(packageList);
        }
    }

    private void sortStateView(BaseViewHolder holder, NewOrderListBean item) {
        // The logistics entry is shown when the order has logistics or when the list shows
        // delay-pay orders.
        if (item.logisticsFlag || isDelayPayOrders) {
            holder.setGone(R.id.tv_look_logistics, false);
        } else {
            holder.setGone(R.id.tv_look_logistics, true);
        }

        // Delay-pay rows hide the cancel button and the back-time block, show the pay button, then
        // return before the status switch, so none of the per-status countdown handling runs for
        // them.
        if (isDelayPayOrders) {
            holder.setGone(R.id.tv_all_order_single_cancel_order, true);
            holder.setGone(R.id.ll_order_back_time, true);
            holder.setGone(R.id.tv_all_order_single_take_over, false);
            holder.setText(R.id.tv_all_order_single_take_over, "立即支付");
            return;
        }
        switch (item.orderStatus) {
            case WAITPAY://待付款
                // A positive expireTime starts the countdown from that value. Zero or a negative
                // value stops and hides it instead.
                if (item.expireTime > 0) {
                    holder.setGone(R.id.tv_all_order_single_count_down, false);
                    holder.setText(R.id.tv_all_order_single_count_down, "请在");
                    holder.setGone(R.id.time_down_layout_order_single, false);
                    holder.setGone(R.id.tv_all_order_much_count_down_right_single, false);
                    DownTimeLayout downTimeLayout = holder.getView(R.id.time_down_layout_order_single);
                    downTimeLayout.setVisibleView(true);
                    downTimeLayout.setStartHMSTime(item.expireTime);
                    downTimeLayout.setTextColor(0xFFED6B0E);
                    downTimeLayout.setOnLimitTimeListener(new DownTimeLayout.LimitTimeListener() {
                        @Override
                        public void onTimeOver(boolean timeOver) {
                        }
                    });
                } else {
                    DownTimeLayout downTimeLayout = holder.getView(R.id.time_down_layout_order_single);
                    // The timer is stopped before it is hidden, because a recycled holder may
                    // still have a countdown running from an earlier pending-payment row.
                    downTimeLayout.stopTimeCount();
                    downTimeLayout.setVisibleView(false);
                    holder.setGone(R.id.tv_all_order_single_count_down, true);
                    holder.setGone(R.id.tv_all_order_much_count_down_right_single, true);
                    holder.setGone(R.id.time_down_layout_order_single, true);
                }

                // The cancel button is shown only when the server's cancelFlag allows it.
                if (item.cancelFlag) {
                    holder.setGone(R.id.tv_all_order_single_cancel_order, false);
                    holder.setText(R.id.tv_all_order_single_cancel_order, "取消订单");
                } else {
                    holder.setGone(R.id.tv_all_order_single_cancel_order, true);
                }

                holder.setGone(R.id.tv_all_order_single_take_over, false);
                holder.setText(R.id.tv_all_order_single_take_over, "立即支付");
                break;
            case WAITDELIVER://待配送
                // Every non-payment status stops and hides the countdown, since the holder may
                // come from a recycled payment row.
                DownTimeLayout downTimeLayout = holder.getView(R.id.time_down_layout_order_single);
                downTimeLayout.stopTimeCount();
                downTimeLayout.setVisibleView(false);
                holder.setGone(R.id.tv_all_order_single_count_down, true);
                holder.setGone(R.id.tv_all_order_much_count_down_right_single, true);
                if (item.cancelFlag) {
                    holder.setGone(R.id.tv_all_order_single_cancel_order, false);
                    holder.setText(R.id.tv_all_order_single_cancel_order, "取消订单");
                } else {
                    holder.setGone(R.id.tv_all_order_single_cancel_order, true);
                }
                // Orders of type 1 get no "再次购买" button, and every other type shows it.
                if (item.orderType == 1) {
                    holder.setGone(R.id.tv_all_order_single_take_over, true);
                } else {
                    holder.setGone(R.id.tv_all_order_single_take_over, false);
                    holder.setText(R.id.tv_all_order_single_take_over, "再次购买");
                }
                break;
            case WAITTAKEUP://待自提
                DownTimeLayout downTimeLayout2 = holder.getView(R.id.time_down_layout_order_single);
                downTimeLayout2.stopTimeCount();
                downTimeLayout2.setVisibleView(false);
                holder.setGone(R.id.tv_all_order_single_count_down, true);
                holder.setGone(R.id.tv_all_order_much_count_down_right_single, true);
                // Pending pickup never shows the cancel button, whatever cancelFlag says.
                holder.setGone(R.id.tv_all_order_single_cancel_order, true);
                if (item.orderType == 1) {
                    holder.setGone(R.id.tv_all_order_single_take_over, true);
                } else {
                    holder.setGone(R.id.tv_all_order_single_take_over, false);
                    holder.setText(R.id.tv_all_order_single_take_over, "再次购买");
                }
                break;
            // Finished orders use the same layout as pending pickup: no countdown, no cancel
            // button, and a buy-again button except for type 1.
            case FINISH://已完成
                DownTimeLayout downTimeLayout3 = holder.getView(R.id.time_down_layout_order_single);
                downTimeLayout3.stopTimeCount();
                downTimeLayout3.setVisibleView(false);
                holder.setGone(R.id.tv_all_order_single_count_down, true);
                holder.setGone(R.id.tv_all_order_single_cancel_order, true);
                holder.setGone(R.id.tv_all_order_much_count_down_right_single, true);
                if (item.orderType == 1) {
                    holder.setGone(R.id.tv_all_order_single_take_over, true);
                } else {
                    holder.setGone(R.id.tv_all_order_single_take_over, false);
                    holder.setText(R.id.tv_all_order_single_take_over, "再次购买");
                }
                break;
            // Closed orders get the same treatment as finished ones.
            case CLOSE://订单关闭
                DownTimeLayout downTimeLayout4 = holder.getView(R.id.time_down_layout_order_single);
                downTimeLayout4.stopTimeCount();
                downTimeLayout4.setVisibleView(false);
                holder.setGone(R.id.tv_all_order_single_count_down, true);
                holder.setGone(R.id.tv_all_order_much_count_down_right_single, true);
                holder.setGone(R.id.tv_all_order_single_cancel_order, true);
                if (item.orderType == 1) {
                    holder.setGone(R.id.tv_all_order_single_take_over, true);
                } else {
                    holder.setGone(R.id.tv_all_order_single_take_over, false);
                    holder.setText(R.id.tv_all_order_single_take_over, "再次购买");
                }
                break;
        }
    }
}
