/*
 * Shows a bottom popup that describes a product's tiered-price activity from a NewGoodsList. The
 * constructor inflates the view and wires the close, activity-info and more-goods buttons. setDate
 * then picks either the order-discount mode, with a live countdown to the end time, or the
 * cumulative mode, with a date range, and lists each tier's quantity and price. show dims the host
 * Activity and the dismiss listener restores it.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.common.TimeUtil;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.baseutillib.widget.countdowntimer.DownTimeDayLayout;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.tools.PopUtils;
import com.bellavan.pinpianyi.view.goodsdetail.MoreStepGoodsActivity;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;

import java.util.Date;

/**
 * The Context must be an Activity, because show and the dismiss listener cast it.
 */
public class GoodsDetailStepPriceInfoPop {

    private PopupWindow mPopupWindow;
    private View mView;
    private Context mContext;
    private LayoutInflater mInflater;
    ImageView iv_close;
    TextView tv_title;
    TextView tv_activity_info;
    /**
     * Holds the item last passed to setDate.
     */
    NewGoodsList spellItem;
    TextView tv_time_head;
    DownTimeDayLayout cdt_goods_detail_timer;
    TextView tv_time_step;
    TextView tv_more_goods;
    RecyclerView tv_price_info;


    /**
     * initPop inflates mView before initPopView looks up its children.
     */
    public GoodsDetailStepPriceInfoPop(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        initPop();
        initPopView();
    }

    private void initPopView() {
        tv_title = (TextView) mView.findViewById(R.id.tv_title);
        iv_close = (ImageView) mView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(view -> {
            dismiss();
        });
        tv_time_head = (TextView) mView.findViewById(R.id.tv_time_head);
        cdt_goods_detail_timer = (DownTimeDayLayout) mView.findViewById(R.id.cdt_goods_detail_timer);
        tv_time_step = (TextView) mView.findViewById(R.id.tv_time_step);
        tv_activity_info = (TextView) mView.findViewById(R.id.tv_activity_info);
        // Opens the web page with the activity description, then closes the popup.
        tv_activity_info.setOnClickListener(view -> {
            WebLoadActivity.startThisAc(mContext, "活动说明", "https://ssr.company.example/service/73", true);
            dismiss();
        });
        tv_more_goods = mView.findViewById(R.id.tv_more_goods);
        // Opens the list of more tiered goods, then closes the popup.
        tv_more_goods.setOnClickListener(view -> {
            MoreStepGoodsActivity.startThisAc(mContext);
            dismiss();
        });
        tv_price_info = mView.findViewById(R.id.tv_price_info);

    }

    /**
     * ladderCalMode 1 and 2 each set the title and which timing views are visible; any other value
     * leaves them as the layout or an earlier call set them.
     */
    public void setDate(NewGoodsList data) {
        this.spellItem = data;
        if (data.ladderCalMode == 1) {
            //订单优惠
            tv_title.setText("订单优惠");
            tv_time_step.setVisibility(View.GONE);
            tv_time_head.setVisibility(View.VISIBLE);
            cdt_goods_detail_timer.setVisibility(View.VISIBLE);
            cdt_goods_detail_timer.setPointTextColor(0xff323233);
            cdt_goods_detail_timer.setTimeBg(R.drawable.shape_circle_f2f3f5);
            // Parses the end time with the pattern "yyyy-MM-dd HH:mm:ss"; the gap to now in
            // milliseconds is divided by 1000, e.g. an end 90 s away gives 90000 ms and starts the
            // countdown at 90.
            long endTime = TimeUtil.format(data.ladderActivityEndTime, "yyyy-MM-dd HH:mm:ss").getTime();
            long interval = endTime - new Date().getTime();
            cdt_goods_detail_timer.setStartDHMSTime(interval / 1000, 0xff323233);
        } else if (data.ladderCalMode == 2) {
            //累计优惠
            tv_title.setText("累计优惠");
            tv_time_step.setVisibility(View.VISIBLE);
            tv_time_head.setVisibility(View.GONE);
            cdt_goods_detail_timer.setVisibility(View.GONE);
            // Shows the begin and end dates joined by "~" after the "活动时间:" label.
            tv_time_step.setText("活动时间:" + TimeUtil.getYMD(data.ladderActivityBeginTime) + "~" + TimeUtil.getYMD(data.ladderActivityEndTime));
        }
        // Each call creates a new adapter over ladderSaleList, which replaces the previous one.
        tv_price_info.setLayoutManager(new LinearLayoutManager(mContext));
        tv_price_info.setAdapter(new BaseQuickAdapter<NewGoodsList.LadderSaleList, BaseViewHolder>(R.layout.pop_goods_detail_step_price_info_item, data.ladderSaleList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, NewGoodsList.LadderSaleList item) {
                TextView tv_title = baseViewHolder.getView(R.id.tv_title);
                TextView tv_price = baseViewHolder.getView(R.id.tv_price);
                // Sell rules 1 and 3 describe a cumulative tier, where the part bought above
                // ladderNum gets the price; any other rule describes a single purchase of
                // ladderNum pieces.
                if (data.ladderSellRule == 1 || data.ladderSellRule == 3) {
                    tv_title.setText("累计购买满 " + item.ladderNum + "件 以上部分享");
                } else {
                    tv_title.setText("单次购买满 " + item.ladderNum + "件");
                }
                tv_price.setText("¥" + PriceUtil.changeF2Y(item.ladderPrice));
            }
        });
    }

    private void initPop() {
        mView = mInflater.inflate(R.layout.pop_goods_detail_step_price_info, null);
        // Full width and two thirds of the screen height; integer division drops any remainder.
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getHeight(mContext) * 2 / 3);

        mPopupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_bg_self));
        // Focusable plus outside-touchable lets a tap outside the popup close it, which runs the
        // dismiss listener and restores the alpha.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopUtils.changeBgAlpha((Activity) mContext, 1f);
            }
        });

    }

    /**
     * Does nothing when mPopupWindow is null; otherwise shows the popup at the bottom and dims the
     * Activity to 0.5.
     */
    public void show(View view) {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            PopUtils.changeBgAlpha((Activity) mContext, 0.5f);
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
