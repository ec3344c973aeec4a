/*
 * Keeps the combo list in step with a SmartRefreshLayout, while the presenter holds the page
 * number and the refresh and load-more flags. processData only asks for the A/B test result, which
 * sets the adapter's layout; the list requests shown here come from the pull-down and load-more
 * listeners. Each listener sets the page and its flag on the presenter before requesting.
 * setSpecialGoodsSuccess closes both indicators, clears both flags, then either replaces or
 * appends the page depending on the page number.
 */
package com.bellavan.pinpianyi.view.goodsdetail;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.SpecialGoodsAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.ComboShopBean;
import com.bellavan.pinpianyi.presenter.special.ISpecialGoodsView;
import com.bellavan.pinpianyi.presenter.special.SpecialGoodsPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 特惠套餐: the list of special combos (/ppy-mall/shopping/combo/list, page by page), laid out as the
 * combo A/B test answers (/ppy-mall/shopping/combo/abTest: 1 keeps every item in the original
 * layout). A combo opens its detail (SpecialDetailActivity with the combo id as "goodsId").
 */
public class SpecialGoodsActivity extends BaseActivity implements ISpecialGoodsView {
    private SmartRefreshLayout mRefresh;
    private RecyclerView mRecyclerView;
    private SpecialGoodsAdapter mAdapter;
    private SpecialGoodsPresenter mPresenter;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_special_goods);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setTitleTextColor(R.color.black_text);
        setTitleBackground(R.color.white);
        setShownTitle("特惠套餐");
    }

    @Override
    protected void findId() {
        mRefresh = findViewById(R.id.refresh);
        mRecyclerView = findViewById(R.id.rv_special_goods);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SpecialGoodsAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mPresenter = new SpecialGoodsPresenter(this);
    }

    @Override
    protected void addOnListener() {
        mRefresh.setOnRefreshListener(refreshLayout -> {
            // Pull-down always goes back to page 1, so the result replaces the list.
            mPresenter.setPageNo(1);
            mPresenter.setHeaderRefresh(true);
            mPresenter.requestSpecial();
        });
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            // The next page is counted from the presenter's current page.
            mPresenter.setPageNo(mPresenter.getPageNo() + 1);
            mPresenter.setFootLoadMore(true);
            mPresenter.requestSpecial();
        });
        // exposureId goes on as intentSource and the combo id as goodsId.
        mAdapter.setOnGoodsAdapterClickListener((position, item, exposureId) -> {
            Intent intent = new Intent(this, SpecialDetailActivity.class);
            intent.putExtra("intentSource", exposureId);
            intent.putExtra("goodsId", item.comboId);
            startActivity(intent);
        });
    }

    @Override
    protected void processData() {
        mPresenter.getComboAbTest();
    }

    @Override
    public void getComboAbTestBack(int results) {
        mAdapter.setABTest(results);
    }

    /**
     * Example: with a page size of 20, a page of 20 items keeps load-more on, while a page of 7
     * turns it off.
     */
    @Override
    public void setSpecialGoodsSuccess(List<ComboShopBean> list) {
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        mPresenter.setHeaderRefresh(false);
        mPresenter.setFootLoadMore(false);
        // Page 1 replaces the list even when it is null; on later pages a null result is ignored.
        if (mPresenter.getPageNo() == 1) {
            mAdapter.setList(list);
        } else if (list != null) {
            mAdapter.addData(list);
        }
        // a page shorter than the page size is the last one
        mRefresh.setEnableLoadMore(list != null && list.size() >= mPresenter.getPageSize());
    }

    @Override
    public void showAddGoodsToCarSuccess(CarV2Bean bean) {

    }

    /**
     * Only stops the footer indicator; the message is not shown here.
     */
    @Override
    public void setLoadMoreBottom(String msg) {
        mRefresh.finishLoadMore();
    }

    @Override
    public void error(String message) {
        // The base handles the message, then both indicators are stopped so neither keeps
        // spinning.
        super.error(message);
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
    }
}
