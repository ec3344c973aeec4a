/*
 * Sets up the section's list, exposure tracking and click handling once in the constructor;
 * onBindViewHolder only swaps in the title and goods. The exposure id created when the section
 * becomes visible is shared with the end-time update and the click report, so clicks are tied to
 * the current exposure.
 */
package com.bellavan.pinpianyi.view.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.MainBuyingBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.utils.recycleview.RecyclerViewClickHelper;
import com.bellavan.pinpianyi.view.seckill.SecKillActivity;
import com.bellavan.pinpianyi.view.home.adapter.SecKillAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the seckill section of the home header (layout item_main_recycleview_sec_kill): the
 * remark as title and a horizontal goods row (SecKillAdapter); a goods or "more" opens the seckill
 * page (SecKillActivity). Written after LimitBuyHolder.
 */
public class SecKillHeaderHolder implements HomeHolderInterface {
    private Context mContext;
    private RecyclerView mRecyclerView;
    private SecKillAdapter mAdapter;
    private TextView mTitle;
    private ExposureLayout mExposureLayout;

    public SecKillHeaderHolder(Context context, View view) {
        mContext = context;
        mTitle = view.findViewById(R.id.tv_sec_kill_title);
        mRecyclerView = view.findViewById(R.id.sec_kill_recyclerView);
        mExposureLayout = view.findViewById(R.id.exposureLayout);
        // A new id is generated each time exposure starts, replacing the stored one, and the view
        // event is logged with it.
        mExposureLayout.setExposureStartCallback(() -> {
            String exposureId = UidUtils.getUid(2001);
            mExposureLayout.setExposureId(exposureId);
            PageEventUtils.viewExposure(exposureId, 2001, 1001, null);
        });
        // Closes the exposure by id; the start and end times given to the callback are not used.
        mExposureLayout.setExposureCallback((startTime, endTime) -> {
            PageEventUtils.updateEndTimeById(mExposureLayout.getExposureId());
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new SecKillAdapter(context);
        mRecyclerView.setAdapter(mAdapter);
        // The position is ignored: any goods, like "more", opens the same seckill page.
        RecyclerViewClickHelper.setOnItemClickListener(mRecyclerView, (itemView, position) -> openSecKill());
        LinearLayout more = view.findViewById(R.id.ll_more);
        more.setOnClickListener(v -> openSecKill());
    }

    private void openSecKill() {
        // The jump is reported with the current exposure id before the page opens with no
        // arguments.
        PageEventUtils.clickJumpWithExposure(2008, mExposureLayout.getExposureId(), null);
        SecKillActivity.startAc(mContext, null, null);
    }

    public void onBindViewHolder(MainBuyingBean mainBuyingBean) {
        // Goods are copied into a new list, so the adapter never holds the bean's own list. A null
        // bean or null goods list gives an empty row, and a null bean also gives an empty title.
        List<NewGoodsList> goodsList = new ArrayList<>();
        if (mainBuyingBean != null && mainBuyingBean.goodsList != null) {
            goodsList.addAll(mainBuyingBean.goodsList);
        }
        mTitle.setText(mainBuyingBean == null ? "" : mainBuyingBean.remark);
        mAdapter.setNewInstance(goodsList);
    }
}
