/*
 * Shows one tab's paged list of redemption records. findId reads the tab type, creates the
 * presenter, binds the views and sets up pull-to-refresh and the list; processData then needs that
 * presenter to load page 1. Pulling down reloads page 1 and pulling up asks for the next page.
 * loadData either replaces or appends the rows and uses the page size to decide whether more pages
 * remain. Tapping a record opens its detail screen through the host activity, so the host can
 * refresh when it returns.
 */
package com.bellavan.pinpianyi.view.redeem.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.view.redeem.detail.RedeemDetailActivity;
import com.bellavan.pinpianyi.view.redeem.redeemselect.RedeemSelectActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class RedeemFragment extends BaseFragment implements IRedeemContract.IFragmentView, OnRefreshLoadMoreListener {

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.rv_redeems)
    RecyclerView recyclerView;

    RedeemAdapter redeemAdapter;

    RedeemFragmentPresenter presenter;

    /**
     * The tab's status code, read from the arguments and passed unchanged with every request.
     */
    private String type;

    /**
     * Create through newInstance, so "type" is always present in the arguments.
     */
    public RedeemFragment() {
    }

    /**
     * The type is kept in the argument bundle rather than a field, so it survives when the
     * framework recreates the fragment, and findId reads it back from there.
     */
    public static RedeemFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type",type);
        RedeemFragment fragment = new RedeemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The presenter calls this and hideDialog around the first load, and here both display
     * nothing.
     */
    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void error(String msg) {
        // After the base error handling, the layout is passed to finishRefresh so that a failed
        // request also ends the refresh state.
        super.error(msg);
        finishRefresh(smartRefreshLayout);
    }

    @Override
    public void toast(String msg) {

    }

    @Override
    public void findId() {
        // getArguments() is null for a fragment built without arguments, so this line requires
        // creation through newInstance.
        type = getArguments().getString("type");
        presenter = new RedeemFragmentPresenter(this);
        ButterKnife.bind(this,rootView);
        // Load more starts off and is switched on by loadData only after a full page arrives.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setRefreshHeader(new PinPianYiView(mContext));
        //回弹动画时长
        smartRefreshLayout.setReboundDuration(800);
        //头部背景高度
        smartRefreshLayout.setHeaderHeight(60);
        //尾部高度
        smartRefreshLayout.setFooterHeight(40);
        //是否开启 OverScroll 弹性效果
        smartRefreshLayout.setEnableOverScrollBounce(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        initRv();
    }

    private void initRv(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        redeemAdapter = new RedeemAdapter();
        recyclerView.setAdapter(redeemAdapter);
        // The adapter shows this view when the list is empty, and its button opens the same
        // selection screen as the activity's title button.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_redeem_view,null);
        Button button = view.findViewById(R.id.btn_apply);
        button.setOnClickListener(view1 -> {
            startActivity(new Intent(getContext(), RedeemSelectActivity.class));
        });
        redeemAdapter.setEmptyView(view);

        redeemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                RedeemListBean.PageDataBean item = (RedeemListBean.PageDataBean)adapter.getItem(position);
                // The activity, not the fragment, starts the detail screen, so the result reaches
                // RedeemActivity.onActivityResult, where DETAIL_REQUEST_CODE is matched.
                if (item != null)
                    getActivity().startActivityForResult(new Intent(getContext(), RedeemDetailActivity.class).putExtra("orderNo", item.getExchangeOrderNo()),RedeemActivity.DETAIL_REQUEST_CODE);
            }
        });
    }

    @Override
    public void processData() {
        // The first load asks for page 1 and requests the loading dialog.
        presenter.requestData(true,type,true);
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_redeem;
    }

    @Override
    public void addOnListener() {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page is requested without a dialog, and the pull-up footer shows the progress
        // instead.
        presenter.requestData(false,type,false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.requestData(true,type,false);
    }


    @Override
    public void loadData(boolean isRefresh, List data) {
        if (isRefresh){
            smartRefreshLayout.finishRefresh();
            redeemAdapter.setNewInstance(data);
        }else{
            smartRefreshLayout.finishLoadMore();
            redeemAdapter.addData(data);
        }

        // The threshold of 10 matches the presenter's page size. A page of 10 rows keeps load more
        // enabled, while 7 rows or a null list disable it and mark that there is no more data.
        if (data == null || data.size() < 10){
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setNoMoreData(true);
        }else{
            smartRefreshLayout.setEnableLoadMore(true);
            smartRefreshLayout.setNoMoreData(false);
        }
    }
}
