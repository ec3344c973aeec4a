/*
 * Lists redemption records for the activity given by the mainId extra, split into preferential
 * types by the tabs in ll_indicator, with a summary line, a search box and a paged pull-to-refresh
 * list. The selected tab index plus one becomes preferentialType, which both filters the request
 * and decides how rows and the summary are rendered. refresh resets the presenter's pageNum to 1
 * and requests the list and the summary, while load-more increments pageNum first. Results arrive
 * in chageLogRecordBack, which replaces the rows on page 1 and appends them otherwise, and in
 * getSummaryBack.
 */
package com.bellavan.pinpianyi.view.brand_distribution;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiViewWhite;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.tools.EmptyViewUtils;
import com.bellavan.pinpianyi.view.brand_distribution.bean.CheckLogBean;
import com.bellavan.pinpianyi.view.brand_distribution.bean.CheckLogSummaryBean;
import com.bellavan.pinpianyi.view.brand_distribution.presenter.CheckLogPresenter;
import com.bellavan.pinpianyi.view.brand_distribution.presenter.CheckLogView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Describe:核销记录
 */
public class CheckLogActivity extends BaseActivity implements CheckLogView {
    @BindView(R.id.et_search_input)
    MyEditText et_search_input;
    @BindView(R.id.tv_summary_info)
    TextView tv_summary_info;
    @BindView(R.id.ll_indicator)
    LinearLayout ll_indicator;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    CheckLogPresenter mCheckLogPresenter;
    BaseQuickAdapter mAdapter;
    /**
     * One-based tab index. Type 1 shows paid amounts; any other value shows goods counts in the
     * summary and hides the amount line in rows.
     */
    int preferentialType;
    String mainId;
    String activityName;

