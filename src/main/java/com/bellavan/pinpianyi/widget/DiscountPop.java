/*
 * Shows a bottom popup that breaks down the discounts on a cart or a confirmed order. The
 * constructor inflates the layout into a PopupWindow and then binds its views, so both are ready
 * before either setData overload fills them. Each discount row is shown only when its amount is
 * non-zero, and the total saved goes in the footer. show dims the hosting Activity to half alpha
 * and the dismiss listener sets it back to full, so the Context passed in must be an Activity.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.SureOrder;
import com.bellavan.pinpianyi.tools.PopUtils;

/*
* 优惠明细*/
public class DiscountPop {
    /**
     * Created once in initPop and reused for every show and dismiss; the same instance keeps the
     * data from the last setData call.
     */
    private PopupWindow mPopupWindow;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Root of the inflated item_car_footer layout; every view field below is looked up from it, so
     * it must exist before initView runs.
     */
    private View mView;
    LinearLayout ll_favour_detail_layout;
    LinearLayout ll_count;
    ImageView iv_close;
    RelativeLayout rlProm;
    View viewProm;
    TextView tvPromCash;
    /**
     * Each RelativeLayout is one discount row, paired by position with the TextView on the next
     * line that holds its amount.
     */
    RelativeLayout rl_new_user, rl_new_te, rlMember, rl_reduce;
    TextView tv_prom_new_user, tv_prom_te_user, tvMemberMoney, tvReduceCash;
    View view_reduce;
    RelativeLayout rlSetMeal;
    View viewSetMeal;
    TextView tvSetMealCash;
    TextView tv_total;
    RelativeLayout rlFullGive;
    TextView tvFullGive;
    TextView tv_price_info;

    RelativeLayout rl_step_price,rl_sec_kill;
    TextView tv_step_price,tv_sec_kill;
    /**
     * initPop must run before initView because initView looks up every child inside mView, which
     * initPop inflates.
     */
    public DiscountPop(Context context) {
        mContext = context;
        mInflater=LayoutInflater.from(mContext);
        initPop();
        initView();
    }

    private void initView() {
        ll_favour_detail_layout = (LinearLayout) mView.findViewById(R.id.ll_favour_detail_layout);
        // Forced visible here because both setData overloads only toggle the rows inside this
        // container and never the container itself.
        ll_favour_detail_layout.setVisibility(View.VISIBLE);
        ll_count = (LinearLayout) mView.findViewById(R.id.ll_count);
        iv_close = (ImageView) mView.findViewById(R.id.iv_close);
        rlProm = (RelativeLayout) mView.findViewById(R.id.rl_prom);
        viewProm = mView.findViewById(R.id.view_prom);
        tvPromCash = (TextView) mView.findViewById(R.id.tv_prom_cash);
        rl_new_user = (RelativeLayout) mView.findViewById(R.id.rl_new_user);
        tv_prom_new_user = (TextView) mView.findViewById(R.id.tv_prom_new_user);
        rl_new_te = (RelativeLayout) mView.findViewById(R.id.rl_new_te);
        tv_prom_te_user = (TextView) mView.findViewById(R.id.tv_prom_te_user);

        rlMember = (RelativeLayout) mView.findViewById(R.id.rl__member);
        tvMemberMoney = (TextView) mView.findViewById(R.id.tv_member);
        rl_reduce = (RelativeLayout) mView.findViewById(R.id.rl_reduce);
        view_reduce = mView.findViewById(R.id.view_reduce);
        tvReduceCash = (TextView) mView.findViewById(R.id.tv_reduce_cash);
        rlSetMeal = (RelativeLayout) mView.findViewById(R.id.rl_set_meal);
        viewSetMeal = mView.findViewById(R.id.view_set_meal);
        tvSetMealCash = (TextView) mView.findViewById(R.id.tv_set_meal_cash);
        tv_total = (TextView) mView.findViewById(R.id.tv_total);
        rlFullGive = (RelativeLayout) mView.findViewById(R.id.rl_full_give);
        tvFullGive = (TextView) mView.findViewById(R.id.tv_full_give);
        tv_price_info = (TextView) mView.findViewById(R.id.tv_price_info);

        rl_step_price=(RelativeLayout)mView.findViewById(R.id.rl_step_price);
        tv_step_price=(TextView)mView.findViewById(R.id.tv_step_price);
        rl_sec_kill=(RelativeLayout)mView.findViewById(R.id.rl_sec_kill);
        tv_sec_kill=(TextView)mView.findViewById(R.id.tv_sec_kill);

        // The close icon only dismisses the popup; restoring the background alpha is left to the
        // dismiss listener set in initPop.
        iv_close.setOnClickListener(v -> dismiss());
    }

