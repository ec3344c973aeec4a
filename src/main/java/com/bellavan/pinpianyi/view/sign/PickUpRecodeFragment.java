/*
 * Lists one of two kinds of record, chosen by the type argument: type 0 shows the whole list at
 * once, and any other type pages through results with load-more. findId binds the views, picks the
 * adapter, configures the SmartRefreshLayout and requests the first page. The
 * PickUpRecodePresenter then calls back drawReceiveRecordBack or drawPageRecordBack with data, or
 * error on failure. The page number lives on the presenter: refreshData sets it to 1, load-more
 * raises it, and drawPageRecordBack reads it to decide whether to replace or append.
 */
package com.bellavan.pinpianyi.view.sign;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.view.sign.adapter.DrawPageRecordAdapter;
import com.bellavan.pinpianyi.view.sign.adapter.DrawReceiveRecordAdapter;
import com.bellavan.pinpianyi.view.sign.bean.DrawPageRecordBean;
import com.bellavan.pinpianyi.view.sign.bean.PickUpExtBean;
import com.bellavan.pinpianyi.view.sign.presenter.PickUpRecodePresenter;
import com.bellavan.pinpianyi.view.sign.presenter.PickUpRecodeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 激励领取记录
 */
public class PickUpRecodeFragment extends BaseFragment implements PickUpRecodeView {
     /**
      * Stays 0 when no arguments are set, so a fragment built without newInstance behaves as the
      * non-paged list.
      */
     int type;//0,1领取记录 签约返利记录

    private PickUpRecodePresenter mPickUpRecodePresenter;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh; //刷新

    /**
     * Holds whichever adapter was chosen for the type, so both callbacks can fill it without
     * knowing which one it is.
     */
    BaseQuickAdapter mAdapter;
    /**
     * Passes type through the arguments Bundle rather than a constructor, so it survives the
     * system recreating the fragment.
     */
    public static PickUpRecodeFragment newInstance(int type) {
        Bundle args = new Bundle();
        PickUpRecodeFragment fragment = new PickUpRecodeFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_pick_up_recode;
    }

    @Override
    public void findId() {
        ButterKnife.bind(this, rootView);
        mPickUpRecodePresenter = new PickUpRecodePresenter(this);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        if (type==0){
            // Type 0 uses DrawReceiveRecordAdapter, filled wholesale by drawReceiveRecordBack.
            // Other types use DrawPageRecordAdapter, filled page by page by drawPageRecordBack.
            rv_list.setAdapter(mAdapter=new DrawReceiveRecordAdapter());
        }else {
            rv_list.setAdapter(mAdapter=new DrawPageRecordAdapter());
        }
        refresh.setRefreshHeader(new PinPianYiView(mContext));
        refresh.setReboundDuration(800);
        refresh.setHeaderHeight(60);
        refresh.setBackgroundColor(getResources().getColor(R.color.color_f5));
        refresh.setFooterHeight(40);
        refresh.setEnableOverScrollBounce(false);
        // Only the paged list can load more; the type 0 list is fully replaced on each refresh.
        if (type==0){
            refresh.setEnableLoadMore(false);
        }else {
            refresh.setEnableLoadMore(true);
        }
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
              // Raises the page before requesting it, so after pages 1 and 2 are shown the next
              // pull asks for page 3.
              mPickUpRecodePresenter.pageNum++;
              mPickUpRecodePresenter.getPickUpData(type);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        // Loads the first page as soon as the views are ready, without waiting for a pull.
        refreshData();
    }


    @Override
    public void drawPageRecordBack(List<DrawPageRecordBean> mDatas) {
        // Both finish calls are made because this one callback answers both a pull-to-refresh and
        // a load-more.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // Page 1 means a refresh, so old rows are dropped before the new ones are added; later
        // pages are appended.
        if (mPickUpRecodePresenter.pageNum == 1) {
            mAdapter.getData().clear();
        }
        mAdapter.addData(mDatas);
        // Shows the empty layout only when nothing is left in the adapter after the add.
        if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
            mAdapter.setEmptyView(R.layout.empty_view_show);
        }
    }

    @Override
    public void drawReceiveRecordBack(List<PickUpExtBean> mDatas) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // setList replaces the whole list each time, which matches load-more being off for this
        // type.
        mAdapter.setList(mDatas);
        if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
            mAdapter.setEmptyView(R.layout.empty_view_show);
        }
    }

    @Override
    public void addOnListener() {

    }

    @Override
    public void processData() {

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
    public void error(String message) {
        ToastUtils.showShortToast(message);
        // Stops both spinners so the layout does not stay stuck in a loading state after a failed
        // request.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void toast(String message) {
        ToastUtils.showShortToast(message);
    }

    /**
     * Resetting to page 1 before requesting also makes drawPageRecordBack clear the old rows when
     * the answer arrives.
     */
    void refreshData(){
        mPickUpRecodePresenter.pageNum = 1;
        mPickUpRecodePresenter.getPickUpData( type);
    }
}
