/*
 * Shows the return requests recorded for one order, whose number arrives in the launching Intent
 * under "orderNo". The presenter owns the record list and the page number, and the adapter is
 * built over that same list. Pull-down and load-more only adjust the presenter's paging state and
 * ask it to fetch again. The presenter reports back through showDialog, hideDialog, error, toast
 * and adapterNotify, and tapping a row opens the detail screen for that record's id.
 */
package com.bellavan.pinpianyi.view.order;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.pulltorefresh.RefreshListenerAdapter;
import com.bellavan.baseutillib.widget.pulltorefresh.TwinklingRefreshLayout;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.BellaVanView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.OrderReturnRecordAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.presenter.order.IOrdeReturnContact;
import com.bellavan.pinpianyi.presenter.order.OrderReturnRecordPresenter;

/**
 * 描述:申请退货记录
 */
public class OrderReturnRecordActivity extends BaseActivity implements OnItemClickListener, IOrdeReturnContact.IOrdeReturnView {
    /**
     * Both views are filled by ButterKnife.bind in loadActivityLayout and are null before that
     * call.
     */
    @BindView(R.id.m_recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.trl_content)
    TwinklingRefreshLayout trlContent;
    /**
     * Created in addOnListener; processData and the refresh callbacks all assume it already
     * exists.
     */
    private OrderReturnRecordPresenter presenter;
    private OrderReturnRecordAdapter adapter;
    /**
     * Comes from getStringExtra, so it is null when the extra is absent, and it is passed
     * unchanged to every fetch.
     */
    private String orderNo;

    @Override
    protected void loadActivityLayout() {
        setContentView(R.layout.activity_order_return_record);
        setShownTitle(R.string.return_record_title);
        // Must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void findId() {

    }

    @Override
    protected void addOnListener() {
        presenter = new OrderReturnRecordPresenter(this);
    }

    @Override
    protected void processData() {
        // The order number must be read before the first fetch, because every request carries it.
        orderNo = getIntent().getStringExtra("orderNo");
        initAdapter();
        setRefreshLayout();
        // The initial load passes true, while both pull actions below pass false.
        presenter.getReturnRecord(true,orderNo);
    }

    private void initAdapter() {
        // The adapter displays the presenter's own list, so rows change whenever the presenter
        // fills that list and calls adapterNotify.
        adapter = new OrderReturnRecordAdapter(presenter.getReturnRecordList());
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private void setRefreshLayout() {
        BellaVanView headerView = new BellaVanView(this);
        trlContent.setHeaderView(headerView);
        trlContent.setHeaderHeight(40f);
        trlContent.setBottomHeight(30f);
        trlContent.setEnableOverScroll(false);
        trlContent.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-down sets the header flag and returns to page 1 before fetching, so a
                // refresh always starts over from the first page.
                presenter.setHeaderRefresh(true);
                presenter.setPageNo(1);
                presenter.getReturnRecord(false, orderNo);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more sets the footer flag and advances the page, for example from 2 to 3,
                // before fetching.
                presenter.setFootLoadMore(true);
                int pageNo = presenter.getPageNo();
                presenter.setPageNo(pageNo + 1);
                presenter.getReturnRecord(false, orderNo);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, OrderReturnDetailActivity.class);
        // The tapped position indexes the same presenter list the adapter shows, so its id matches
        // the visible row.
        intent.putExtra("refundId", presenter.getReturnRecordList().get(position).id);
        startActivity(intent);
    }

    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
        // Both the header and footer animations are finished, so whichever pull started the
        // request stops spinning.
        trlContent.finishRefreshing();
        trlContent.finishLoadmore();
    }

    @Override
    public void error(String s) {
        ToastUtils.showShortToast(s);
    }

    @Override
    public void toast(String s) {
        ToastUtils.showShortToast(s);
    }

    @Override
    public void adapterNotify() {
        // Guards against a callback that arrives before initAdapter has created the adapter.
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }
}
