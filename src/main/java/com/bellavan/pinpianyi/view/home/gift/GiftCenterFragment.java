/*
 * Shows one gift list for a single gift status, paged with pull-to-refresh and load-more. The
 * status comes from the arguments and drives the adapter's layout, whether the bottom hint shows,
 * and every GiftCenterPresenter query. The presenter's public pageNum is the shared page cursor:
 * refresh and the adapter's countdown callback reset it to 1, load-more increments it, and
 * queryGiftGoodsOk reads it to decide whether to clear old rows before appending.
 */
package com.bellavan.pinpianyi.view.home.gift;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.view.home.gift.adapter.GiftCenterAdapter;
import com.bellavan.pinpianyi.view.home.gift.bean.GiftCenterBean;
import com.bellavan.pinpianyi.view.home.gift.presenter.GiftCenterPresenter;
import com.bellavan.pinpianyi.view.home.gift.presenter.GiftCenterView;
import com.bellavan.pinpianyi.widget.HideBottomInfoPop;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 赠品列表页
 * giftGoodsStatus的状态 1 可领赠品 2 已领赠品 3 失效赠品
 * 刷新时pageNum重置为1，加载更多时pageNum++
 */
public class GiftCenterFragment extends BaseFragment implements GiftCenterView {

    @BindView(R.id.tv_hide_msg)
    TextView tv_hide_msg;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private int giftGoodsStatus;//1:可领赠品  2：已领赠品 3失效赠品

    /**
     * Status travels in the argument Bundle, so it survives fragment recreation by the system.
     */
    public static GiftCenterFragment newInstance(int giftGoodsStatus) {
        GiftCenterFragment f = new GiftCenterFragment();
        Bundle b = new Bundle();
        b.putInt("giftGoodsStatus", giftGoodsStatus);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments giftGoodsStatus stays 0, which matches none of the three statuses.
            giftGoodsStatus = getArguments().getInt("giftGoodsStatus");
        }
    }

    GiftCenterPresenter mGiftCenterPresenter;
    HideBottomInfoPop mHideBottomInfoPop;

    @Override
    public void findId() {
        mHideBottomInfoPop = new HideBottomInfoPop(getContext());
        // Binds against rootView, which must already be inflated here; every bound view used below
        // depends on this call.
        ButterKnife.bind(this, rootView);

        rootView.setBackgroundColor(getContext().getResources().getColor(R.color.color_page_bg));//背景色
        mGiftCenterPresenter = new GiftCenterPresenter(this);
        /*根据赠品状态初始化adapter*/
        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the status at construction, so each page's adapter is fixed to one
        // status.
        list.setAdapter(mAdapter = new GiftCenterAdapter(giftGoodsStatus));
        mAdapter.setOnGiftCenterAdapterLis(new GiftCenterAdapter.OnGiftCenterAdapterLis() {
            @Override
            public void onTimeFinish() {
                // Two seconds after an item's countdown ends, reloads the list from page 1 through
                // a Handler on the calling thread's looper.
                new Handler().postDelayed(() -> {
                    if (mGiftCenterPresenter != null) {
                        /**延迟2秒后刷新*/
                        mGiftCenterPresenter.pageNum = 1;
                        mGiftCenterPresenter.queryGiftGoods(giftGoodsStatus);
                    }

                }, 2000);
            }

            // Service requests open the bottom popup, passing the list view to it.
            @Override
            public void callService() {
                //拨打客服热线，拉起底部弹框
                mHideBottomInfoPop.showAndGetData(list);
            }
        });

        /**只有可领赠品显示底部提示*/
        if (this.giftGoodsStatus == 1) {
            // The bottom hint shows only on the claimable page, status 1.
            tv_hide_msg.setVisibility(View.VISIBLE);
        } else tv_hide_msg.setVisibility(View.GONE);

        //刷新 加载更多
        refresh.setRefreshHeader(new PinPianYiView(getContext()));
        refresh.setReboundDuration(800);
        refresh.setHeaderHeight((float) 60);
        refresh.setFooterHeight((float) 40);
        refresh.setEnableOverScrollBounce(false);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more advances the cursor before the query, so the request asks for the next
                // page.
                mGiftCenterPresenter.pageNum++;
                mGiftCenterPresenter.queryGiftGoods(giftGoodsStatus);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, which also makes queryGiftGoodsOk replace the
                // current rows.
                mGiftCenterPresenter.pageNum = 1;
                mGiftCenterPresenter.queryGiftGoods(giftGoodsStatus);
            }
        });
    }

    @Override
    public void addOnListener() {

    }

    @Override
    public void processData() {
        /*根据赠品状态拉取列表*/
        mGiftCenterPresenter.queryGiftGoods(giftGoodsStatus);
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_gifter_center;
    }

    GiftCenterAdapter mAdapter;

    @Override
    public void queryGiftGoodsOk(List<GiftCenterBean> data) {
        // Both finishers run on every result, since the same callback serves refresh and
        // load-more.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        //第一页时清空旧数据
        if (mGiftCenterPresenter.pageNum == 1)
            mAdapter.getData().clear();
        // Example: with pageNum 2 and 10 rows shown, 10 more are appended for 20; with pageNum 1
        // the old rows are cleared first.
        mAdapter.addData(data);
        if (mAdapter.getData().size() == 0) {
            // The empty layout is set only when no rows remain after appending.
            mAdapter.setEmptyView(R.layout.empty_view4);
        }


    }

    @Override
    public void showDialog() {
        showLoadingDialog(getActivity());
    }

    @Override
    public void hideDialog() {

        hideLoadingDialog();
    }

    @Override
    public void error(String msg) {
        // Ends both loading indicators so the layout does not stay loading after a failed request.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        toast(msg);
    }

    @Override
    public void toast(String msg) {
        ToastUtils4.showToast(msg);
    }
}
