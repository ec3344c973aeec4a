/*
 * Shows the reward list already loaded by the host ScanActivityDetailActivity, one row per goods
 * item, with progress and amounts. The list is read once in findId, from
 * parent.mScanActivityDetailBean.rewardList, so the host must be that activity and must hold the
 * bean before this fragment builds its views. No request is made and no listener is set here.
 */
package com.bellavan.pinpianyi.view.brand_distribution;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.view.brand_distribution.bean.TaskAwardBean;
import com.bellavan.pinpianyi.widget.PriceUtil;

/**
 * 任务奖励：宿主 ScanActivityDetailActivity 已加载的 rewardList，每个商品的达成进度和奖励金额。
 */
public class TaskAwardFragment extends BaseFragment {
    RecyclerView rv_list;
    ScanActivityDetailActivity parent;
    BaseQuickAdapter<TaskAwardBean, BaseViewHolder> mAdapter;

    public static TaskAwardFragment newInstance() {
        TaskAwardFragment fragment = new TaskAwardFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_task_award;
    }

    @Override
    public void findId() {
        // The cast requires ScanActivityDetailActivity as host; any other host throws
        // ClassCastException here.
        parent = (ScanActivityDetailActivity) getActivity();
        rootView.setBackgroundColor(getResources().getColor(R.color.color_page_bg));
        rv_list = rootView.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(mAdapter = new BaseQuickAdapter<TaskAwardBean, BaseViewHolder>(R.layout.layout_task_award_item) {
            @Override
            protected void convert(BaseViewHolder holder, TaskAwardBean item) {
                ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, (ImageView) holder.getView(R.id.iv_image));
                holder.setText(R.id.tv_goods_name, item.goodsName);
                holder.setText(R.id.tv_threshold, "任务目标：" + item.thresholdValue);
                // Every amount field goes through PriceUtil.changeF2YFormat before the 元 suffix,
                // while goodsCount and thresholdValue are shown as they are.
                holder.setText(R.id.tv_goods_count, "已采购：" + item.goodsCount + "件  " + PriceUtil.changeF2YFormat(item.goodsAmount) + "元");
                holder.setText(R.id.tv_in_transit, "待到货：" + PriceUtil.changeF2YFormat(item.inTransitAmount) + "元");
                holder.setText(R.id.tv_reward, "奖励：" + PriceUtil.changeF2YFormat(item.rewardAmount) + "元");
                holder.setText(R.id.tv_already_reward, "已得奖励：" + PriceUtil.changeF2YFormat(item.alreadyRewardAmount) + "元");
                ProgressBar pb_rate = holder.getView(R.id.pb_rate);
                pb_rate.setMax(100);
                // progressRate is clamped to 0 to 1, scaled to 100 and rounded: 0.456 gives 46,
                // 1.3 gives 100 and -0.2 gives 0.
                pb_rate.setProgress((int) Math.round(Math.min(Math.max(item.progressRate, 0), 1) * 100));
            }
        });
        // Set only here, so later changes to the host's bean are not shown until the views are
        // built again.
        mAdapter.setList(parent.mScanActivityDetailBean.rewardList);
    }

    @Override
    public void processData() {

    }

    @Override
    public void addOnListener() {

    }
}
