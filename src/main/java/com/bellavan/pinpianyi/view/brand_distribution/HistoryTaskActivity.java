/*
 * Lists past brand promotion tasks page by page, with a keyword search. refresh, which the search
 * button and pull-down also use, resets the presenter's shared pageNum to 1 and requests the first
 * page, while load-more increments pageNum and requests the next page. historyRecordBack reads
 * pageNum to decide whether to clear the list before appending, so pageNum must be set before each
 * request. Each row colours a status badge from activityStatus. For scan activities a row also
 * shows three counts, and a tap on its header opens the scan detail screen; other activities open
 * the shop display screen.
 */
package com.bellavan.pinpianyi.view.brand_distribution;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.bellavan.pinpianyi.view.brand_distribution.bean.HistoryBean;
import com.bellavan.pinpianyi.view.brand_distribution.presenter.HistoryTaskPresenter;
import com.bellavan.pinpianyi.view.brand_distribution.presenter.HistoryTaskView;
import com.bellavan.pinpianyi.view.shop_display.ShopDisplayActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class HistoryTaskActivity extends BaseActivity implements HistoryTaskView{

    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.et_search)
    MyEditText et_search;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    public static void startAc(Context context) {
        Intent intent = new Intent(context, HistoryTaskActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_history_task);
        ButterKnife.bind(this);
        setShownTitle("历史任务");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setBottomLineVisible(false);
    }

    @Override
    protected void processData() {

    }

    /**
     * Holds pageNum, which this activity writes before every request and reads back in
     * historyRecordBack.
     */
    HistoryTaskPresenter mHistoryTaskPresenter;

    @Override
    protected void findId() {
        mHistoryTaskPresenter = new HistoryTaskPresenter(this);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(mAdapter = new BaseQuickAdapter<HistoryBean, BaseViewHolder>(R.layout.layout_history_task_item) {
            @Override
            protected void convert(BaseViewHolder helper, HistoryBean item) {
                LinearLayout ll_ac_type_bg = helper.getView(R.id.ll_ac_type_bg);
                View v_ac_type_point = helper.getView(R.id.v_ac_type_point);
                TextView tv_ac_stauts = helper.getView(R.id.tv_ac_stauts);
                View v_line = helper.getView(R.id.v_line);
                View ll_bottom = helper.getView(R.id.ll_bottom);
                LinearLayout ll_head_info = helper.getView(R.id.ll_head_info);


                helper.setText(R.id.tv_brand_name, "推广品牌：" + item.brandName);
                helper.setText(R.id.tv_ac_name, "" + item.consumerPreferentialName);

                // The casts require the layout to give both views shape drawables, or a
                // ClassCastException is thrown on bind.
                GradientDrawable bg = (GradientDrawable) ll_ac_type_bg.getBackground();
                GradientDrawable bg_point = (GradientDrawable) v_ac_type_point.getBackground();

                // Any activityStatus outside 0 to 3 leaves both colours at 0, which is fully
                // transparent, and leaves the status text empty.
                int color = 0;
                int bg_color = 0;
                String ac_stauts = "";

                switch (item.activityStatus) {
                    case 0:
                        // Colours are ARGB: the text and dot use full alpha 0xff, and the badge
                        // background reuses the same hue at low alpha, e.g. 0x1a is 26 of 255,
                        // about 10%. Case 1 uses an opaque light green instead.
                        color = 0xff777777;
                        bg_color = 0x1a777777;
                        ac_stauts = "未开始";
                        break;
                    case 1:
                        color = 0xff43c489;
                        bg_color = 0xffe8faf2;
                        ac_stauts = "进行中";
                        break;
                    case 2:
                        color = 0xff522f2f;
                        bg_color = 0x14522f2f;
                        ac_stauts = "已结束";
                        break;
                    // Closed activities share the ended colours and differ only in their label.
                    case 3:
                        color = 0xff522f2f;
                        bg_color = 0x14522f2f;
                        ac_stauts = "已关闭";
                        break;
                }

                bg.setColor(bg_color);
                bg_point.setColor(color);
                tv_ac_stauts.setText(ac_stauts);
                tv_ac_stauts.setTextColor(color);

                // Rows are recycled, so both branches must set visibility; otherwise a scan row's
                // counts could stay visible on a display row.
                if (item.activityType == 1) {//活动类型1-扫码活动  2-陈列活动
                    v_line.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.VISIBLE);

                    helper.setText(R.id.tv_send_count, "" + item.verificationCount);
                    helper.setText(R.id.tv_get_count, "" + item.receivedCount);
                    helper.setText(R.id.tv_check_count, "" + item.verifiedCount);
                } else {
                    v_line.setVisibility(View.GONE);
                    ll_bottom.setVisibility(View.GONE);
                }

                // Tapping the header routes by the same activityType test: 1 opens
                // ScanActivityDetailActivity and any other value opens ShopDisplayActivity, both
                // with mainId.
                ll_head_info.setOnClickListener(view -> {
                    if (item.activityType == 1) {
                        ScanActivityDetailActivity.startAc(getContext(), item.mainId);
                    } else {
                        ShopDisplayActivity.startAc(getContext(), item.mainId);
                    }
                });
            }
        });

        initRefresh();
        // Only the search button reruns the query; typing alone sends no request.
        tv_search.setOnClickListener(view -> refresh());
        refresh();
    }
    private void refresh() {
        // The keyword is trimmed, so surrounding spaces do not change the search.
        String key = et_search.getText().toString().trim();
        // Resetting pageNum to 1 before the call makes historyRecordBack clear the old rows when
        // this page arrives.
        mHistoryTaskPresenter.pageNum = 1;
        mHistoryTaskPresenter.historyRecord(key );
    }

    @Override
    public void historyRecordBack(List<HistoryBean> beans) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // Example: after two load-mores pageNum is 3, so the results append; a refresh sets it
        // back to 1, and the list is cleared before adding.
        if (mHistoryTaskPresenter.pageNum == 1) {
            mAdapter.getData().clear();
        }
        // addData appends, so an empty later page adds nothing and the rows already loaded stay.
        mAdapter.addData(beans);
        // The empty view is attached only when the combined list has no rows, which happens when
        // the first page comes back empty.
        if (mAdapter.getData().size() == 0) {
            showEmptyView();
        }
    }

    BaseQuickAdapter mAdapter;

    private void initRefresh() {
        refresh.setRefreshHeader(new PinPianYiViewWhite(this));
        refresh.setBackgroundColor(getResources().getColor(R.color.bg_main_2));
        refresh.setReboundDuration(800);
        refresh.setHeaderHeight(60);
        refresh.setEnableOverScrollBounce(false);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String key = et_search.getText().toString().trim();
                // The increment comes first so that historyRecordBack sees pageNum above 1 and
                // appends instead of clearing.
                mHistoryTaskPresenter.pageNum=mHistoryTaskPresenter.pageNum+1;
                mHistoryTaskPresenter.historyRecord(key);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();

            }
        });
    }


    void showEmptyView() {
        // Only the text is set here; the image keeps whatever the empty_view4 layout defines.
        View v = getLayoutInflater().inflate(R.layout.empty_view4, rv_list, false);
        TextView tv_name = v.findViewById(R.id.tv_name);
        tv_name.setText("暂无数据");
        mAdapter.setEmptyView(v);
    }

    @Override
    protected void addOnListener() {

    }
}
