/*
 * Binds the single header view for an ended rebate activity from the public mRebateDetailBean,
 * which the owner assigns before binding. While it is null, nothing is bound. The adapter shows or
 * hides the banner image and links the rules text to WebLoadActivity. When isEndShow is true it
 * also fills in the rebate amount, the purchase amount, the rate and the button text. The button
 * opens MyWalletDetailsActivity, and shows an arrow icon, only when isRebate is true.
 */
package com.bellavan.pinpianyi.view.shoppingmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.adapter.BaseDelegateAdapter;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.utils.NumFormatUtils;
import com.bellavan.pinpianyi.view.person.MyWalletDetailsActivity;
import com.bellavan.pinpianyi.view.shoppingmall.fullReturn.RebateDetailBean;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;
import com.bellavan.pinpianyi.widget.PriceUtil;

public class FullReturnEndedAdapter extends BaseDelegateAdapter {
    /**
     * Public so the owner can set it directly; a new value appears on screen only after the
     * adapter is rebound.
     */
    public RebateDetailBean mRebateDetailBean;
    private OnItemClick mOnItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public interface OnItemClick {
        void backClick();
    }

    public FullReturnEndedAdapter(Context context, LayoutHelper layoutHelper, int layoutResId, int viewType, int spanCount) {
        super(context, layoutHelper, layoutResId, viewType, spanCount);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // With no detail set, the views keep their inflated or earlier-bound state.
        if (mRebateDetailBean != null) {
            ImageView mAdvertisement = holder.getView(R.id.iv_advertisement);
            TextView mTvRules = holder.getView(R.id.tv_activity_rules);
            LinearLayout mLiRate = holder.getView(R.id.li_full_rate);
            TextView mTvRefunAmount = holder.getView(R.id.tv_refund_amount);
            TextView mTvRefunTAmount = holder.getView(R.id.tv_refund_total_amount);
            TextView mTvRefunRate = holder.getView(R.id.tv_refund_rebate);
            TextView mTvRetuleNow = holder.getView(R.id.rebate_rules);

            if (TextUtils.isEmpty(mRebateDetailBean.imgUrl
            )) {
                mAdvertisement.setVisibility(View.GONE);
            } else {
                mAdvertisement.setVisibility(View.VISIBLE);

                ImageLoadUtils.loadNetImageGlide(mRebateDetailBean.imgUrl, mAdvertisement);
            }

            // 活动规则
            mTvRules.setOnClickListener(v -> {
                // The lambda reads mRebateDetailBean when tapped, so a bean replaced after binding
                // supplies the current rules url.
                Intent i=new Intent(mContext,WebLoadActivity.class);
                i.putExtra("url", mRebateDetailBean.activityRulesUrl);
                i.putExtra("title","活动规则");
                mContext.startActivity(i);
            });

            // When isEndShow is false, the rate block and the button are hidden and none of their
            // text or listeners are set.
            if (!mRebateDetailBean.isEndShow
            ) {
                mLiRate.setVisibility(View.GONE);
                mTvRetuleNow.setVisibility(View.GONE);
            } else {
                mLiRate.setVisibility(View.VISIBLE);
                mTvRetuleNow.setVisibility(View.VISIBLE);
                // Both amounts pass through Long.valueOf, PriceUtil.changeF2Y and
                // NumFormatUtils.numFormat before the unit suffix is added; the rate is formatted
                // directly and gets a percent sign.
                mTvRefunAmount.setText(NumFormatUtils.numFormat(PriceUtil.changeF2Y(Long.valueOf(mRebateDetailBean.rebateAmount))) + "元");
                mTvRefunTAmount.setText(NumFormatUtils.numFormat(PriceUtil.changeF2Y(Long.valueOf(mRebateDetailBean.rebateBuyAmount))) + "元");
                mTvRefunRate.setText(NumFormatUtils.numFormat(mRebateDetailBean.rebateRate) + "%");
                mTvRetuleNow.setText(mRebateDetailBean.rebateButtonText);
                // setCompoundDrawables draws only within the drawable's bounds, so without
                // setBounds the arrow would have zero size.
                Drawable nav = mContext.getResources().getDrawable(R.drawable.ic_rebate_enter);
                nav.setBounds(0, 0, nav.getMinimumWidth(),
                        nav.getMinimumHeight());
                if (mRebateDetailBean.isRebate
                ) {
                    mTvRetuleNow.setCompoundDrawables(null, null, nav, null);
                } else {
                    mTvRetuleNow.setCompoundDrawables(null, null, null, null);
                }
                // isRebate is checked again when tapped, so with a false flag the button stays
                // inert even though the listener is set.
                mTvRetuleNow.setOnClickListener(v -> {
                    if (mRebateDetailBean.isRebate
                    ) {
                        mContext.startActivity(new Intent(mContext,
                                MyWalletDetailsActivity.class));
                    }

                });
            }


        }
    }
}
