/*
 * Shows a horizontal strip of limited-time goods on the home page, auto-scrolling when there are
 * enough items, and reports its exposure and taps. The constructor wires the exposure callbacks
 * and two tap routes, and both routes open GroupActivity with queryType 1. onBindViewHolder copies
 * the goods into LimitBuyAdapter, decides whether the strip loops and auto-scrolls, and jumps to a
 * position far into the list.
 */
package com.bellavan.pinpianyi.view.home.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.MainBuyingBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingPointCountUtils;
import com.bellavan.pinpianyi.utils.recycleview.RecyclerViewAutoScrollerHelp;
import com.bellavan.pinpianyi.utils.recycleview.RecyclerViewClickHelper;
import com.bellavan.pinpianyi.view.GroupActivity;
import com.bellavan.pinpianyi.view.home.adapter.LimitBuyAdapter;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.ArrayList;
import java.util.List;

public class LimitBuyHolder implements HomeHolderInterface {
    private Context mContext;
    private RecyclerView mRecyclerView;
    private final LimitBuyAdapter mLimitBuyAdapter;
    private LinearLayout mLlMore;
    private BuryingPointCountUtils pointCountUtil;
    private ExposureLayout mExposureLayout;
    private BuryingPointCountUtils buryingUtils;
    private boolean isShowLine = true;


    public LimitBuyHolder(Context mContext, View view) {
        this.mContext = mContext;
        ConstraintLayout flMainTimeBuyAll = view.findViewById(R.id.LL_main_time_buying);
        mRecyclerView = view.findViewById(R.id.limit_buy_recyclerView);
        mExposureLayout = view.findViewById(R.id.exposureLayout);
        // When the strip starts being seen, a new uid for code 2001 becomes the layout's exposure
        // id and is logged. The end callback updates that same id, and both tap handlers send it
        // with their 2008 click events.
        mExposureLayout.setExposureStartCallback(() -> {
            String exposureId = UidUtils.getUid(2001);
            mExposureLayout.setExposureId(exposureId);
            PageEventUtils.viewExposure(exposureId, 2001, 1001, null);
        });
        mExposureLayout.setExposureCallback((startTime, endTime) -> {
            PageEventUtils.updateEndTimeById(mExposureLayout.getExposureId());
        });
        mLlMore = view.findViewById(R.id.ll_more);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mLimitBuyAdapter = new LimitBuyAdapter(mContext);
        mRecyclerView.setAdapter(mLimitBuyAdapter);
        // Tapping any item does the same as tapping "more"; the tapped position is not used.
        RecyclerViewClickHelper.setOnItemClickListener(mRecyclerView, (itemView, position) -> {
            PageEventUtils.clickJumpWithExposure(2008, mExposureLayout.getExposureId(), null);
            Intent intent = new Intent(mContext, GroupActivity.class);
            intent.putExtra("queryType", 1);
            mContext.startActivity(intent);
        });
        mLlMore.setOnClickListener(v -> {
            PageEventUtils.clickJumpWithExposure(2008, mExposureLayout.getExposureId(), null);
            Intent intent = new Intent(mContext, GroupActivity.class);
            intent.putExtra("queryType", 1);
            mContext.startActivity(intent);
        });
    }


    public void onBindViewHolder(MainBuyingBean mainBuyingBean) {
        // The bean and its goodsList must be non-null. The goods are copied into a new list before
        // being handed to the adapter.
        final List<NewGoodsList> goodsList = new ArrayList<>();
        for (int i = 0; i < mainBuyingBean.goodsList.size(); i++) {
            goodsList.add(mainBuyingBean.goodsList.get(i));
        }

        mLimitBuyAdapter.setListData(goodsList);
        mLimitBuyAdapter.setEnableInfiniteScroll(true);
        mLimitBuyAdapter.notifyDataSetChanged();

        // Auto-scroll starts only with more than four goods and a scrollEffect other than 4. For
        // example, five goods with effect 1 start the helper, while four goods, or any count with
        // effect 4, switch infinite scroll off again.
        if (goodsList.size() > 4 && mainBuyingBean.scrollEffect != 4) {
            //轮播
            RecyclerViewAutoScrollerHelp.start(mRecyclerView, mainBuyingBean.scrollEffect, 4);
        } else {
            mLimitBuyAdapter.setEnableInfiniteScroll(false);
        }

        //从列表中间的第一个商品开始显示
        if (!goodsList.isEmpty()) {
            // This subtracts the remainder, so the target is a multiple of the list size. With 5
            // goods, 1073741823 % 5 = 3, giving 1073741820.
            int id = 1073741823 - 1073741823 % goodsList.size();
            mRecyclerView.scrollToPosition(id);
        }
        // The show-count recorder is attached only on the first bind of this holder; later binds
        // skip it.
        if (isShowLine) {
            buryingUtils = new BuryingPointCountUtils();
            buryingUtils.recordViewShowCount(mRecyclerView);
            isShowLine = false;
        }
    }

    public void releaseTimer() {

    }
}
