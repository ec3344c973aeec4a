/*
 * Binds each gift-goods record to a list row, choosing the whole row layout from the status fixed
 * at construction. Status 1 shows remaining quantities with a sell-out tip, a fixed label or a
 * live pickup countdown. Status 2 shows an expandable nested list of pickup orders, and any other
 * value shows only the expiry time. Expansion state lives in the bean itself (isOpen), so a toggle
 * flips the field and rebinds every row. A countdown reaching zero and a tap on the sell-out tip
 * are forwarded to the listener set through setOnGiftCenterAdapterLis, and are dropped while none
 * is set.
 */
package com.bellavan.pinpianyi.view.home.gift.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.common.TimeUtil;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.view.home.gift.bean.GiftCenterBean;
import com.bellavan.pinpianyi.view.order.OrderDetailActivityV1;
import com.bellavan.pinpianyi.widget.TimeTextView;

import java.util.Date;

public class GiftCenterAdapter extends BaseQuickAdapter<GiftCenterBean, BaseViewHolder> {

    /**
     * Status chosen by the host screen; convert compares it only against 1 and 2, so it decides
     * which of three layouts every row uses.
     */
    int giftGoodsStatus;
    /**
     * Optional callback; every use checks it for null, so events are silently dropped until one is
     * set.
     */
    OnGiftCenterAdapterLis mOnGiftCenterAdapterLis;

