/*
 * Binds the header view for a rebate activity that is not over, from the public mRebateDetailBean
 * and mAds that the owner assigns before binding. While the detail is null, nothing is bound. Each
 * bind rebuilds the rolling ad views through createAd, then sets the rebate-rate title, the rules
 * link, the HTML detail and button text, and the banner image. A DownTimeDayLayout counts down to
 * expireTime, and on each tick the adapter writes the remaining days into the caption, choosing
 * start or end wording from rebateStatus.
 */
package com.bellavan.pinpianyi.view.shoppingmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.adapter.BaseDelegateAdapter;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.widget.countdowntimer.DownTimeDayLayout;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.utils.NumFormatUtils;
import com.bellavan.pinpianyi.view.shoppingmall.fullReturn.RebateAdBean;
import com.bellavan.pinpianyi.view.shoppingmall.fullReturn.RebateDetailBean;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;
import com.bellavan.pinpianyi.widget.custom.UpRollView;

import java.util.ArrayList;
import java.util.List;

public class FullReturnStartAdapter extends BaseDelegateAdapter {
    /**
     * Optional; while null, createAd leaves the ad area and rolling views as they were.
     */
    public List<RebateAdBean> mAds;
    public RebateDetailBean mRebateDetailBean;

    public FullReturnStartAdapter(Context context, LayoutHelper layoutHelper, int layoutResId, int viewType, int spanCount) {
        super(context, layoutHelper, layoutResId, viewType, spanCount);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (mRebateDetailBean != null) {
            ImageView mAdvertisement = holder.getView(R.id.iv_advertisement);
            DownTimeDayLayout mTimeEnd = holder.getView(R.id.dt_time_end);
            TextView mTvRules = holder.getView(R.id.tv_activity_rules);
            TextView mTvReturnType = holder.getView(R.id.tv_return_type);
            TextView mTvDetial = holder.getView(R.id.tv_detial);
            TextView mCountdownText = holder.getView(R.id.tv_countdown);
            TextView mTvRetuleNow = holder.getView(R.id.rebate_rules);
            LinearLayout mAdLayout = holder.getView(R.id.vToastContent);
            UpRollView mUpView = holder.getView(R.id.up_view);

            createAd(mUpView, mAdLayout);

            // A rate of 0 shows the bare label; a rate of 5 shows the label followed by
            // numFormat(5) and "%".
            if (mRebateDetailBean.rebateRate == 0
            ) {
                mTvReturnType.setText("返利");
            } else {
                mTvReturnType.setText("返利" + NumFormatUtils
                        .numFormat(mRebateDetailBean.rebateRate) + "%");
            }

            // 活动规则
            mTvRules.setOnClickListener(v -> {
                Intent i = new Intent(mContext, WebLoadActivity.class);
                i.putExtra("url", mRebateDetailBean.activityRulesUrl);
                i.putExtra("title", "活动规则");
                mContext.startActivity(i);
            });

            // Null texts become an empty string before HTML parsing, so the views are cleared
            // rather than given null.
            mTvDetial.setText(Html.fromHtml(mRebateDetailBean.rebateText == null ? "" : mRebateDetailBean.rebateText));
            mTvRetuleNow.setText(Html.fromHtml(mRebateDetailBean.rebateButtonText == null ? "" : mRebateDetailBean.rebateButtonText));
            if (TextUtils.isEmpty(mRebateDetailBean.imgUrl
            )) {
                mAdvertisement.setVisibility(View.GONE);
            } else {
                mAdvertisement.setVisibility(View.VISIBLE);

                ImageLoadUtils.loadNetImageGlide(mRebateDetailBean.imgUrl, mAdvertisement);
            }

            // status 0 counts down to the start, any other to the end
            String status = 0 == mRebateDetailBean.rebateStatus ? "开始" : "结束";
            // The timer's look is configured before setStartDHMSTimeHandler starts the countdown
            // to expireTime.
            mTimeEnd.hideOpenDay();
            mTimeEnd.setTimeBg(R.drawable.shape_circle_32);
            mTimeEnd.setPointTextColor(0xff323233);
            mTimeEnd.setStartDHMSTimeHandler(mRebateDetailBean.expireTime);
            mTimeEnd.setOnTimeTick(day -> {
                // With 3 days left the caption ends in "3天"; at 0 days the day count is left off.
                if (day > 0) {
                    mCountdownText.setText("距活动" + status + "仅剩 " + day + "天");
                } else {
                    mCountdownText.setText("距活动" + status + "仅剩 ");
                }
            });
        }
    }

    /**
     * Inflates one item_rebate_ads view per ad, with a circular avatar and an HTML title that is
     * empty when the text is null or empty, and passes them to the UpRollView. An empty ad list
     * hides the ad area, and a null list changes nothing.
     */
    private void createAd(UpRollView mUpView, LinearLayout mAdLayout) {
        List<View> views = new ArrayList<>();
        if (mAds != null) {
            for (RebateAdBean mBean : mAds) {
                // Inflating with a null parent means the layout_ attributes on the item's root are
                // not applied, so the UpRollView decides the item's size and position.
                View contentView = LayoutInflater.from(mUpView.getContext()).inflate(R.layout.item_rebate_ads, null);
                ImageView mIcon = contentView.findViewById(R.id.vToastIcon);
                TextView mTitle = contentView.findViewById(R.id.vToastTitle);
                ImageLoadUtils.loadNetImageGlideCricle(mBean.headerPics, mIcon);
                String s = "";
                if (!TextUtils.isEmpty(mBean.text)) {
                    s = mBean.text;
                }

                mTitle.setText(Html.fromHtml(s));
                views.add(contentView);
            }
            if (views.size() > 0) {
                mAdLayout.setVisibility(View.VISIBLE);
                mUpView.setViews(views);
            } else {
                mAdLayout.setVisibility(View.GONE);
            }
        }
    }


}
