/*
 * Shows hot-selling goods in a single-column list backed by SellingPresenter's item list, which
 * the presenter fills and then redraws through adapterNotify. The first load runs before the
 * adapter is created, and the adapter wraps the same list from getItems. Pull-down refresh resets
 * the presenter to page 1 before reloading. setRefreshLayout turns load-more off on the layout. A
 * tap on an add button, once NoDoubleClick lets it through, looks up the goods at that position
 * and passes it to bottomDialog.
 */
package com.bellavan.pinpianyi.view.promote;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.bellavan.baseutillib.tools.btn.NoDoubleClick;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.pulltorefresh.RefreshListenerAdapter;
import com.bellavan.baseutillib.widget.pulltorefresh.TwinklingRefreshLayout;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.BellaVanView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.SellingAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.presenter.promote.ISellingContact;
import com.bellavan.pinpianyi.presenter.promote.SellingPresenter;

/**
 * @description: 热销商品
 */
public class SellingActivity extends BaseActivity implements ISellingContact.ISellingView, OnItemChildClickListener {

    @BindView(R.id.recycle_selling)
    RecyclerView recycleSelling;
    @BindView(R.id.trl_selling)
    TwinklingRefreshLayout trlSelling;

    private SellingAdapter adapter;
    /**
     * Created in processData; it owns the list, the page number and the refresh flags read by the
     * listeners below.
     */
    private SellingPresenter presenter;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.color_main);
        setContentView(R.layout.activity_selling);
        setShownTitle(R.string.selling_title);
    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void findId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void processData() {
        presenter = new SellingPresenter(this);
        // The first request passes true, while refresh and load-more pass false.
        presenter.getSellingData(true);
        adapter = new SellingAdapter(presenter.getItems());
        recycleSelling.setLayoutManager(new LinearLayoutManager(this));
        recycleSelling.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.tv_add);
        adapter.setOnItemChildClickListener(this);
        // Installed after the adapter exists. Its listeners use presenter, which is already set at
        // this point.
        setRefreshLayout();
    }

    private void setRefreshLayout() {
        BellaVanView bellaVanView = new BellaVanView(this);
        trlSelling.setHeaderView(bellaVanView);
        // Installs a BellaVanView header 40 high. An over-scroll height of 0 allows no pull past
        // the edges.
        trlSelling.setHeaderHeight(40);
        trlSelling.setOverScrollHeight(0);
        trlSelling.setEnableLoadmore(false);

        trlSelling.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh starts again from page 1; finishRefreshing in hideDialog ends it.
                presenter.setPageNo(1);
                presenter.setHeaderRefresh(true);
                presenter.getSellingData(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Would advance the page, for example from 1 to 2, but load-more is disabled
                // above.
                presenter.setPageNo(presenter.getPageNo() + 1);
                presenter.setFootLoadMore(true);
                presenter.getSellingData(false);
            }
        });
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.tv_add) {
            if (NoDoubleClick.noDoubleClick()) {
                // The position indexes the presenter's list, which is the one the adapter shows.
                NewGoodsList data = presenter.getItems().get(position);
                bottomDialog(data);
            }
        }
    }

    private void bottomDialog(NewGoodsList goodsList) {
    }

    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void hideDialog() {
        // Like RebateActivity, this also ends the refresh layout's header state.
        hideLoadingDialog();
        trlSelling.finishRefreshing();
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
    public void adapterNotify() {
        // Redraws the whole list after the presenter changes its items.
        adapter.notifyDataSetChanged();
    }
}
