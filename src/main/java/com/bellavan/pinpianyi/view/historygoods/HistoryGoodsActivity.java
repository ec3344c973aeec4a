/*
 * Shows a paged grid of goods and keeps it in step with pull gestures. The page number lives in
 * the presenter's public pageNum field. Each gesture listener sets it before asking the presenter
 * to load, and getClassicsRegressBack reads it again to decide between replacing and appending.
 * Both the success and the error callback stop the refresh and load-more indicators.
 */
package com.bellavan.pinpianyi.view.historygoods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.common.CommonGoodsAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.view.historygoods.presenter.HistoryGoodsPresenter;
import com.bellavan.pinpianyi.view.historygoods.presenter.HistoryGoodsView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 历史商品 (PushRoute /goods/history): the goods the shop bought before
 * (/ppy-mall/searchPage/classics/regress, 15 a page) in a two-column grid (CommonGoodsAdapter: a goods
 * opens its detail, the cart button adds it). Pull down reloads from the first page, pull up loads the
 * next page; a page shorter than 15 is the last.
 */
public class HistoryGoodsActivity extends BaseActivity implements HistoryGoodsView {
    /**
     * Compared with the size of each returned page; a shorter page turns load-more off, so it has
     * to agree with the page size the request asks for.
     */
    private static final int PAGE_SIZE = 15;
    private SmartRefreshLayout mRefresh;
    private CommonGoodsAdapter mAdapter;
    private HistoryGoodsPresenter mPresenter;

    public static void startAc(Context context) {
        Intent intent = new Intent(context, HistoryGoodsActivity.class);
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_special_goods);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setTitleTextColor(R.color.black_text);
        setTitleBackground(R.color.white);
        setShownTitle("历史商品");
    }

    @Override
    protected void findId() {
        mRefresh = findViewById(R.id.refresh);
        RecyclerView recyclerView = findViewById(R.id.rv_special_goods);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(mAdapter = new CommonGoodsAdapter());
        // The listeners and processData call into mPresenter, so it has to exist before they run.
        mPresenter = new HistoryGoodsPresenter(this);
    }

    @Override
    protected void addOnListener() {
        mRefresh.setOnRefreshListener(refreshLayout -> {
            // Reset before the request so that the callback's pageNum == 1 branch replaces the
            // shown list instead of appending to it.
            mPresenter.pageNum = 1;
            mPresenter.getClassicsRegress();
        });
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            mPresenter.pageNum++;
            mPresenter.getClassicsRegress();
        });
    }

    @Override
    protected void processData() {
        mPresenter.getClassicsRegress();
    }

    @Override
    public void getClassicsRegressBack(List<NewGoodsList> goodsLists) {
        // Both indicators are stopped because the callback cannot tell whether a refresh or a
        // load-more sent the request.
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        if (mPresenter.pageNum == 1) {
            mAdapter.setList(goodsLists);
        } else if (goodsLists != null) {
            mAdapter.addData(goodsLists);
        }
        // For example, a full page of 15 keeps load-more enabled, while 9 items or a null list
        // turn it off until a later callback returns a full page again.
        mRefresh.setEnableLoadMore(goodsLists != null && goodsLists.size() >= PAGE_SIZE);
    }

    @Override
    public void error(String message) {
        super.error(message);
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
    }
}
