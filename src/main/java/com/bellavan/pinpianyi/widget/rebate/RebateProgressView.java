/*
 * Renders a rebate progress panel from a CategoryDetailBean as one inflated layout. The panel
 * shows the amount already bought, the amount needed for the next level (or a top-level message
 * when there is no next rule), and a row of thin segment bars, one per rule detail. setProgress
 * clears and rebuilds the view on each call, so it can be called repeatedly with fresh data. When
 * statisticalMethod is 2, the row holds a single segment and the next-level text drops its prefix.
 */
package com.bellavan.pinpianyi.widget.rebate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.view.guide.ScreenUtils;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.CategoryDetailBean;
import com.bellavan.pinpianyi.widget.AnimDownloadProgressButton;
import com.bellavan.pinpianyi.widget.PriceUtil;

/**
 * 整单返利设置进度条
 */

public class RebateProgressView extends LinearLayout {

    /**
     * Inflater and context are kept from the constructor to build the panel and its segment bars.
     */
    private LayoutInflater mInflater;
    private Context mContext;

    public RebateProgressView(Context context) {
        this(context, null);
    }

    public RebateProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RebateProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * ruleDetailList must be non-null; an empty list leaves the segment row empty. All amounts go
     * through PriceUtil.changeF2Y before display.
     */
    public void setProgress(CategoryDetailBean categoryDetailBean) {
        removeAllViews();
        View fullProgressView = mInflater.inflate(R.layout.item_full_rebate_progress_info, this,false);
        TextView tvRebateBuyAmount = (TextView) fullProgressView.findViewById(R.id.tv_rebate_buy_amount);
        TextView tvNextRebate = (TextView) fullProgressView.findViewById(R.id.tv_next_rebate);
        tvRebateBuyAmount.setText("已购买" + PriceUtil.changeF2Y(categoryDetailBean.rebateBuyAmount) +"元");
        // A null next rule id marks the highest level, and in that case
        // nextRebateRuleNeedBuyAmount is not shown.
        if (categoryDetailBean.nextRebateRuleId == null) {
            tvNextRebate.setText("已达最高等级");
        } else {
            if (categoryDetailBean.statisticalMethod == 2) {
                tvNextRebate.setText(PriceUtil.changeF2Y(categoryDetailBean.nextRebateRuleNeedBuyAmount) + "元");
            } else {
                tvNextRebate.setText("下一等级" + PriceUtil.changeF2Y(categoryDetailBean.nextRebateRuleNeedBuyAmount) + "元");
            }
        }
        LinearLayout llProgress = fullProgressView.findViewById(R.id.ll_progress);
        // Clears any children the inflated row already holds, so only the segments built below
        // remain.
        llProgress.removeAllViews();
        for(int i = 0; i < categoryDetailBean.ruleDetailList.size(); i++) {
            CategoryDetailBean.RuleDetailListBean  ruleDetailListBean = categoryDetailBean.ruleDetailList.get(i);
            AnimDownloadProgressButton pro_bar = new AnimDownloadProgressButton(mContext);
            pro_bar.setButtonRadius(1);
            pro_bar.setBackgroundColor(0xfffe4c34);
            pro_bar.setBackgroundSecondColor(0xffebedf0);
            // Zero width with weight 1 makes the segments share the row equally; the height is 5dp
            // converted through ScreenUtils.
            LayoutParams layoutParams = new LayoutParams(0, ScreenUtils.dpToPx(mContext, 5), 1);
            // Gaps go only between segments: the last one gets no right margin, so three rules
            // give two gaps.
            if (i != categoryDetailBean.ruleDetailList.size() - 1) {
                layoutParams.rightMargin = ScreenUtils.dpToPx(mContext, 5);
            }
            pro_bar.setLayoutParams(layoutParams);
            pro_bar.setState(1);
            llProgress.addView(pro_bar);
            // 统计方式为 2 时只显示一个进度条
            if (categoryDetailBean.statisticalMethod == 2) {
                // Stops after the first segment, so method 2 shows one bar across the row, minus
                // its right margin when the list has more than one rule.
                break;
            }
        }
        // The panel is attached only after its texts and segments are filled in.
        this.addView(fullProgressView);
    }

}
