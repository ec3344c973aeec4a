/*
 * Lists compensation applications page by page, with paging state held in
 * ApplyRecordPresenter.pageNum. Search, pull-to-refresh and first load all go through refresh(),
 * which resets to page 1. Load-more increments pageNum before querying. The presenter answers
 * through queryPageCarefreeCompensateBack: page 1 replaces the list, any later page is appended.
 * error() undoes a failed load-more's increment.
 */
package com.bellavan.pinpianyi.view.compensate;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils2;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiViewWhite;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.view.compensate.bean.ApplyRecordBean;
import com.bellavan.pinpianyi.view.compensate.presenter.ApplyRecordPresenter;
import com.bellavan.pinpianyi.view.compensate.presenter.ApplyRecordView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Second page of CompensateActivity: the carefree-buy compensation applications, searchable by
 * order number or goods, paged like the apply-goods page; a row opens its detail.
 */
public class ApplyRecordFragment extends BaseFragment implements ApplyRecordView {
    /**
     * Looked up in findId from rootView; they are null until that call.
     */
    MyEditText et_search_input;
    TextView tv_search;
    SmartRefreshLayout refresh;
    RecyclerView rv_list;

    /**
     * Created in processData. pageNum lives on the presenter and is shared by every query path
     * here.
     */
    ApplyRecordPresenter mPresenter;
    BaseQuickAdapter<ApplyRecordBean, BaseViewHolder> mAdapter;

    public static ApplyRecordFragment newInstance() {
        return new ApplyRecordFragment();
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_apply_record;
    }

    @Override
    public void findId() {
        et_search_input = rootView.findViewById(R.id.et_search_input);
        tv_search = rootView.findViewById(R.id.tv_search);
        refresh = rootView.findViewById(R.id.refresh);
        rv_list = rootView.findViewById(R.id.rv_list);
    }

    @Override
    public void addOnListener() {
        // A search goes through the same path as pull-to-refresh, so it always restarts at page 1
        // with the trimmed text.
        tv_search.setOnClickListener(v -> refresh());
        refresh.setRefreshHeader(new PinPianYiViewWhite(mContext));
        refresh.setReboundDuration(800);
        refresh.setHeaderHeight(60);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. If it fails, error() steps back so the
                // same page is asked for again.
                mPresenter.pageNum++;
                mPresenter.queryPageCarefreeCompensate(null, null, et_search_input.getText().toString().trim());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    @Override
    public void processData() {
        mPresenter = new ApplyRecordPresenter(this);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(mAdapter = new BaseQuickAdapter<ApplyRecordBean, BaseViewHolder>(R.layout.layout_apply_goods_item) {
            @Override
            protected void convert(BaseViewHolder helper, ApplyRecordBean item) {
                ImageLoadUtils.loadNetImageGlide(item.goodsImg, (ImageView) helper.getView(R.id.rv_images));
                helper.setText(R.id.tv_goods_name, item.goodsName);
                helper.setText(R.id.tv_order_num, "订单号：" + item.orderNo);
                helper.setText(R.id.tv_time, "申请时间：" + item.createTime);
                helper.setText(R.id.tv_pay_info, item.applyType);
                helper.setText(R.id.tv_money, "¥" + PriceUtil.changeF2Y(item.predictAmount));
                helper.setText(R.id.tv_apply_type, item.statusName);
                // The click listener is set on every bind, so a recycled row opens the detail of
                // the item it currently shows.
                helper.itemView.setOnClickListener(v -> CompensateDetailActivity.startAc(getContext(), item.id));
            }
        });
        // First load, with the search box as it is, normally empty.
        refresh();
    }

    private void refresh() {
        // Resetting to 1 makes the reply replace the list instead of appending to it.
        mPresenter.pageNum = 1;
        mPresenter.queryPageCarefreeCompensate(null, null, et_search_input.getText().toString().trim());
    }

    @Override
    public void queryPageCarefreeCompensateBack(List<ApplyRecordBean> pageData) {
        // Both finish calls are made on every reply, because the fragment does not track whether
        // refresh or load-more started it.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // On page 1 the old rows are cleared before the new page is added. For example, a new
        // search returning 5 rows leaves exactly 5.
        if (mPresenter.pageNum == 1) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        }
        mAdapter.addData(pageData);
        // The empty view is set only when nothing at all has been loaded. An empty later page
        // leaves the rows already shown in place.
        if (mAdapter.getData().size() == 0) {
            mAdapter.setEmptyView(R.layout.empty_view3);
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
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // Only pages above 1 are rolled back. For example, page 3 failing returns pageNum to 2, so
        // the next load-more asks for 3 again. A failed page 1 keeps whatever list was showing.
        if (mPresenter.pageNum > 1) {
            mPresenter.pageNum--;
        }
        toast(msg);
    }

    @Override
    public void toast(String msg) {
        ToastUtils2.showToast(msg);
    }
}
