/*
 * Shows the goods of one purchase task, identified by the "id" extra. ScanBuyGoodsPresenter loads
 * the task info, and its callback rebuilds the category tabs with a leading "全部" tab coded "-1",
 * then selects that tab. Each tab selection resets to page 1 and asks ScanBuyGoodsFraPresenter for
 * that category's goods. Load-more advances that presenter's pageIndex, while pull-to-refresh
 * reloads the info, which rebuilds the tabs and so reloads page 1. The goods callback replaces the
 * grid on page 1, appends later pages, and turns load-more off after a null or empty page.
 */
package com.bellavan.pinpianyi.view.brand_distribution;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.common.CommonGoodsAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.view.brand_distribution.bean.ScanBuyInfoBean;
import com.bellavan.pinpianyi.view.brand_distribution.presenter.ScanBuyGoodsFraPresenter;
import com.bellavan.pinpianyi.view.brand_distribution.presenter.ScanBuyGoodsFraView;
import com.bellavan.pinpianyi.view.brand_distribution.presenter.ScanBuyGoodsPresenter;
import com.bellavan.pinpianyi.view.brand_distribution.presenter.ScanBuyGoodsView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购任务商品：活动信息（/ppy-mall/consumer/preferential/{id}），按分类分页的任务商品
 * （“全部”为 -1，不带分类），商品可直接加购。
 */
public class ScanBuyGoodsActivity extends BaseActivity implements ScanBuyGoodsView, ScanBuyGoodsFraView {

    TextView tv_topic_name;
    TextView tv_gradient_text;
    TabLayout tab_layout;
    SmartRefreshLayout refresh;
    RecyclerView rv_list;

    String preferentialId;
    /**
     * "-1" is the code of the "全部" tab. It is also reset to "-1" on every info load before the
     * tabs are rebuilt.
     */
    String goodsCategory = "-1";
    /**
     * Index i holds the category of tab i, because tabs are added in this list's order;
     * onTabSelected looks up the code by tab position.
     */
    List<ScanBuyInfoBean.CategoryListDTO> categoryList = new ArrayList<>();
    ScanBuyGoodsPresenter mScanBuyGoodsPresenter;
    ScanBuyGoodsFraPresenter mScanBuyGoodsFraPresenter;
    CommonGoodsAdapter mAdapter;

    public static void startAc(Context context, String id) {
        Intent intent = new Intent(context, ScanBuyGoodsActivity.class);
        intent.putExtra("id", id);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_scan_buy_goods);
        setShownTitle("采购任务");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void findId() {
        tv_topic_name = findViewById(R.id.tv_topic_name);
        tv_gradient_text = findViewById(R.id.tv_gradient_text);
        tab_layout = findViewById(R.id.tab_layout);
        refresh = findViewById(R.id.refresh);
        rv_list = findViewById(R.id.rv_list);
        // Goods are shown two per row.
        rv_list.setLayoutManager(new GridLayoutManager(this, 2));
        rv_list.setAdapter(mAdapter = new CommonGoodsAdapter());
    }

    @Override
    protected void processData() {
        preferentialId = getIntent().getStringExtra("id");
        mScanBuyGoodsPresenter = new ScanBuyGoodsPresenter(this);
        mScanBuyGoodsFraPresenter = new ScanBuyGoodsFraPresenter(this);
        // Only the info is requested here. The goods request comes from the tab selection in
        // getScanBuyInfoBack.
        mScanBuyGoodsPresenter.getScanBuyInfo(preferentialId, false);
    }

    @Override
    protected void addOnListener() {
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is raised before the request, so the request asks for the next page;
                // preferentialGoodsBack then sees a value above 1 and appends.
                mScanBuyGoodsFraPresenter.pageIndex++;
                mScanBuyGoodsFraPresenter.preferentialGoods(preferentialId, goodsCategory);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts from the info again; the goods list is reloaded through the tab
                // rebuild that follows.
                mScanBuyGoodsPresenter.getScanBuyInfo(preferentialId, true);
            }
        });
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reads the code by tab position, which is valid only while the tabs mirror
                // categoryList.
                goodsCategory = categoryList.get(tab.getPosition()).code;
                loadFirstPage();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void loadFirstPage() {
        // Resets to page 1 so preferentialGoodsBack replaces the list instead of appending to the
        // previous category's rows.
        mScanBuyGoodsFraPresenter.pageIndex = 1;
        mScanBuyGoodsFraPresenter.preferentialGoods(preferentialId, goodsCategory);
    }

    @Override
    public void getScanBuyInfoBack(ScanBuyInfoBean info) {
        // The refresh indicator is stopped before the null check, so it also stops when the info
        // comes back null; in that case the old tabs and goods stay.
        refresh.finishRefresh();
        if (info == null) {
            return;
        }
        tv_topic_name.setText(info.topicName);
        tv_gradient_text.setText(TextUtils.isEmpty(info.gradientText) ? "" : info.gradientText);
        categoryList.clear();
        // The built-in first entry; with a null server categoryList there is just this one tab.
        categoryList.add(new ScanBuyInfoBean.CategoryListDTO("-1", -1, "全部"));
        if (info.categoryList != null) {
            categoryList.addAll(info.categoryList);
        }
        goodsCategory = "-1";
        tab_layout.removeAllTabs();
        for (ScanBuyInfoBean.CategoryListDTO category : categoryList) {
            // Passing false adds each tab without selecting it, so no goods request fires while
            // the tabs are being rebuilt.
            tab_layout.addTab(tab_layout.newTab().setText(category.name), false);
        }
        // 选中“全部”时由选中回调加载第一页
        tab_layout.getTabAt(0).select();
    }

    @Override
    public void preferentialGoodsBack(List<NewGoodsList> newGoodsLists) {
        // Ends the load-more indicator on every page, including page 1.
        refresh.finishLoadMore();
        // On page 1 the list is replaced even when the result is null. On later pages a null
        // result leaves the grid as it is.
        if (mScanBuyGoodsFraPresenter.pageIndex == 1) {
            mAdapter.setList(newGoodsLists);
        } else if (newGoodsLists != null) {
            mAdapter.addData(newGoodsLists);
        }
        // Load-more stays on only while the latest page had rows. For example, if page 3 is empty,
        // load-more turns off until a later page 1 load returns rows.
        refresh.setEnableLoadMore(newGoodsLists != null && !newGoodsLists.isEmpty());
    }
}
