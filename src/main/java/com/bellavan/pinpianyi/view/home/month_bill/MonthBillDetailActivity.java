/*
 * Shows the orders behind one monthly bill as a paged list with pull-to-refresh and load-more. The
 * bill id comes from the intent. The presenter fetches each page for that id and hands it back
 * through payBillList. The presenter's public pageNum, which the activity sets before every
 * request, decides whether the returned page replaces or extends the adapter's rows. The value set
 * at request time must therefore still hold when the matching callback arrives.
 */
package com.bellavan.pinpianyi.view.home.month_bill;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiViewWhite;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.tools.EmptyViewUtils;
import com.bellavan.pinpianyi.view.home.month_bill.bean.MonthBillDetailBean;
import com.bellavan.pinpianyi.view.home.month_bill.presenter.MonthBillDetailPresenter;
import com.bellavan.pinpianyi.view.home.month_bill.presenter.MonthBillDetailView;
import com.bellavan.pinpianyi.view.order.OrderDetailActivityV1;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MonthBillDetailActivity extends BaseActivity implements MonthBillDetailView {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    MonthBillDetailPresenter mMonthBillDetailPresenter;
    BaseQuickAdapter mAdapter;
    String monthlyBillId;

    /**
     * The extra key must match the one read in findId, or monthlyBillId is null for every request.
     */
    public static void startAc(Context context, String monthlyBillId) {
        Intent intent = new Intent(context, MonthBillDetailActivity.class);
        intent.putExtra("monthlyBillId", monthlyBillId);
        context.startActivity(intent);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_month_bill_detail);
        ButterKnife.bind(this);
        setShownTitle("月结单明细");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }


    @Override
    protected void findId() {
        mMonthBillDetailPresenter = new MonthBillDetailPresenter(this);
        monthlyBillId = getIntent().getStringExtra("monthlyBillId");
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows an order's number, its time, its total, and a breakdown into order amount
        // and fee; each amount passes through Long.valueOf and PriceUtil.changeF2Y.
        rv_list.setAdapter(mAdapter = new BaseQuickAdapter<MonthBillDetailBean, BaseViewHolder>(R.layout.layout_month_bill_detail_item) {


            @Override
            protected void convert(BaseViewHolder holder, MonthBillDetailBean bean) {
                holder.setText(R.id.tv_id, bean.orderNo);
                holder.setText(R.id.tv_total_pay_amount, "￥" + PriceUtil.changeF2Y(Long.valueOf(bean.totalPayAmount)));
                holder.setText(R.id.tv_create_time, bean.createTime);
                holder.setText(R.id.tv_order_detail, "订单金额￥" + PriceUtil.changeF2Y(Long.valueOf(bean.payAmount)) + "，手续费￥" + PriceUtil.changeF2Y(Long.valueOf(bean.feeAmount)));
                // Tapping a row opens that order's detail screen by its id, not by the orderNo
                // shown in the row.
                holder.itemView.setOnClickListener(view -> OrderDetailActivityV1.startAc(getContext(), bean.id, 1));
            }
        });
        initRefresh();
        refresh();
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
                // The page number is advanced before the request, so the callback sees a value
                // above 1 and appends rather than clears.
                mMonthBillDetailPresenter.pageNum = mMonthBillDetailPresenter.pageNum + 1;
                mMonthBillDetailPresenter.payBillList(monthlyBillId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    private void refresh() {
        // Resetting to 1 is what makes payBillList clear the old rows; the pull-to-refresh handler
        // and the empty-view retry button both come through here.
        mMonthBillDetailPresenter.pageNum = 1;
        mMonthBillDetailPresenter.payBillList(monthlyBillId);
    }

    @Override
    public void payBillList(List<MonthBillDetailBean> list) {
        finishRefresh(refresh);
        // Example: after two load-mores pageNum is 3, so the page is appended; after a pull it is
        // 1 again, so the old rows are dropped first.
        if (mMonthBillDetailPresenter.pageNum == 1) {
            mAdapter.getData().clear();
        }
        mAdapter.addData(list);
        // The empty view is only installed when nothing at all has been loaded, so an empty later
        // page leaves the existing rows alone; its button reruns refresh().
        if (mAdapter.getData().size() == 0) {
            mAdapter.setEmptyView(EmptyViewUtils.getEmpty5(this, "暂无数据", "重新加载试试", "重新加载", () -> refresh()));
        }
    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void processData() {

    }
}
