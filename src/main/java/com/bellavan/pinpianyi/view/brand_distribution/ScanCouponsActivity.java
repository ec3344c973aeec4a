/*
 * Lists the shop's brand tasks in a paged, pull-to-refresh list and routes each row to a detail
 * screen. loadActivityLayout sets up the title bar and history link, findId binds the adapter, and
 * processData creates the presenter and loads the first page. addOnListener's handlers call that
 * presenter, so they rely on processData having run first. Paging state lives in the presenter's
 * public pageNum: refresh resets it to 1 and load-more increments it before each request.
 * preferentialPageBack then replaces or appends rows according to pageNum, and error steps it
 * back, so a failed page is requested again next time.
 */
package com.bellavan.pinpianyi.view.brand_distribution;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.view.brand_distribution.bean.ScanCouponsBean;
import com.bellavan.pinpianyi.view.brand_distribution.presenter.ScanCouponsPresenter;
import com.bellavan.pinpianyi.view.brand_distribution.presenter.ScanCouponsView;
import com.bellavan.pinpianyi.view.shop_display.ShopDisplayrNoReportActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 品牌活动（扫码领券）首页：本店当前的品牌任务。扫码活动已开始/已结束（showStatus 1、2）进任务详情，
 * 未报名/审核中进报名页；陈列活动进陈列详情。右上角看历史任务。
 */
public class ScanCouponsActivity extends BaseActivity implements ScanCouponsView {

    SmartRefreshLayout refresh;
    RecyclerView rv_list;
    BaseQuickAdapter<ScanCouponsBean, BaseViewHolder> mAdapter;
    ScanCouponsPresenter mScanCouponsPresenter;

    public static void startAc(Context context) {
        Intent intent = new Intent(context, ScanCouponsActivity.class);
        // A non-Activity context has no task to start into, and Android throws when starting an
        // activity from one without FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_scan_coupons);
        setShownTitle("品牌活动");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        // tv_right is the title-bar text view inherited from BaseActivity; here it is shown and
        // used as the link to the history list.
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setTextColor(0xFF252525);
        setRightText("历史任务");
        tv_right.setOnClickListener(v -> HistoryTaskActivity.startAc(this));
    }

    @Override
    protected void findId() {
        refresh = findViewById(R.id.refresh);
        rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(mAdapter = new BaseQuickAdapter<ScanCouponsBean, BaseViewHolder>(R.layout.layout_scan_coupons_item) {
            @Override
            protected void convert(BaseViewHolder helper, ScanCouponsBean item) {
                ImageLoadUtils.loadNetImageGlide(item.guideImageUrl, (ImageView) helper.getView(R.id.iv_guide));
                helper.setText(R.id.tv_brand_name, "推广品牌：" + item.brandName);
                helper.setText(R.id.tv_ac_name, item.consumerPreferentialName);
                helper.setText(R.id.tv_time, "活动周期：" + item.startTime + " 至 " + item.endTime);
                TextView tv_status = helper.getView(R.id.tv_status);
                tv_status.setText(statusText(item));
                // A fresh click listener is set on every bind, so a recycled row opens the item it
                // now shows rather than the one it held before.
                helper.itemView.setOnClickListener(v -> openTask(item));
            }
        });
    }

    private String statusText(ScanCouponsBean item) {
        // Statuses 1, 2 and 3 have fixed labels; any other value, including 0, shows the sign-up
        // label.
        switch (item.showStatus) {
            case 1:
                return "进行中";
            case 2:
                return "已结束";
            case 3:
                return "审核中";
            default:
                return "去报名";
        }
    }

    private void openTask(ScanCouponsBean item) {
        // Display activities (type 2) go to the display screen whatever their status. For scan
        // activities, status 1 or 2 opens the task detail, and any other status opens the sign-up
        // page.
        if (item.activityType == 2) {//活动类型1-扫码活动  2-陈列活动
            ShopDisplayrNoReportActivity.startAc(this, item.mainId);
        } else if (item.showStatus == 1 || item.showStatus == 2) {
            ScanActivityDetailActivity.startAc(this, item.mainId);
        } else {
            NoReportDetailActivity.startAc(this, item.mainId);
        }
    }

    @Override
    protected void processData() {
        mScanCouponsPresenter = new ScanCouponsPresenter(this);
        // The first load runs with pageNum at its initial 1, so the reply replaces the list.
        mScanCouponsPresenter.preferentialPage();
    }

    @Override
    protected void addOnListener() {
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increments before requesting, and error() undoes the step if the request fails.
                // For example, if page 3 fails, pageNum goes back to 2, so the next load-more asks
                // for 3 again.
                mScanCouponsPresenter.pageNum++;
                mScanCouponsPresenter.preferentialPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mScanCouponsPresenter.pageNum = 1;
                mScanCouponsPresenter.preferentialPage();
            }
        });
    }

    @Override
    public void preferentialPageBack(List<ScanCouponsBean> list) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // Page 1 replaces the rows, so a refresh drops stale ones. Later pages append, and a null
        // later page adds nothing.
        if (mScanCouponsPresenter.pageNum == 1) {
            mAdapter.setList(list);
        } else if (list != null) {
            mAdapter.addData(list);
        }
        // The empty view is set only when no rows remain after the update, such as a refresh that
        // returns zero tasks.
        if (mAdapter.getData().isEmpty()) {
            View v = getLayoutInflater().inflate(R.layout.empty_view4, rv_list, false);
            ((TextView) v.findViewById(R.id.tv_name)).setText("暂无活动");
            mAdapter.setEmptyView(v);
        }
    }

    @Override
    public void error(@NonNull String message) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // Only pages past the first are stepped back, so a failed refresh leaves pageNum at 1.
        if (mScanCouponsPresenter.pageNum > 1) {
            mScanCouponsPresenter.pageNum--;
        }
        toast(message);
    }
}
