/*
 * Loads two things through UseCouponPresenter: a summary shown in the two total lines, and a paged
 * list of records for the award status taken from the intent. The presenter's pageNum is shared
 * state. The refresh listener resets it to 1 and the load-more listener increments it before each
 * request, and preferentialrRecordBack reads it to clear or append. A pull-down reloads both
 * summary and records; load-more fetches records only.
 */
package com.bellavan.pinpianyi.view.home.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.search.AssociativeWordsBean;
import com.bellavan.pinpianyi.view.home.coupon.data.PreferentialSummaryBean;
import com.bellavan.pinpianyi.view.home.coupon.data.RecordBean;
import com.bellavan.pinpianyi.view.home.coupon.presenter.IUseCouponView;
import com.bellavan.pinpianyi.view.home.coupon.presenter.UseCouponPresenter;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 用券中心: the shop's purchase-money summary (total reward, total repaid) and its coupon
 * (preferential) records filtered by the award status given to startAc (0 = all), paged; the
 * search entry opens SearchCouponActivity, which searches the same records.
 */
public class UseCouponActivity extends BaseActivity implements IUseCouponView {
    TextView tv_total_award;
    TextView tv_total_repaid;
    TextView tv_to_search;
    SmartRefreshLayout refresh;
    RecyclerView rv_list;

    UseCouponPresenter mPresenter;
    BaseQuickAdapter<RecordBean, BaseViewHolder> mAdapter;
    /**
     * Award status filter, read from the "type" extra in processData and passed to every record
     * request; 0 when the extra is absent.
     */
    int awardStatus;

    public static void startAc(Context context, int type) {
        Intent intent = new Intent(context, UseCouponActivity.class);
        intent.putExtra("type", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_use_coupon);
        setShownTitle("用券中心");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void findId() {
        tv_total_award = findViewById(R.id.tv_total_award);
        tv_total_repaid = findViewById(R.id.tv_total_repaid);
        tv_to_search = findViewById(R.id.tv_to_search);
        refresh = findViewById(R.id.refresh);
        rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // The row adapter comes from SearchCouponActivity.recordAdapter, which is given this list,
        // rather than being defined here.
        rv_list.setAdapter(mAdapter = SearchCouponActivity.recordAdapter(rv_list));
    }

    @Override
    protected void addOnListener() {
        tv_to_search.setOnClickListener(v -> SearchCouponActivity.startAc(this));
        refresh.setRefreshHeader(new PinPianYiView(this));
        // SmartRefreshLayout takes the rebound duration in milliseconds and the header height in
        // dp.
        refresh.setReboundDuration(800);
        refresh.setHeaderHeight(60);
        refresh.setEnableLoadMore(true);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so the callback sees a page above 1 and appends.
                mPresenter.pageNum++;
                mPresenter.preferentialrRecord(awardStatus);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.pageNum = 1;
                mPresenter.preferentialSummary();
                mPresenter.preferentialrRecord(awardStatus);
            }
        });
    }

    @Override
    protected void processData() {
        awardStatus = getIntent().getIntExtra("type", 0);
        // Created here rather than in findId; the refresh listeners dereference it when they fire.
        mPresenter = new UseCouponPresenter(this);
        mPresenter.preferentialSummary();
        mPresenter.preferentialrRecord(awardStatus);
    }

    @Override
    public void preferentialSummaryBack(PreferentialSummaryBean bean) {
        // Amounts pass through PriceUtil.changeF2Y before being shown after the ¥ sign.
        tv_total_award.setText("累计奖励:¥" + PriceUtil.changeF2Y(bean.totalAwardAmount));
        tv_total_repaid.setText("累计代付:¥" + PriceUtil.changeF2Y(bean.totalRepaidAmount));
    }

    @Override
    public void preferentialrRecordBack(List<RecordBean> list) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // On page 1 the backing list is cleared in place, which the adapter is not told about; the
        // notifyDataSetChanged below covers both that and the appended rows.
        if (mPresenter.pageNum == 1) {
            mAdapter.getData().clear();
        }
        if (list != null) {
            mAdapter.addData(list);
        }
        mAdapter.notifyDataSetChanged();
        // The empty view is set only when nothing at all is shown, for example after a refresh
        // that returns an empty or null list. Load-more is never switched off here.
        if (mAdapter.getData().size() == 0) {
            mAdapter.setEmptyView(R.layout.empty_view3);
        }
    }

    @Override
    public void associativeWordsOK(List<AssociativeWordsBean> list) {
    }
}
