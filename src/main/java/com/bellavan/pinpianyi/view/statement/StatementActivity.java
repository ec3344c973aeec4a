/*
 * Shows the user's statements as a paged list with pull-to-refresh and load-more, and opens a
 * statement's detail screen when its price row is tapped. findId creates the presenter, sets up
 * the refresh layout and the adapter, then loads page 1. The presenter's pageNum field is shared
 * state: this activity resets or increments it before each getStatementList call, and
 * getStatementListBack reads it to decide between replacing and appending rows. The list also
 * reloads from page 1 whenever "confirmStatementOk" is posted on LiveDataBus, which
 * StatementDetailActivity does after a statement is confirmed.
 */
package com.bellavan.pinpianyi.view.statement;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiViewWhite;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.statement.bean.StatementListBean;
import com.bellavan.pinpianyi.view.statement.presenter.StatementPresenter;
import com.bellavan.pinpianyi.view.statement.presenter.StatementView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 对账单
 */
public class StatementActivity extends BaseActivity implements StatementView {

    /**
     * Starts the list screen with no extras, since it needs no arguments.
     */
    public static void startAc(Context context) {
        context.startActivity(new Intent(context,StatementActivity.class));
    }

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Owns pageNum, which is read and written both here and in the presenter.
     */
    StatementPresenter mStatementPresenter;
    BaseQuickAdapter adapter;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_statement);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        setShownTitle("对账单");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void findId() {
        mStatementPresenter=new StatementPresenter(this);
        refresh.setRefreshHeader(new PinPianYiViewWhite(this));
        refresh.setBackgroundColor(getResources().getColor(R.color.bg_main_2));

        refresh.setReboundDuration(800);
        refresh.setHeaderHeight(60);//Header标准高度（单位dp）;
        //禁止过滚动回弹效果
        refresh.setEnableOverScrollBounce(false);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is advanced before the request, so when the result arrives it is above 1
                // and the rows are appended.
                mStatementPresenter.pageNum++;
                mStatementPresenter.getStatementList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
               refreshPage();
            }
        });
        rv_list.setLayoutManager(new LinearLayoutManager(this));

        rv_list.setAdapter(adapter=new BaseQuickAdapter<StatementListBean,BaseViewHolder>(R.layout.layout_statement_item){
            @Override
            protected void convert(@NotNull BaseViewHolder helper, StatementListBean item) {
                TextView tv_month_title = helper.getView(R.id.tv_month_title);
                TextView tv_point = helper.getView(R.id.tv_point);
                TextView tv_status = helper.getView(R.id.tv_status);
                TextView tv_order_num = helper.getView(R.id.tv_order_num);
                TextView tv_order_price = helper.getView(R.id.tv_order_price);
                LinearLayout ll_order_price = helper.getView(R.id.ll_order_price);

                tv_month_title.setText("账单月份："+item.statementMonth);
                // Status 0 is drawn in red; any other status value is drawn in blue.
                if (item.status==0){
                    tv_point.setTextColor(0xffE51C23);
                    tv_status.setTextColor(0xffE51C23);
                }else {
                    tv_point.setTextColor(0xff1990FF);
                    tv_status.setTextColor(0xff1990FF);
                }
                tv_status.setText(item.statusDesc);
                tv_order_num.setText(item.statementNum);
                // The amount is shown as received, prefixed with the yen sign and not converted.
                tv_order_price.setText("\u00a5"+item.statementAmount);
                // Opens the detail screen for this row's statementId.
                ll_order_price.setOnClickListener(v -> StatementDetailActivity.startAc(getContext(),item.statementId));
            }

        });

        refreshPage();
        // The observer is tied to this activity's lifecycle, and each post reloads the list from
        // page 1 so confirmed statements show their new status.
        LiveDataBus.get().with("confirmStatementOk").observe(this, o -> {
            refreshPage();
        });
    }

    /**
     * Resetting to page 1 makes getStatementListBack clear the old rows instead of appending. For
     * example, refreshing after loading three pages replaces all of them.
     */
    private void refreshPage() {
        mStatementPresenter.pageNum=1;
        mStatementPresenter.getStatementList();
    }

    @Override
    public void error(String Message) {
        super.error(Message);
        // Stops the refresh or load-more animation on failure too, so it does not spin forever.
        finishRefresh(refresh);
    }

    @Override
    public void getStatementListBack(List<StatementListBean> statementList) {
        finishRefresh(refresh);
        // Page 1 replaces the current rows; any later page appends to them.
        if (mStatementPresenter.pageNum==1){
            adapter.getData().clear();
        }
        adapter.addData(statementList);
        // The empty view is set only when no rows exist at all after the merge.
        if (adapter.getData().size()==0){
            adapter.setEmptyView(R.layout.empty_view4);
        }

    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void processData() {

    }
}