    /**
     * Cart version: fills the goods amount line, leaves ll_count as the layout has it, and for
     * each discount type shows the row only when its amount is non-zero. A negative amount is
     * treated like any other non-zero value and is shown.
     */
    public void setData(CarV2Bean car) {

        // goodsAmount goes through chageY2FDouble, while every discount amount below goes through
        // changeF2Y, so the two conversions are not interchangeable.
        tv_price_info.setText("¥" + PriceUtil.chageY2FDouble(car.goodsAmount));
        if (car.promPrefAmount == 0) {
            rlProm.setVisibility(View.GONE);
            viewProm.setVisibility(View.GONE);
        } else {
            rlProm.setVisibility(View.VISIBLE);
            // The divider stays hidden in both branches, so only the row itself depends on
            // promPrefAmount.
            viewProm.setVisibility(View.GONE);
            tvPromCash.setText(PriceUtil.changeF2Y(car.promPrefAmount));
        }
        // The amounts compared with 0L here and below are tested the same way as the int-style
        // checks: any non-zero value shows the row.
        if (car.novicePrefAmount == 0L) {
            rl_new_user.setVisibility(View.GONE);
        } else {
            rl_new_user.setVisibility(View.VISIBLE);
            tv_prom_new_user.setText(PriceUtil.changeF2Y(car.novicePrefAmount));
        }
        if (car.specifiedPricePrefAmount == 0L) {
            rl_new_te.setVisibility(View.GONE);
        } else {
            rl_new_te.setVisibility(View.VISIBLE);
            tv_prom_te_user.setText(PriceUtil.changeF2Y(car.specifiedPricePrefAmount));
        }

        if (car.memberPrefAmount == 0L) {
            rlMember.setVisibility(View.GONE);
        } else {
            rlMember.setVisibility(View.VISIBLE);
            tvMemberMoney.setText(PriceUtil.changeF2Y(car.memberPrefAmount));
        }

        if (car.moneyOffAmount == 0L) {
            rl_reduce.setVisibility(View.GONE);
            view_reduce.setVisibility(View.GONE);
        } else {
            // The reduce divider is hidden whether or not the money-off row is shown.
            view_reduce.setVisibility(View.GONE);
            rl_reduce.setVisibility(View.VISIBLE);
            tvReduceCash.setText(PriceUtil.changeF2Y(car.moneyOffAmount));
        }
        if (car.comboPrefAmount == 0) {
            rlSetMeal.setVisibility(View.GONE);
            viewSetMeal.setVisibility(View.GONE);
        } else {
            rlSetMeal.setVisibility(View.VISIBLE);
            viewSetMeal.setVisibility(View.GONE);
            tvSetMealCash.setText(PriceUtil.changeF2Y(car.comboPrefAmount));
        }

        // giftCount is a count and not money, so it is shown as the number followed by the 件 unit
        // with no price formatting; for example 3 shows as 3件.
        if (car.giftCount == 0) {
            rlFullGive.setVisibility(View.GONE);
        } else {
            rlFullGive.setVisibility(View.VISIBLE);
            tvFullGive.setText(car.giftCount + "件");
        }

        if(car.ladderPrefAmount==0){
            rl_step_price.setVisibility(View.GONE);
        }else{
            rl_step_price.setVisibility(View.VISIBLE);
            tv_step_price.setText(PriceUtil.changeF2Y(car.ladderPrefAmount));
        }

        if(car.secKillPrefAmount==0){
            rl_sec_kill.setVisibility(View.GONE);
        }else{
            rl_sec_kill.setVisibility(View.VISIBLE);
            tv_sec_kill.setText(PriceUtil.changeF2Y(car.secKillPrefAmount));
        }

        // The footer shows preferentialAmount as given; it is not recomputed from the row amounts
        // above.
        tv_total.setText("合计已省 ¥" + PriceUtil.changeF2Y(car.preferentialAmount));
    }

