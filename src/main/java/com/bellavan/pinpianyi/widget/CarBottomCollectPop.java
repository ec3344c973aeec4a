/*
 * Shows a bottom popup that details one combo item from the purchase list: a header with image,
 * name, prices, quantity stepper and optional countdown, followed by one row per sub-good. The
 * constructor inflates and binds the views and builds the PopupWindow once. setNewGoodsList then
 * fills them and can be called again to refill the same popup. show() anchors it to the bottom and
 * dims the Activity. Any dismissal reports an exposure event for each sub-good and restores the
 * dimming. The reduce and add buttons only forward the bound item to the listener and never change
 * the quantity shown, so the caller must call setNewGoodsList again to refresh it.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.SubGoodsList;
import com.bellavan.pinpianyi.tools.PopUtils;
import com.bellavan.pinpianyi.utils.SellLabelUtils;
import com.alromex.burying.utils.PageEventUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 加入进货单底部弹窗
 */
public class CarBottomCollectPop {
    ImageView car_goods_image;
    TextView car_goods_name;
    LinearLayout ll_comb_back_time;
    TimeTextView tv_comb_back_time;
    TextView tv_goods_specifications;
    TextView tv_use_red_packet;
    TextView tv_goods_price;
    TextView tv_goods_cross_price;
    ImageView iv_reduce;
    TextView tv_goods_num;
    ImageView iv_add;
    ImageView iv_close;
    LinearLayout ll_child_view;
    private View mView;
    private LayoutInflater mInflater;
    private Context mContext;
    private PopupWindow mPopupWindow;
    private OnCarBottomPopListener mOnCarBottomPopListener;
    /**
     * Item currently bound by setNewGoodsList; the reduce and add handlers pass this same object
     * to the listener, so it is null if they fire before any item is set.
     */
    private NewGoodsList mNewGoodsList;
    /**
     * Time the current item was bound, reset by each setNewGoodsList call; buryPoint builds its
     * key from it.
     */
    private long startTime;

    /**
     * Must run after the constructor, because initPopView writes into the views bound in initPop.
     */
    public void setNewGoodsList(NewGoodsList newGoodsList) {
        this.mNewGoodsList = newGoodsList;
        initPopView();
    }

