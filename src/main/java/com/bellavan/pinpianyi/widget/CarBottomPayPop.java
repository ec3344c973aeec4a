/*
 * Shows a checkout summary popup for the purchase list. It sorts each basket into one section for
 * those that meet the minimum order and one for those that don't, and totals the amount payable
 * for the first section only. The constructor builds the views and the PopupWindow. setCarV2Bean
 * rebuilds both sections from the data, and show() anchors the popup at the bottom and dims the
 * Activity until it is dismissed. The pay button and the per-basket shortcut for baskets below the
 * minimum report to CarBottonListener.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.tools.PopUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 进货单结算弹窗
 */
public class CarBottomPayPop {
    private LinearLayout mPopSatisfyOrder;
    private LinearLayout mPopNotSatisfyOrder;
    private TextView tvShouldPayMoney;
    private ImageView ivClose;
    private TextView tvPay;
    private View mView;
    private LayoutInflater mInflater;
    private Context mContext;
    private PopupWindow mPopupWindow;
    private CarBottonListener mCarBottonListener;
    /**
     * Last data passed to setCarV2Bean; only initPopView reads it.
     */
    private CarV2Bean mCarV2Bean;

    public void setCarV2Bean(CarV2Bean carV2Bean) {
        this.mCarV2Bean = carV2Bean;
        initPopView();
    }

    private void initPopView() {
        // Both sections are cleared even when the data turns out to be null. In that case they end
        // up empty, while the total keeps whatever text it had before.
        mPopSatisfyOrder.removeAllViews();
        mPopNotSatisfyOrder.removeAllViews();
        List<CarJsonBean> satisfyList = new ArrayList<>();
        List<CarJsonBean> notSatisfyList = new ArrayList<>();
        if (mCarV2Bean != null && mCarV2Bean.basketList != null) {
            for (CarJsonBean carJsonBean : mCarV2Bean.basketList) {
                // Baskets with id "-4" are left out of both sections and out of the total.
                if (carJsonBean.basketId.equals("-4")) {
                    //不加入支付弹窗
                } else {
                    // A basket with freightAmount of exactly 0 counts as meeting the minimum; any
                    // other value, including a negative one, puts it in the second section.
                    if (carJsonBean.freightAmount == 0) {
                        satisfyList.add(carJsonBean);
                    } else {
                        notSatisfyList.add(carJsonBean);
                    }
                }
            }
            addToSatisfyOrder(satisfyList);//满足起订
            addToNotSatisfyOrder(notSatisfyList);//未满足起订
        }
    }

    /**
     * 添加到满足起订需求
     */
    private void addToSatisfyOrder(List<CarJsonBean> satisfyList) {
        // Only baskets that meet the minimum add to this total; baskets of 1000 and 2500 give
        // 3500, which is then formatted with PriceUtil.changeF2Y.
        long shouldPayTotalMoney = 0;//所有满足起订单 应付总和
        for (CarJsonBean carJsonBean : satisfyList) {
            shouldPayTotalMoney += carJsonBean.paymentAmountNew;
            // Inflating against the section with attachToRoot false keeps the row's layout params;
            // addView attaches it at the end of the loop.
            View view = mInflater.inflate(R.layout.item_car_pay_des, mPopSatisfyOrder, false);
            LinearLayout ll_car_pay = view.findViewById(R.id.ll_car_pay);
            TextView tv_basket_name = view.findViewById(R.id.tv_basket_name);
            TextView tv_basket_num = view.findViewById(R.id.tv_basket_num);
            TextView tv_payment_amount_new = view.findViewById(R.id.tv_payment_amount_new);
            TextView tv_preferential_amount = view.findViewById(R.id.tv_preferential_amount);
            TextView tv_preferentiala_mount_text_new = view.findViewById(R.id.tv_preferentiala_mount_text_new);
            TextView tvCanUsePacket = view.findViewById(R.id.tv_can_use_packet);
            TextView tv_to_coll = view.findViewById(R.id.tv_to_coll);
            ll_car_pay.setBackgroundResource(R.drawable.shape_circle_f7f8fa_2);
            tv_basket_num.setText("共" + carJsonBean.goodsCount + "件");
            tv_basket_name.setText(carJsonBean.basketName);

            tv_payment_amount_new.setText("应付：" + "¥" + PriceUtil.changeF2Y(carJsonBean.paymentAmountNew));

            // The "already reduced" note shows only for a positive discount and is cleared
            // otherwise, so a reused view keeps no old value.
            if (carJsonBean.preferentialAmount > 0) {
                tv_preferential_amount.setText("(已减¥" + PriceUtil.changeF2Y(carJsonBean.preferentialAmount) + ")");
            } else {
                tv_preferential_amount.setText("");
            }
            // The settle hint and the shortcut to the other section are hidden for baskets that
            // already meet the minimum.
            tv_preferentiala_mount_text_new.setVisibility(View.GONE);
            if (TextUtils.isEmpty(carJsonBean.notSatisfyRedPacketText)) {
                tvCanUsePacket.setVisibility(View.GONE);
            } else {
                tvCanUsePacket.setVisibility(View.VISIBLE);
                tvCanUsePacket.setText(carJsonBean.notSatisfyRedPacketText);
            }
            tv_to_coll.setVisibility(View.GONE);
            mPopSatisfyOrder.addView(view);
        }
        //满足起订的 应付 总和
        tvShouldPayMoney.setText("¥" + PriceUtil.changeF2Y(shouldPayTotalMoney));
    }