    public GiftCenterAdapter(int giftGoodsStatus) {
        super(R.layout.layout_gift_center_item);
        this.giftGoodsStatus = giftGoodsStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftCenterBean item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        ImageView iv_sell_out = helper.getView(R.id.iv_sell_out);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_send_type = helper.getView(R.id.tv_send_type);
        TextView tv_send_time = helper.getView(R.id.tv_send_time);
        TextView tv_get_num = helper.getView(R.id.tv_get_num);
        TextView tv_num = helper.getView(R.id.tv_num);
        TextView tv_remian = helper.getView(R.id.tv_remian);
        LinearLayout ll_remian = helper.getView(R.id.ll_remian);
        RelativeLayout ll_take_gift = helper.getView(R.id.ll_take_gift);

        TimeTextView tv_back_time = helper.getView(R.id.tv_back_time);
        TextView tv_lost = helper.getView(R.id.tv_lost);

        TextView tv_lost_time = helper.getView(R.id.tv_lost_time);
        LinearLayout ll_tack_ok = helper.getView(R.id.ll_tack_ok);

        RecyclerView rv_order = helper.getView(R.id.rv_order);
        LinearLayout ll_open = helper.getView(R.id.ll_open);
        ImageView iv_open_flag = helper.getView(R.id.iv_open_flag);
        ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, iv_image);
        tv_name.setText(item.goodsName);
        tv_send_type.setText("发放自:" + item.activityName);
        // receiveTime goes through Date(long), so it must be epoch milliseconds.
        tv_send_time.setText("发放时间:" + TimeUtil.formatDate(new Date(item.receiveTime), "yyyy-MM-dd HH:mm:ss"));
        tv_num.setText(item.deliverGoodsCount + "件");
        tv_get_num.setText(item.alreadyDeliverGoodsCount + "件");
        // remainDeliverGoodsCount is a String, unlike the two int counts above, so a null value is
        // concatenated as the text "null" followed by the unit.
        tv_remian.setText(item.remainDeliverGoodsCount + "件");
        if (giftGoodsStatus == 1) {
            ll_remian.setVisibility(View.VISIBLE);
            ll_take_gift.setVisibility(View.VISIBLE);
            ll_tack_ok.setVisibility(View.GONE);
            tv_lost_time.setVisibility(View.GONE);
            // The sell-out branch needs both a non-empty tip and activity type "27". Any running
            // countdown is stopped first, because this TimeTextView may come from a recycled row
            // that was counting down.
            if (!TextUtils.isEmpty(item.sellOutTips) && "27".equals(item.activityType)) {
                iv_sell_out.setVisibility(View.VISIBLE);
                tv_back_time.stop();
                tv_back_time.setTextColor(getContext().getResources().getColor(R.color.cl_4E8DFF));
                tv_back_time.setText(item.sellOutTips);
                tv_back_time.setOnClickListener(v -> {
                    if (mOnGiftCenterAdapterLis != null) {
                        mOnGiftCenterAdapterLis.callService();
                    }
                });
            } else {
                iv_sell_out.setVisibility(View.GONE);
                tv_back_time.setTextColor(0xffff4047);
                // Milliseconds left until expiry, measured against the device clock at bind time.
                // For example, an expireTime 10000 ms ahead gives l = 10000 and starts a
                // countdown; an expireTime already past gives l <= 0 and shows only the static
                // prefix.
                long l = item.expireTime - new Date().getTime();
                // Type "27" is checked before l, so such rows show the fixed text even after
                // expireTime has passed.
                if ("27".equals(item.activityType)) {
                    tv_back_time.stop();
                    tv_back_time.setTextColor(0xff323232);
                    tv_back_time.setText("长期有效");
                } else if (l <= 0) {
                    tv_back_time.stop();
                    tv_back_time.setText("提货剩余:");
                } else {
                    // Head text, split-point flag and remaining time are set before the step
                    // listener. The listener notifies the host only once a step value reaches zero
                    // or below.
                    tv_back_time.setAppendHead("提货剩余:");
                    tv_back_time.setSplitPoint(false);
                    tv_back_time.setTimes(l);
                    tv_back_time.setOnTimeStepListener(time -> {
                        if (time <= 0) {
                            if (mOnGiftCenterAdapterLis != null) {
                                mOnGiftCenterAdapterLis.onTimeFinish();
                            }
                        }
                    });
                }
            }
            // Badge rule: type "27" wins over upcomingExpiredFlag, and with neither set the badge
            // is hidden.
            if ("27".equals(item.activityType)) {
                tv_lost.setVisibility(View.VISIBLE);
                tv_lost.setText("兑品");
            } else if (item.upcomingExpiredFlag) {
                tv_lost.setText("即将失效");
                tv_lost.setVisibility(View.VISIBLE);
            } else {
                tv_lost.setVisibility(View.GONE);
            }
        } else if (giftGoodsStatus == 2) {
            if ("27".equals(item.activityType)) {
                tv_lost.setVisibility(View.VISIBLE);
                tv_lost.setText("兑品");
            } else {
                tv_lost.setVisibility(View.GONE);
            }
            // INVISIBLE rather than GONE keeps the space of the remaining-count block, so the row
            // layout does not shift between tabs.
            ll_remian.setVisibility(View.INVISIBLE);
            ll_take_gift.setVisibility(View.GONE);
            ll_tack_ok.setVisibility(View.VISIBLE);
            tv_lost_time.setVisibility(View.GONE);
            // Each bind of an open row builds a new layout manager and child adapter fed directly
            // with item.pickupList. Nested scrolling is turned off so the child list does not take
            // part in nested scrolling inside the outer list.
            if (item.isOpen) {
                rv_order.setVisibility(View.VISIBLE);
                rv_order.setNestedScrollingEnabled(false);
                rv_order.setLayoutManager(new LinearLayoutManager(getContext()));
                rv_order.setAdapter(new BaseQuickAdapter<GiftCenterBean.PickupListDTO, BaseViewHolder>(R.layout.layout_gift_center_child_item, item.pickupList) {
                    @Override
                    protected void convert(BaseViewHolder helper1, GiftCenterBean.PickupListDTO item1) {
                        TextView tv_order_num = helper1.getView(R.id.tv_order_num);
                        TextView tv_get_time = helper1.getView(R.id.tv_get_time);
                        tv_order_num.setText(item1.orderNo);
                        tv_get_time.setText(item1.orderTime);
                        helper1.itemView.setOnClickListener(v -> {
                            // Opens order detail for the tapped pickup order, passing its order
                            // number and an empty status extra.
                            Intent intent = new Intent(getContext(), OrderDetailActivityV1.class);
                            intent.putExtra("orderNo", item1.orderNo);
                            intent.putExtra("status", "");
                            getContext().startActivity(intent);
                        });
                    }
                });
            } else {
                rv_order.setVisibility(View.GONE);
            }
            // The arrow is tinted on every bind and its drawable is swapped to match isOpen.
            iv_open_flag.setColorFilter(0xff4e8dff);
            if (item.isOpen) {
                iv_open_flag.setImageResource(R.drawable.ic_down_3_up);
            } else {
                iv_open_flag.setImageResource(R.drawable.ic_down_3);
            }

            // Because the open flag is stored on the bean, it survives scrolling.
            // notifyDataSetChanged rebinds every row, which rebuilds or hides this row's child
            // list.
            ll_open.setOnClickListener(v -> {
                item.isOpen = !item.isOpen;
                notifyDataSetChanged();
            });

        } else {
            // Any status other than 1 or 2 hides both action areas and shows only the expiry time.
            ll_remian.setVisibility(View.INVISIBLE);
            ll_take_gift.setVisibility(View.GONE);
            ll_tack_ok.setVisibility(View.GONE);
            tv_lost_time.setVisibility(View.VISIBLE);
            tv_lost_time.setText("失效时间:     " + TimeUtil.formatDate(new Date(item.expireTime), "yyyy-MM-dd HH:mm:ss"));
        }
    }

    public void setOnGiftCenterAdapterLis(OnGiftCenterAdapterLis lis) {
        this.mOnGiftCenterAdapterLis = lis;
    }

    /**
     * onTimeFinish fires from a countdown step at or below zero; callService fires from a tap on
     * the sell-out tip text.
     */
    public interface OnGiftCenterAdapterLis {
        void onTimeFinish();

        void callService();
    }
}
