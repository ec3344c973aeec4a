/*
 * Shows one page of the after-sale list, with a pull-to-refresh layout, a RecyclerView and a
 * search box. getInstance stores the page type in the arguments, onCreate reads it back, and it is
 * passed to every presenter query and to the adapter. initViews wires the views, then the search
 * watcher, then the presenter, whose mSaleBeans list the adapter shares, so results appear once
 * refreshView is called. The first request happens in onLazy, either directly or by putting the
 * preset orderNo into the search box, whose watcher reloads page 1.
 */
package com.bellavan.pinpianyi.view.home.after_sale;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.tools.keyboard.KeyBoardUtil;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.AfterSaleAdapter;
import com.bellavan.pinpianyi.base.LazyFragment;
import com.bellavan.pinpianyi.bean.home.AfterSaleBean;
import com.bellavan.pinpianyi.presenter.home.after_sale.AfterSaleListPresenter;
import com.bellavan.pinpianyi.presenter.home.after_sale.IAfterSaleView;
import com.bellavan.pinpianyi.tools.EmptyViewUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class AfterSaleFragment extends LazyFragment implements IAfterSaleView {

    int mPageType = 0;//0:已申请，1:受理中，2:受理历史，3:待确认
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRvAfterSale;
    AfterSaleAdapter mAfterSaleAdapter;
    EditText etSearchInput;
    AfterSaleListPresenter mPresenter;
    /**
     * Search key set by the activity before the page loads. It only reaches a query by being
     * written into etSearchInput in onLazy.
     */
    String orderNo;

    /**
     * This is the only place the type argument is set. A fragment created without it fails in
     * onCreate, because getArguments returns null.
     */
    public static AfterSaleFragment getInstance(int pageType) {
        AfterSaleFragment fragment = new AfterSaleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageType = getArguments().getInt("type");
    }

    private void findId(View view) {
        etSearchInput = view.findViewById(R.id.et_search_input);
        mRefreshLayout = view.findViewById(R.id.trl_after_sale);
        mRvAfterSale = view.findViewById(R.id.recycle_after_sale_list);
    }

    private void setRefreshLayout() {
        mRefreshLayout.setRefreshHeader(new PinPianYiView(mContext));
        mRefreshLayout.setReboundDuration(800);
        mRefreshLayout.setHeaderHeight(60);
        mRefreshLayout.setFooterHeight(40);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableLoadMore(true);
        // Pull-down restarts at page 1. Load-more advances the presenter's pageNum, for example
        // from 1 to 2, before fetching.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.pageNum = 1;
                getPageData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.pageNum++;
                getPageData();
            }
        });
    }

    private void setRecyleView() {
        mRvAfterSale.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds the presenter's own mSaleBeans list, so mPresenter must exist before
        // this runs.
        mAfterSaleAdapter = new AfterSaleAdapter(getContext(), mPresenter.mSaleBeans, mPageType);
        mRvAfterSale.setAdapter(mAfterSaleAdapter);
        mAfterSaleAdapter.setOnAfterSaleItemClickListener(new AfterSaleAdapter.OnAfterSaleItemClickListener() {
            @Override
            public void onApply(AfterSaleBean bean) {
                Intent intent = new Intent(getContext(), ApplyBackMoneyActivity.class);
                intent.putExtra("orderNo", bean.orderNo);
                // A fixed billType "1" is sent with every apply request from this list.
                intent.putExtra("billType", "1");
                intent.putExtra("aftersaleBillId", bean.aftersaleBillId);
                intent.putExtra("deliveryOrderNo",bean.deliveryOrderNo);
                startActivity(intent);
            }

            @Override
            public void onLook(AfterSaleBean bean) {
                Intent intent = new Intent(getContext(), BackOrderDetailActivity.class);
                intent.putExtra("aftersaleBillId", bean.aftersaleBillId);
                startActivity(intent);
            }
        });

        mRvAfterSale.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the RecyclerView still handle the touch and scroll after
                // the keyboard closes.
                KeyBoardUtil.closeAllSystemKeyBoard(getActivity());
                return false;
            }
        });

    }

    /**
     * Calls made before initViews do nothing, because mPresenter is still null.
     */
    public void refreshPage() {
        if (mPresenter != null) {
            mPresenter.pageNum = 1;
            getPageData();
        }
    }

    public void setSearchOrder(String order) {
        this.orderNo = order;
    }

    private void getPageData() {
        // The query key is whatever the search box holds at this moment, not the orderNo field.
        String orderNoKey = etSearchInput.getText().toString();
        mPresenter.getPageData(orderNoKey, mPageType);
    }

    @Override
    public void showDialog() {
        showLoadingDialog(mContext);
    }

    @Override
    public void hideDialog() {
        // Stops whichever indicator is running, refresh or load-more, along with the dialog.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        hideLoadingDialog();
    }

    @Override
    public void error(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_after_sale, container, false);
        findId(view);
        // Order matters here. The presenter is created in processData, after the watcher is
        // attached, and setRecyleView needs that presenter.
        addOnListener();
        processData();
        return view;
    }

    private void processData() {
        mPresenter = new AfterSaleListPresenter(this);
        setRefreshLayout();
        setRecyleView();
    }


    private void addOnListener() {
        etSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change reloads from page 1, so each keystroke sends a new query.
                refreshPage();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onLazy() {
        // With an orderNo, setText fires the text watcher, which loads page 1 using that number.
        // Without one, the page is fetched directly.
        showDialog();
        if (TextUtils.isEmpty(orderNo)) {
            getPageData();
        } else {
            etSearchInput.setText(orderNo);
        }
    }

    @Override
    public void refreshView() {
        mAfterSaleAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyView() {
        // Redraws from the shared list, then sets a placeholder view that the adapter shows when
        // the list is empty.
        mAfterSaleAdapter.notifyDataSetChanged();
        View view = EmptyViewUtils.getEmpty5(getContext(), "暂无售后数据", "", "", null);
        mAfterSaleAdapter.setEmptyView(view);
    }

    @Override
    public void onConfirmNumber(String num) {

    }

    @Override
    public void getAftersaleRuleViewOk(String content) {

    }

}