    public static void startAc(Context ctx, String mainId, String activityName) {
        Intent intent = new Intent(ctx, CheckLogActivity.class);
        intent.putExtra("mainId", mainId);
        intent.putExtra("activityName", activityName);
        ctx.startActivity(intent);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_check_log);
        ButterKnife.bind(this);
        setShownTitle("核销记录");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setBottomLineVisible(false);
        // Tab listeners are attached here, before findId runs. Each lambda captures its own copy
        // of the index, because the loop variable itself is not effectively final.
        for (int i = 0; i < ll_indicator.getChildCount(); i++) {
            final int index = i;
            ll_indicator.getChildAt(i).setOnClickListener(v -> selPosition(index)
            );
        }
    }

    @Override
    protected void processData() {

    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void findId() {
        mainId = getIntent().getStringExtra("mainId");
        activityName = getIntent().getStringExtra("activityName");

        // The search box is prefilled with the activity name, so the first query is already
        // filtered by it.
        et_search_input.setText(activityName);

        mCheckLogPresenter = new CheckLogPresenter(this);

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(mAdapter = new BaseQuickAdapter<CheckLogBean, BaseViewHolder>(R.layout.layout_check_log_item) {

            @Override
            protected void convert(BaseViewHolder helper, CheckLogBean item) {
                helper.setText(R.id.tv_consumer_phone, "消费者:" + item.consumerPhone);
                helper.setText(R.id.tv_name, "券名称:" + item.preferentialName);
                helper.setText(R.id.tv_ac_name, "活动名称:" + item.activityName);
                helper.setText(R.id.tv_preferential_desc, "优惠项:" + item.preferentialDesc);
                helper.setText(R.id.tv_get_time, "领券时间:" + item.createTime);
                helper.setText(R.id.tv_check_time, "核销时间:" + item.verifiedTime);
                TextView tv_pay_money = helper.getView(R.id.tv_pay_money);
                // preferentialType is read when a row binds rather than stored per item, so rows
                // always render according to the tab that is currently selected.
                if (preferentialType == 1) {
                    tv_pay_money.setVisibility(View.VISIBLE);
                    String status = "";
                    // A repayStatus of 1 adds a note that the amount was credited to the balance.
                    // Any other value shows only the amount.
                    if (item.repayStatus == 1) {
                        status = " (已打入拼便宜余额)";
                    }
                    tv_pay_money.setText("代付金额:￥" + PriceUtil.changeF2Y(item.preferentialAmount) + status);
                } else {
                    tv_pay_money.setVisibility(View.GONE);

                }
            }
        });

        tv_search.setOnClickListener(v -> refresh());

        initRefresh();
        // Selecting tab 0 sets preferentialType to 1 and triggers the first load. It must run
        // after the presenter and adapter above exist, because refresh uses both.
        selPosition(0);
    }

    private void initRefresh() {
        refresh.setRefreshHeader(new PinPianYiViewWhite(this));
        refresh.setBackgroundColor(getResources().getColor(R.color.bg_main_2));
        refresh.setReboundDuration(800);
        refresh.setHeaderHeight(60);
        refresh.setEnableOverScrollBounce(false);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String s = et_search_input.getText().toString().trim();
                // pageNum is presenter state shared with refresh and chageLogRecordBack.
                // Incrementing it before the request asks for the next page, and because it is no
                // longer 1 the response is appended.
                mCheckLogPresenter.pageNum++;
                mCheckLogPresenter.chageLogRecord(mainId, preferentialType, s);
            }


            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    void selPosition(int position) {
        // For example, position 0 gives type 1 (amounts) and position 1 gives type 2.
        preferentialType = position + 1;
        refresh();
        for (int i = 0; i < ll_indicator.getChildCount(); i++) {
            // Each tab child is cast to a LinearLayout whose first child is the label TextView and
            // whose second child is the underline view. The layout must keep this shape.
            LinearLayout childAt = (LinearLayout) ll_indicator.getChildAt(i);
            TextView child0 = (TextView) childAt.getChildAt(0);
            View child1 = childAt.getChildAt(1);
            if (i == position) {
                child0.setTextColor(0xff4e8dff);
                child1.setVisibility(View.VISIBLE);
            } else {
                child0.setTextColor(0xff7d7e80);
                // INVISIBLE rather than GONE keeps the underline's space, so the tabs do not shift
                // when the selection changes.
                child1.setVisibility(View.INVISIBLE);
            }
        }

    }

    void refresh() {
        String s = et_search_input.getText().toString().trim();
        // Resetting to page 1 makes chageLogRecordBack clear the old rows before adding the
        // response.
        mCheckLogPresenter.pageNum = 1;
        mCheckLogPresenter.chageLogRecord(mainId, preferentialType, s);
        // The summary is reloaded on every refresh and tab change, but not on load-more.
        mCheckLogPresenter.getSummary(mainId);
    }

    @Override
    public void getSummaryBack(CheckLogSummaryBean data) {
        // The format is chosen by preferentialType at the moment the response arrives. A tab
        // switched while a request is in flight therefore decides the layout.
        if (preferentialType==1){
            tv_summary_info.setText("代付总额:" + PriceUtil.changeF2Y(data.totalPayAmount) + "         已到账:" + PriceUtil.changeF2Y(data.totalRepaidAmount));
        }else {
            tv_summary_info.setText("兑出数量："+data.skuNumber+"种"+data.goodsCount+"件");

        }
    }

    @Override
    public void chageLogRecordBack(List<CheckLogBean> list) {
        // Both indicators are stopped, whichever gesture started the request.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (mCheckLogPresenter.pageNum == 1) {
            mAdapter.getData().clear();
        }

        mAdapter.addData(list);
        // The empty view is set only when nothing at all is shown, which after an append can
        // happen only if page 1 was empty.
        if (mAdapter.getData().size() == 0) {
            showEmptyView();
        }
    }

    void showEmptyView() {
        // The retry action calls refresh, which starts again from page 1 with the current search
        // text and tab.
        View empty5 = EmptyViewUtils.getEmpty5(this, "暂无数据", "重新加载试试", "重新加载", () -> refresh());
        mAdapter.setEmptyView(empty5);

    }
}