    /**
     * 加入到非满足起订需求
     */
    private void addToNotSatisfyOrder(List<CarJsonBean> notSatisfyList) {
        // Baskets with nothing payable are skipped, so a below-minimum basket with
        // paymentAmountNew 0 gets no row.
        for (CarJsonBean carJsonBean : notSatisfyList) {
            if (carJsonBean.paymentAmountNew == 0) {
                continue;
            }
            View view = mInflater.inflate(R.layout.item_car_pay_des, mPopNotSatisfyOrder, false);
            LinearLayout ll_car_pay = view.findViewById(R.id.ll_car_pay);
            TextView tv_basket_name = view.findViewById(R.id.tv_basket_name);
            TextView tv_basket_num = view.findViewById(R.id.tv_basket_num);
            TextView tv_payment_amount_new = view.findViewById(R.id.tv_payment_amount_new);
            TextView tv_preferential_amount = view.findViewById(R.id.tv_preferential_amount);
            TextView tv_preferentiala_mount_text_new = view.findViewById(R.id.tv_preferentiala_mount_text_new);
            TextView tvCanUsePacket = view.findViewById(R.id.tv_can_use_packet);
            TextView tv_to_coll = view.findViewById(R.id.tv_to_coll);
            // The red-tinted background marks these rows apart from the grey ones for baskets that
            // meet the minimum.
            ll_car_pay.setBackgroundResource(R.drawable.shape_circle_e74141_4);
            tv_basket_num.setText("共" + carJsonBean.goodsCount + "件");
            tv_basket_name.setText(carJsonBean.basketName);

            tv_payment_amount_new.setText("应付：" + "¥" + PriceUtil.changeF2Y(carJsonBean.paymentAmountNew));

            // No discount is shown here; instead the server hint text is rendered as HTML, or
            // cleared when it is empty.
            tv_preferential_amount.setText("");
            if (TextUtils.isEmpty(carJsonBean.settlePopupText)) {
                tv_preferentiala_mount_text_new.setText("");
            } else {
                tv_preferentiala_mount_text_new.setText(Html.fromHtml(carJsonBean.settlePopupText));
            }

            // Each row's handler captures its own basket, so the listener gets the basket that was
            // tapped; no view is passed.
            tv_to_coll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCarBottonListener != null) {
                        mCarBottonListener.toColl(null, carJsonBean);
                    }
                }
            });
            if (TextUtils.isEmpty(carJsonBean.notSatisfyRedPacketText)) {
                tvCanUsePacket.setVisibility(View.GONE);
            } else {
                tvCanUsePacket.setVisibility(View.VISIBLE);
                // Unlike the other section, this text is parsed as HTML before it is shown.
                tvCanUsePacket.setText(Html.fromHtml(carJsonBean.notSatisfyRedPacketText));
            }
            mPopNotSatisfyOrder.addView(view);
        }
    }


    public CarBottomPayPop(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        initPop();
    }

    private void initPop() {
        // Inflated with no parent; the PopupWindow below sets the width to full screen and the
        // height to two thirds of it.
        mView = mInflater.inflate(R.layout.item_car_pay, null);
        mPopSatisfyOrder = mView.findViewById(R.id.pop_satisfy_order);
        mPopNotSatisfyOrder = mView.findViewById(R.id.pop_not_satisfy_order);
        tvShouldPayMoney = mView.findViewById(R.id.tv_should_pay_money);
        ivClose = mView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvPay = mView.findViewById(R.id.tv_pay);
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCarBottonListener != null) {
                    mCarBottonListener.toPay();
                }
            }
        });
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getHeight(mContext) * 2 / 3);
        mPopupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_bg_self));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the full alpha that show() lowered; this runs for the close button, an
                // outside tap and the back key alike.
                PopUtils.changeBgAlpha((Activity) mContext, 1f);
            }
        });

    }

    /**
     * The context passed to the constructor must be an Activity for the dimming cast to work.
     */
    public void show(View context) {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(context, Gravity.BOTTOM, 0, 0);
            PopUtils.changeBgAlpha((Activity) mContext, 0.5f);
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    /**
     * Can be set at any time; a missing listener makes the pay and shortcut taps do nothing.
     */
    public void setCarBottonListener(CarBottonListener carBottonListener) {
        this.mCarBottonListener = carBottonListener;
    }

    public interface CarBottonListener {
        void toColl(View view, CarJsonBean carJsonBean);

        void toPay();
    }
}