    /**
     * Order version: the same row rules as the cart overload, except that the ll_count block is
     * hidden and tv_price_info is not set.
     */
    public void setData(SureOrder car) {
        ll_count.setVisibility(View.GONE);
        if (car.promPrefAmount == 0) {
            rlProm.setVisibility(View.GONE);
            viewProm.setVisibility(View.GONE);
        } else {
            rlProm.setVisibility(View.VISIBLE);
            viewProm.setVisibility(View.GONE);
            tvPromCash.setText(PriceUtil.changeF2Y(car.promPrefAmount));
        }
        if (car.novicePrefAmount == 0L) {
            rl_new_user.setVisibility(View.GONE);
        } else {
            rl_new_user.setVisibility(View.VISIBLE);
            tv_prom_new_user.setText(PriceUtil.changeF2Y(car.novicePrefAmount));
        }
        if (car.specifiedPricePrefAmount == 0L) {
            rl_new_te.setVisibility(View.GONE);
        } else {
            rl_new_te.setVisibility(View.VISIBLE);
            tv_prom_te_user.setText(PriceUtil.changeF2Y(car.specifiedPricePrefAmount));
        }

        if (car.memberPrefAmount == 0L) {
            rlMember.setVisibility(View.GONE);
        } else {
            rlMember.setVisibility(View.VISIBLE);
            tvMemberMoney.setText(PriceUtil.changeF2Y(car.memberPrefAmount));
        }

        if (car.moneyOffAmount == 0L) {
            rl_reduce.setVisibility(View.GONE);
            view_reduce.setVisibility(View.GONE);
        } else {
            view_reduce.setVisibility(View.GONE);
            rl_reduce.setVisibility(View.VISIBLE);
            tvReduceCash.setText(PriceUtil.changeF2Y(car.moneyOffAmount));
        }
        if (car.comboPrefAmount == 0) {
            rlSetMeal.setVisibility(View.GONE);
            viewSetMeal.setVisibility(View.GONE);
        } else {
            rlSetMeal.setVisibility(View.VISIBLE);
            viewSetMeal.setVisibility(View.GONE);
            tvSetMealCash.setText(PriceUtil.changeF2Y(car.comboPrefAmount));
        }
        if (car.giftCount == 0) {
            rlFullGive.setVisibility(View.GONE);
        } else {
            rlFullGive.setVisibility(View.VISIBLE);
            tvFullGive.setText(car.giftCount + "件");
        }

        if(car.ladderPrefAmount==0){
            rl_step_price.setVisibility(View.GONE);
        }else{
            rl_step_price.setVisibility(View.VISIBLE);
            tv_step_price.setText(PriceUtil.changeF2Y(car.ladderPrefAmount));
        }

        if(car.secKillPrefAmount==0){
            rl_sec_kill.setVisibility(View.GONE);
        }else{
            rl_sec_kill.setVisibility(View.VISIBLE);
            tv_sec_kill.setText(PriceUtil.changeF2Y(car.secKillPrefAmount));
        }

        // Same footer as the cart overload, taken from the order's preferentialAmount.
        tv_total.setText("合计已省 ¥" + PriceUtil.changeF2Y(car.preferentialAmount));
    }


    /**
     * Builds the popup once, full width and as tall as its content, with an animation, a
     * background drawable, focus and outside-touch dismissal.
     */
    private void initPop() {
        mView = mInflater.inflate(R.layout.item_car_footer, null);
        //宽度铺满，高度自适应
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        // The root passed to inflate is null, so the layout's own root layout params are not
        // applied; the size comes only from the width and height given here.
        mPopupWindow = new PopupWindow(mView, width, height);
        //设置进入退出动画
        mPopupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        //设置响应返回键
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_bg_self));
        //设置获焦
        mPopupWindow.setFocusable(true);
        //设置可用外部点击消失
        mPopupWindow.setOutsideTouchable(true);
        //PopupWindow消失监听
        mPopupWindow.setOnDismissListener(() -> {
            // Restores full Activity alpha on every dismissal path: the close icon, outside touch
            // and the back key.
            PopUtils.changeBgAlpha((Activity) mContext, 1.0f);
        });
    }



    /**
     * Anchors the popup to the bottom of the parent's window and then dims the Activity behind it
     * to 0.5 alpha.
     */
    public void show(View parent) {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            PopUtils.changeBgAlpha((Activity) mContext, 0.5f);
        }
    }


    /**
     * Dismissing triggers the listener set in initPop, which undoes the dimming applied in show.
     */
    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
