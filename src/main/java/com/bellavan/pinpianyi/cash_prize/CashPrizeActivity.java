/*
 * Shows the current user's prize-redemption records as a tabbed list, backed by
 * CashPrizePresenter, which fills this view through statisticsOk and exchangeRecordOk. findId
 * creates the presenter, asks it for the per-tab counts, wires pull-to-refresh and load-more,
 * builds the list adapter and then selects the first tab, which triggers the first record request.
 * The current tab's status code (pageStatus) and the presenter's pageNum are shared state: every
 * reload sets pageNum to 1, and load-more increments it. An "updatePage" event on LiveDataBus,
 * which CashPrizeDetailActivity posts after a cancellation, reloads both the counts and page one
 * of the current tab.
 */
package com.bellavan.pinpianyi.cash_prize;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.cash_prize.bean.CashPrizeListBean;
import com.bellavan.pinpianyi.cash_prize.bean.CashPrizeStatisBean;
import com.bellavan.pinpianyi.cash_prize.presenter.CashPrizePresenter;
import com.bellavan.pinpianyi.cash_prize.presenter.ICashPrizeView;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CashPrizeActivity extends BaseActivity implements ICashPrizeView {
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.ll_empty_loading_page)
    LinearLayout ll_empty_loading_page;
    @BindView(R.id.tv_apply)
    TextView tv_apply;

    /**
     * Holds the accumulated CashPrizeListBean rows across pages; exchangeRecordOk clears it only
     * when page 1 arrives.
     */
    BaseQuickAdapter mAdapter;
    CashPrizePresenter mCashPrizePresenter;

    /**
     * Takes no extras; the screen works out everything it needs from the presenter calls made in
     * findId.
     */
    public static void startAc(Context context) {
        context.startActivity(new Intent(context, CashPrizeActivity.class));
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_cash_prize);
        ButterKnife.bind(this);
        setShownTitle("兑奖记录");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setRightText("申请兑奖");
        setRightTextVisibility(true);
        setRightTextColor(R.color.color_26);
        tv_right.setOnClickListener(v -> ApplyCashPrizeActivity.startAc(CashPrizeActivity.this));
    }

    /**
     * Highlights tab number index and greys the others. The layout is assumed to give each child
     * of ll_type a TextView at position 0 and an underline view at position 1. The underline is
     * made INVISIBLE rather than GONE, so the tab height stays the same. The tab is then mapped to
     * a status filter and record loading restarts from page 1.
     */
    public void selType(int index) {
        for (int i = 0; i < ll_type.getChildCount(); i++) {
            LinearLayout childAt = (LinearLayout) ll_type.getChildAt(i);
            TextView tvType = (TextView) childAt.getChildAt(0);
            View view = childAt.getChildAt(1);
            if (index == i) {
                tvType.setTextColor(0xFF4E8DFF);
                view.setVisibility(View.VISIBLE);
            } else {
                tvType.setTextColor(0xFF252525);
                view.setVisibility(View.INVISIBLE);
            }

            // Tab index to server status code: 0 gives 0 (all), 1 gives 10, and 2 gives 20. Any
            // other index leaves the previous pageStatus in place.
            switch (index) {
                case 0:
                    pageStatus = 0;
                    break;
                case 1:
                    pageStatus = 10;
                    break;
                case 2:
                    pageStatus = 20;
                    break;
            }
            // pageNum is set back to 1 before the request so that exchangeRecordOk replaces the
            // list instead of appending to the previous tab's rows.
            mCashPrizePresenter.pageNum = 1;
            mCashPrizePresenter.exchangeRecord(pageStatus);
        }
    }


    @Override
    protected void processData() {
    }

    /**
     * Status code of the selected tab. It is reused by load-more, pull-to-refresh and the
     * updatePage event, so they all fetch within the same filter.
     */
    int pageStatus = 0;

    @Override
    protected void findId() {
        // The presenter has to exist before selType(0) and the refresh callbacks run, because all
        // of them go through mCashPrizePresenter.
        mCashPrizePresenter = new CashPrizePresenter(this);
        mCashPrizePresenter.statistics();
        refresh.setRefreshHeader(new PinPianYiView(this));
        refresh.setReboundDuration(800);
        refresh.setHeaderHeight(60);
        refresh.setFooterHeight(40);
        refresh.setEnableOverScrollBounce(false);
        refresh.setEnableLoadMore(true);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page under the current filter; exchangeRecordOk
                // appends the result because pageNum is then above 1.
                mCashPrizePresenter.pageNum++;
                mCashPrizePresenter.exchangeRecord(pageStatus);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down reloads the tab counts as well as page one, so the labels set by
                // statisticsOk stay in step with the list.
                mCashPrizePresenter.statistics();
                mCashPrizePresenter.pageNum = 1;
                mCashPrizePresenter.exchangeRecord(pageStatus);
            }
        });
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows a horizontal strip of prize pictures, the status name, a summary of prize
        // kinds and voucher count, and the total amount. Tapping the row opens
        // CashPrizeDetailActivity for that row's exchangeOrderNo.
        rv_list.setAdapter(mAdapter = new BaseQuickAdapter<CashPrizeListBean, BaseViewHolder>(R.layout.layout_cash_prize_list_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, CashPrizeListBean item) {
                RecyclerView rv_imgs = holder.getView(R.id.rv_imgs);
                TextView tv_status = holder.getView(R.id.tv_status);
                TextView tv_num = holder.getView(R.id.tv_num);
                TextView tv_price = holder.getView(R.id.tv_price);


                // A new layout manager and a new inner adapter are created on every bind, so a
                // recycled row never keeps the previous item's pictures.
                rv_imgs.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

                List<String> imgList = new ArrayList<>();
                // At most two pictures are shown. With more than two, the marker string "over" is
                // added as a third entry and becomes a "+N" badge. For example, 5 pictures become
                // pic0, pic1 and a badge showing "+3"; with 2 or fewer, all pictures are shown.
                if (item.exchangeGoodsPics.size() > 2) {
                    imgList.add(item.exchangeGoodsPics.get(0));
                    imgList.add(item.exchangeGoodsPics.get(1));
                    imgList.add("over");
                } else {
                    imgList.addAll(item.exchangeGoodsPics);
                }

                rv_imgs.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_cash_prize_list_image_item, imgList) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder holder, String s) {
                        ImageView iv_image = holder.getView(R.id.iv_image);
                        TextView tv_count = holder.getView(R.id.tv_count);
                        if ("over".equals(s)) {
                            tv_count.setVisibility(View.VISIBLE);
                            iv_image.setVisibility(View.GONE);
                            // The badge count is the number of pictures not shown, which is the
                            // full list size minus the two displayed.
                            tv_count.setText("+" + (item.exchangeGoodsPics.size() - 2));
                        } else {
                            tv_count.setVisibility(View.GONE);
                            iv_image.setVisibility(View.VISIBLE);
                            ImageLoadUtils.loadNetImageGlide(s, iv_image);
                        }
                    }
                });

                tv_status.setText(item.statusName);
                tv_num.setText(item.goodsKindNum + "种奖" + item.goodsNum + "个凭证");
                tv_price.setText("¥" + PriceUtil.changeF2Y(item.exchangeGoodsTotalAmount));

                //防止rv_imgs捕获点击事件
                rv_imgs.setOnTouchListener((v, event) -> {
                    // When a touch ends on the picture strip, the row's own click is fired, so
                    // tapping over the pictures still opens the detail screen.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        holder.itemView.performClick();
                    }
                    // Returning false leaves the event unconsumed, so the inner RecyclerView still
                    // receives it and can scroll horizontally.
                    return false;
                });

                holder.itemView.setOnClickListener(v -> {
                    CashPrizeDetailActivity.startAc(getContext(), item.exchangeOrderNo);
                });
            }
        });

        // This is called only after mAdapter is assigned, because the first exchangeRecordOk
        // callback clears and fills mAdapter.
        selType(0);

        // The observer is tied to this activity's lifecycle. Each posted event repeats the full
        // reload: counts plus page 1 of the current pageStatus.
        LiveDataBus.get().with("updatePage")
                .observe(CashPrizeActivity.this,
                        new Observer() {
                            @Override
                            public void onChanged(@Nullable Object object) {
                                mCashPrizePresenter.statistics();
                                mCashPrizePresenter.pageNum = 1;
                                mCashPrizePresenter.exchangeRecord(pageStatus);
                            }

                        });
    }

    @Override
    protected void addOnListener() {
        for (int i = 0; i < ll_type.getChildCount(); i++) {
            // The loop variable is copied into a local so each lambda captures its own tab index.
            int index = i;
            ll_type.getChildAt(i).setOnClickListener(v -> selType(index));
        }
        tv_apply.setOnClickListener(v -> ApplyCashPrizeActivity.startAc(CashPrizeActivity.this));
    }

    @Override
    public void statisticsOk(CashPrizeStatisBean datas) {
        // A null result leaves the tab labels unchanged. Otherwise tabs 0 to 2 get All, Awaiting
        // pickup and Completed, and the count in brackets is added only when it is above 0. For
        // example, waitFetchCount 3 gives "待取奖(3)", while 0 gives just "待取奖".
        if (datas != null) {
            for (int i = 0; i < ll_type.getChildCount(); i++) {
                LinearLayout childAt = (LinearLayout) ll_type.getChildAt(i);
                TextView tvType = (TextView) childAt.getChildAt(0);
                switch (i) {
                    case 0:
                        tvType.setText(datas.totalCount > 0 ? "全部(" + datas.totalCount + ")" : "全部");
                        break;
                    case 1:
                        tvType.setText(datas.waitFetchCount > 0 ? "待取奖(" + datas.waitFetchCount + ")" : "待取奖");
                        break;
                    case 2:
                        tvType.setText(datas.completeCount > 0 ? "已完成(" + datas.completeCount + ")" : "已完成");
                        break;
                }
            }
        }
    }


    @Override
    public void exchangeRecordOk(List<CashPrizeListBean> list) {
        // Both indicators are finished whatever the request type, since the same callback serves
        // refresh, load-more and tab switches.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // On page 1 the old rows are dropped first, so a reload or tab switch replaces the list
        // instead of adding to it.
        if (mCashPrizePresenter.pageNum == 1) {
            mAdapter.getData().clear();
        }
        mAdapter.addData(list);
        // The empty-state view depends on the total accumulated rows, not on this page. An empty
        // later page therefore keeps the list visible.
        if (mAdapter.getData().size() == 0) {
            ll_empty_loading_page.setVisibility(View.VISIBLE);
        } else {
            ll_empty_loading_page.setVisibility(View.GONE);

        }
    }

}