    private void initPopView() {
        startTime = System.currentTimeMillis();
        ImageLoadUtils.loadNetImageGlide(mNewGoodsList.mainImageUrl, car_goods_image);
        car_goods_name.setText(mNewGoodsList.goodsName);
        // The label is hidden when useRedPacket is true and shown only when it is false.
        if (mNewGoodsList.useRedPacket) {
            tv_use_red_packet.setVisibility(View.GONE);
        } else {
            tv_use_red_packet.setVisibility(View.VISIBLE);
        }
        tv_goods_price.setText("¥" + PriceUtil.changeF2Y(mNewGoodsList.sellPrice));
        tv_goods_cross_price.setText("¥" + PriceUtil.changeF2Y(mNewGoodsList.crossOutPrice));
        tv_goods_cross_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_goods_num.setText(mNewGoodsList.goodsCount + "");
        // At a count of exactly 1 the minus button is greyed and made unclickable, so the listener
        // never gets a reduce request below one; any other count, including 0, leaves it active
        // and yellow.
        if (mNewGoodsList.goodsCount == 1) {
            iv_reduce.setClickable(false);
            iv_reduce.setImageResource(R.drawable.ic_main_reduce_gray);
        } else {
            iv_reduce.setClickable(true);
            iv_reduce.setImageResource(R.drawable.ic_main_reduce_yellow);
        }
        iv_add.setImageResource(R.drawable.ic_main_add);
        // The countdown appears only when the flag is set and the expiry is positive; the value is
        // scaled by 1000 before setTimes, so 3600 becomes 3600000.
        if (mNewGoodsList.cartComboShowExpire && mNewGoodsList.promotionsExpireTime > 0) {
            ll_comb_back_time.setVisibility(View.VISIBLE);
            // The cast relies on the countdown row sitting inside a LinearLayout in the layout.
            // Its side margins are cleared and its top margin set to 10dp, converted to pixels for
            // this screen.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_comb_back_time.getLayoutParams();
            lp.leftMargin = 0;
            lp.rightMargin = 0;
            lp.topMargin = DensityUtil.dp2px(mContext,10);
            ll_comb_back_time.setLayoutParams(lp);
            tv_comb_back_time.setTimes(mNewGoodsList.promotionsExpireTime * 1000);
        } else {
            ll_comb_back_time.setVisibility(View.GONE);
        }
        // Clearing first lets repeated calls replace the sub-good rows instead of appending to
        // them.
        ll_child_view.removeAllViews();
        boolean isFirst = true;
        for (SubGoodsList subGoodsList : mNewGoodsList.subGoodsList) {
            // isFirst makes the explanatory hint row appear once, just before the first sub-good
            // marked isNotBasketGoods. For sub-goods A(false), B(true), C(true) the order is A,
            // hint, B, C.
            if (subGoodsList.isNotBasketGoods && isFirst) {
                isFirst = false;
                View hideView = mInflater.inflate(R.layout.layout_no_min_buy_hide_item, null);
                hideView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils4.showToastLong("非起订统计商品说明：\n此类商品属于当前起订规则，但金额、件数均不计入起订门槛，仅允许在本规则其他商品满足起订标准后，才可一起下单");
                    }
                });
                ll_child_view.addView(hideView);
            }
            // These locals hide the header fields of the same name, so they bind the views inside
            // this row, not the header.
            View carView = mInflater.inflate(R.layout.item_car_collect_info_des2, null);
            ImageView car_goods_image = carView.findViewById(R.id.car_goods_image);
            TextView car_goods_name = carView.findViewById(R.id.car_goods_name);
            TextView tv_specifications = carView.findViewById(R.id.tv_specifications);
            TextView tv_price = carView.findViewById(R.id.tv_price);
            TextView tv_count = carView.findViewById(R.id.tv_count);
            TextView tvTightStock = carView.findViewById(R.id.tv_tight_stock);
            LinearLayout llNoMinBuy = carView.findViewById(R.id.ll_no_min_buy);
            ImageLoadUtils.loadNetImageGlide(subGoodsList.mainImageUrl, car_goods_image);
            SellLabelUtils.setSellLabe(subGoodsList.sellLabel, subGoodsList.goodsName, car_goods_name);
            /*size*/
            tv_specifications.setText(subGoodsList.specification);
            //最新价格
            tv_price.setText("¥" + PriceUtil.changeF2Y(subGoodsList.crossOutPrice));
            // Each row shows the crossed-out price as its price and the quantity as "×n", for
            // example "×3".
            tv_count.setText("×" + subGoodsList.goodsCount);
            if (TextUtils.isEmpty(subGoodsList.promMonitorStockText)) {
                tvTightStock.setVisibility(View.GONE);
            } else {
                tvTightStock.setVisibility(View.VISIBLE);
                tvTightStock.setText(subGoodsList.promMonitorStockText);
            }
            // The per-row "no minimum buy" marker is always hidden here; the single hint row above
            // is the only marker shown.
            llNoMinBuy.setVisibility(View.GONE);
            ll_child_view.addView(carView);
        }
    }

    /**
     * Builds the views and the popup window right away; the content stays empty until
     * setNewGoodsList is called.
     */
    public CarBottomCollectPop(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        initPop();
    }

    private void initPop() {
        // Inflated with no parent, so the PopupWindow is what gives the view its size.
        mView = mInflater.inflate(R.layout.item_car_collect_info, null);
        car_goods_image = mView.findViewById(R.id.car_goods_image);
        car_goods_name = mView.findViewById(R.id.car_goods_name);
        ll_comb_back_time = mView.findViewById(R.id.ll_comb_back_time);
        tv_comb_back_time = mView.findViewById(R.id.tv_comb_back_time);
        tv_goods_specifications = mView.findViewById(R.id.tv_goods_specifications);
        tv_use_red_packet = mView.findViewById(R.id.tv_use_red_packet);
        tv_goods_price = mView.findViewById(R.id.tv_goods_price);
        tv_goods_cross_price = mView.findViewById(R.id.tv_goods_cross_price);
        iv_reduce = mView.findViewById(R.id.iv_reduce);
        tv_goods_num = mView.findViewById(R.id.tv_goods_num);
        iv_add = mView.findViewById(R.id.iv_add);
        iv_close = mView.findViewById(R.id.iv_close);
        ll_child_view = mView.findViewById(R.id.ll_child_view);
        iv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCarBottomPopListener != null)
                    mOnCarBottomPopListener.reduceClick(mNewGoodsList);
            }
        });
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCarBottomPopListener != null)
                    mOnCarBottomPopListener.addClick(mNewGoodsList);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Full width and two thirds of the screen height; a 1920px screen gives 1280px.
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getHeight(mContext) * 2 / 3);
        mPopupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_bg_self));
        // Focusable together with outside-touchable lets a tap outside or the back key close the
        // popup, and that also runs the dismiss listener.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Runs on every dismiss, including the one started by dismiss() below, so exposure is
        // reported here once per close. The cast assumes the context is an Activity.
        mPopupWindow.setOnDismissListener(() -> {
            buryData();
            PopUtils.changeBgAlpha((Activity) mContext, 1f);
        });

    }

    /**
     * Sends one exposure event per sub-good to PageEventUtils using the goods id and sell price.
     * The pox and pob values built here do not reach that call.
     */
    private void buryPoint(SubGoodsList subGoods, String eventIds) {
        String goods = "goods:" + subGoods.goodsId;
        String pox = startTime + "-17015-" + goods;

        Map<String, Object> pob = new HashMap<>();
        pob.put("goodsPrice", subGoods.crossOutPrice);
        Map<String, Object> p = new HashMap<>();
        p.put("goodsId", subGoods.goodsId);
        p.put("sellPrice", subGoods.sellPrice);
        PageEventUtils.viewExposure(17015, 17014, p);

    }


    /**
     * The cast means the context passed to the constructor must be an Activity. The background
     * dims to half alpha here, and only the dismiss listener sets it back to 1.
     */
    public void show(View parent) {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            PopUtils.changeBgAlpha((Activity) mContext, 0.5f);
        }
    }

    /**
     * Goes through the PopupWindow, so the dismiss listener still reports exposure and clears the
     * dim.
     */
    public void dismiss() {
        mPopupWindow.dismiss();
    }

    /**
     * Returns without reporting anything if no item or sub-good list has been bound, for example
     * when the popup closes before setNewGoodsList.
     */
    private void buryData() {
        if (mNewGoodsList != null && mNewGoodsList.subGoodsList != null) {
            for (SubGoodsList subGoodsList : mNewGoodsList.subGoodsList) {
                buryPoint(subGoodsList, mNewGoodsList.eventId);
            }
        }
    }

    public void setOnCarBottomPopListener(OnCarBottomPopListener onCarBottomPopListener) {
        this.mOnCarBottomPopListener = onCarBottomPopListener;
    }

    /**
     * Receives quantity-change requests for the bound item; the popup leaves applying the change
     * and refreshing the display to the implementer.
     */
    public interface OnCarBottomPopListener {
        void reduceClick(NewGoodsList mNewGoodsList);

        void addClick(NewGoodsList mNewGoodsList);
    }
}
