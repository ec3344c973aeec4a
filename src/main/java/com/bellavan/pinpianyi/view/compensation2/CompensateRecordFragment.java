/*
 * Shows a pageable list of overdue compensation records that can be filtered by status tab and
 * keyword. Records are loaded through CompensateRecordPresenter and displayed by
 * CompensateRecordAdapter inside a pull-to-refresh layout. The page number lives on the presenter:
 * refreshes set it to 1, load-more increments it, and the result callback clears old rows only
 * when it is 1. The first load comes from processData through selectStatus, and it relies on
 * addOnListener having already created the presenter. A "compensate_apply_refresh" bus event also
 * reloads the list, and an empty view replaces the list whenever no rows remain.
 */
package com.bellavan.pinpianyi.view.compensation2;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiViewWhite;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.tools.EmptyViewUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateRecordBean;
import com.bellavan.pinpianyi.view.compensation2.presenter.CompensateRecordPresenter;
import com.bellavan.pinpianyi.view.compensation2.presenter.CompensateRecordView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 过期补偿记录Fragment
 */
public class CompensateRecordFragment extends BaseFragment implements CompensateRecordView {

    SmartRefreshLayout refresh;

    private EditText etSearch;
    private TextView tvStatusAll;
    private TextView tvStatusPending;
    private TextView tvStatusPaid;
    private TextView tvStatusRejected;

    private ViewGroup recordContent;
    private RecyclerView rvRecord;

    private View emptyView;

    CompensateRecordAdapter compensateRecordAdapter;

    CompensateRecordPresenter compensateRecordPresenter;

    /**
     * Index of the chosen status tab: 0 is all, then 1 pending, 2 paid, 3 rejected. It is sent
     * unchanged as the status filter with every request.
     */
    private int selectedStatus = 0;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_compensate_record;
    }

    @Override
    public void findId() {
        refresh = rootView.findViewById(R.id.refresh);

        // The refresh listener set up here reads etSearch and the presenter only when a refresh or
        // load-more fires. Those fields therefore only need to exist by then, not at this point.
        initRefresh();

        etSearch = rootView.findViewById(R.id.et_search);
        tvStatusAll = rootView.findViewById(R.id.tv_status_all);
        tvStatusPending = rootView.findViewById(R.id.tv_status_pending);
        tvStatusPaid = rootView.findViewById(R.id.tv_status_paid);
        tvStatusRejected = rootView.findViewById(R.id.tv_status_rejected);
        recordContent = rootView.findViewById(R.id.fl_record_content);
        rvRecord = rootView.findViewById(R.id.rv_record);
        rvRecord.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getContext()));
        // Tapping a record opens the detail screen for that record's claimNo.
        compensateRecordAdapter = new CompensateRecordAdapter(bean -> {
            CompensateDetail2Activity.startAc(requireContext(), bean.claimNo);
        });
        rvRecord.setAdapter(compensateRecordAdapter);
        initEmptyView();

        tvStatusAll.setOnClickListener(v -> selectStatus(0));
        tvStatusPending.setOnClickListener(v -> selectStatus(1));
        tvStatusPaid.setOnClickListener(v -> selectStatus(2));
        tvStatusRejected.setOnClickListener(v -> selectStatus(3));

        // The search button reloads from page 1 using the current keyword and tab. Text typed
        // without tapping it is only picked up by the next request of any kind.
        rootView.findViewById(R.id.tv_search).setOnClickListener(v ->
           refreshPage()
        );

    }

    private void initRefresh() {
        refresh.setRefreshHeader(new PinPianYiViewWhite(mContext));
        refresh.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_main_2));
        refresh.setReboundDuration(800);
        refresh.setHeaderHeight(60);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request so the callback appends instead of
                // clearing. For example, after a refresh pageNum is 1, so the first load-more asks
                // for page 2.
                compensateRecordPresenter.pageNum++;
                String keyword = etSearch.getText().toString().trim();
                compensateRecordPresenter.getOverdueClaimPageList(keyword, selectedStatus);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshPage();
            }
        });
    }

    /**
     * Every fresh query goes through here. It resets to page 1 and sends the trimmed keyword with
     * the selected tab.
     */
    private void refreshPage() {
        compensateRecordPresenter.pageNum = 1;
        String keyword = etSearch.getText().toString().trim();
        compensateRecordPresenter.getOverdueClaimPageList(keyword, selectedStatus);
    }

    @Override
    public void getOverdueClaimPageListBack(List<CompensateRecordBean> list) {
        // Both refresh and load-more end here, so the spinner is stopped first, whatever the list
        // holds.
        finishRefresh(refresh);
        // Page 1 means a new query, so the previous rows are dropped before the new ones are
        // added.
        if (compensateRecordPresenter.pageNum == 1) {
            compensateRecordAdapter.getData().clear();
        }
        // A null list is treated as no rows. On page 1 this leaves the adapter empty and shows the
        // empty view.
        if (list != null) {
            compensateRecordAdapter.getData().addAll(list);
        }
        // A full notify is used because the data was either cleared or appended in bulk.
        compensateRecordAdapter.notifyDataSetChanged();
        updateEmptyView();
    }

    @Override
    public void error(String msg) {
        super.error(msg);
        // On failure only the spinner is stopped. Rows already shown stay as they are.
        finishRefresh(refresh);
    }

    @Override
    public void addOnListener() {
        compensateRecordPresenter = new CompensateRecordPresenter(this);
        // The observer is tied to this fragment's lifecycle. Each event reloads page 1 with the
        // current filters.
        LiveDataBus.get().with("compensate_apply_refresh").observe(this, o -> refreshPage());
    }

    @Override
    public void processData() {
        // Re-applies the current tab, initially 0, which styles all four tabs and loads the first
        // page.
        selectStatus(selectedStatus);
    }

    /**
     * Stores the tab, highlights exactly one of the four labels and reloads from page 1.
     */
    private void selectStatus(int status) {
        selectedStatus = status;
        updateStatusStyle(tvStatusAll, status == 0);
        updateStatusStyle(tvStatusPending, status == 1);
        updateStatusStyle(tvStatusPaid, status == 2);
        updateStatusStyle(tvStatusRejected, status == 3);
        refreshPage();
    }

    private void updateStatusStyle(TextView textView, boolean selected) {
        textView.setTextColor(requireContext().getColor(selected ? R.color.col_4E8DFF : R.color.tv_323233));
        textView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }

    private void initEmptyView() {
        // The empty view is built once, starts hidden and is added to fl_record_content. The -1
        // width and height make it fill that container.
        emptyView = EmptyViewUtils.getEmpty5(getContext(), "暂无数据", "", "", null);
        emptyView.setVisibility(View.GONE);
        recordContent.addView(emptyView, new ViewGroup.LayoutParams(-1, -1));
    }

    private void updateEmptyView() {
        // The list and the empty view are always toggled together, so exactly one of them is
        // visible after each load.
        boolean isEmpty = compensateRecordAdapter.getData().isEmpty();
        rvRecord.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }
}
