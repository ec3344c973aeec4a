/*
 * Renders one rebate row's tier buttons: each button's width and right margin come from the tier
 * count and its position, its look from the bean's isSel flag, and its label from gmvMin in the
 * unit picked by the parent adapter's rewardThreshold. A tap asks the parent RebateTierAdapter to
 * redraw the outer row's bottom info for that tier, moves the selection there and redraws every
 * button.
 */
package com.bellavan.pinpianyi.widget.rebate;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.CategoryDetailBean;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.bellavan.pinpianyi.widget.time.SizeConvertUtil;

import java.util.List;

/**
 * Adapter for the tier buttons inside one rebate row; parentHelper is the outer row, whose bottom
 * info changes with the selection.
 */
class RebateTierPriceAdapter extends BaseQuickAdapter<CategoryDetailBean.RuleDetailListBean, BaseViewHolder> {
    /**
     * Read for categoryDetailBean.rewardThreshold on every bind and called back through
     * initBottonInfo on a tap.
     */
    final RebateTierAdapter tierAdapter;
    /**
     * Passed unchanged to initBottonInfo, so a tap here updates the outer row's holder rather than
     * this button's holder.
     */
    final BaseViewHolder parentHelper;

    /**
     * data is the list of tier beans shown as buttons; its size drives the width and margin rules
     * in convert.
     */
    RebateTierPriceAdapter(RebateTierAdapter tierAdapter, int layoutResId, List data, BaseViewHolder parentHelper) {
        super(layoutResId, data);
        this.tierAdapter = tierAdapter;
        this.parentHelper = parentHelper;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CategoryDetailBean.RuleDetailListBean ruleBean) {
        final TextView priceText = helper.getView(R.id.tv_price_info);
        LinearLayout.LayoutParams priceLayoutParam = (LinearLayout.LayoutParams) priceText.getLayoutParams();
        // Fixed widths only for two or three tiers; any other count keeps the width from the
        // layout.
        if (this.getData().size() == 2) {
            // Two tiers at 155dp with one 10dp gap span 320dp, the same as three 100dp tiers with
            // two gaps (3 × 100 + 2 × 10).
            priceLayoutParam.width = SizeConvertUtil.dpTopx(this.getContext(), 155.0F);
        } else if (this.getData().size() == 3) {
            priceLayoutParam.width = SizeConvertUtil.dpTopx(this.getContext(), 100.0F);
        }

        priceText.setLayoutParams(priceLayoutParam);
        // Both branches set background and colour, because a recycled holder still carries the
        // previous bind's look.
        if (ruleBean.isSel) {
            priceText.setBackgroundResource(R.drawable.shape_circle_fe4c34_3);
            // -13487565 is the ARGB int for a dark grey.
            priceText.setTextColor(Color.WHITE);
        } else {
            priceText.setBackgroundResource(R.drawable.shape_circle_f7f8fa_3);
            priceText.setTextColor(-13487565);
        }

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) priceText.getLayoutParams();
        // The last button gets no right margin, so the row ends flush.
        if (helper.getAdapterPosition() == this.getData().size() - 1) {
            // Example with three tiers: positions 0 and 1 get a 10dp margin, position 2 gets 0.
            params1.rightMargin = SizeConvertUtil.dpTopx(this.getContext(), 0.0F);
        } else {
            params1.rightMargin = SizeConvertUtil.dpTopx(this.getContext(), 10.0F);
        }

        priceText.setLayoutParams(params1);
        // Threshold 1 means an amount in fen, converted to yuan; anything else is shown as a piece
        // count.
        if (this.tierAdapter.categoryDetailBean.rewardThreshold == 1) {
            priceText.setText("累计" + PriceUtil.changeF2Y(ruleBean.gmvMin) + "元");
        } else {
            priceText.setText("累计" + ruleBean.gmvMin + "件");
        }

        // 点击后刷新底部信息，并只选中当前这一级
        priceText.setOnClickListener(v -> {
            // The parent is given the tapped bean before any isSel value changes below.
            this.tierAdapter.initBottonInfo(this.parentHelper, ruleBean);
            for (CategoryDetailBean.RuleDetailListBean bean : this.getData()) {
                // Selection is matched by orderNum, so equal orderNum values would select several
                // tiers at once.
                bean.isSel = bean.orderNum == ruleBean.orderNum;
            }
            // A full refresh, because the previously selected button can be anywhere in the list
            // and every button's look depends on isSel.
            this.notifyDataSetChanged();
        });
    }
}
