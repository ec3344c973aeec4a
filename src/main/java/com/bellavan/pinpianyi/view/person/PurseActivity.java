/*
 * Shows the wallet balance and a paged list of trade records, with pull-to-refresh and load-more
 * driven by a SmartRefreshLayout. PursePresenter does the fetching and owns both the page number
 * and the detail list that the adapter displays. The activity calls getPurseData and reacts
 * through the IPurseView callbacks: success, error, show or hide dialog, and toast. Tapping the
 * recharge view opens RechangeActivity for a result, and an OK result triggers a fresh load.
 */
package com.bellavan.pinpianyi.view.person;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.listgrid.FitListView;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.PurseTradeAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.person.PurseTrade;
import com.bellavan.pinpianyi.presenter.person.IPurseView;
import com.bellavan.pinpianyi.presenter.person.PursePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 钱包页面
 */

public class PurseActivity extends BaseActivity implements IPurseView {

    @BindView(R.id.tv_purse_money_left)
    TextView tvPurseMoneyLeft;
    @BindView(R.id.lv_purse)
    FitListView lvPurse;
    @BindView(R.id.scroll_purse)
    ScrollView scrollPurse;
    @BindView(R.id.trl_activity_purse)
    SmartRefreshLayout trlActivityPurse;
    @BindView(R.id.tv_empty_list_notice)
    TextView tvEmptyListNotice;
    @BindView(R.id.tv_empty_list_to_other)
    TextView tvEmptyListToOther;
    @BindView(R.id.btn_empty_list_intent)
    Button btnEmptyListIntent;
    @BindView(R.id.ll_empty_show)
    LinearLayout llEmptyShow;
    @BindView(R.id.tv_rechange)
    TextView tvRechange;

    private PursePresenter pursePresenter;
    private PurseTradeAdapter adapter;

    /**
     * Request code for the recharge screen. onActivityResult matches on it so the page reloads
     * only when that screen returns RESULT_OK.
     */
    private static final int INPTERRECHANGE = 119;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.color_main);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in it
        // and throws if any is absent.
        setContentView(R.layout.activity_purse);
        setShownTitle(R.string.person_purse_title);
        ButterKnife.bind(this);
    }

    @Override
    protected void findId() {

    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void processData() {

        pursePresenter = new PursePresenter(this, this);
        // The first load passes true, the same argument used by the error retry and the
        // post-recharge reload; pull gestures pass false.
        pursePresenter.getPurseData(true);
        // The adapter is built over the list the presenter returns. The success callback re-reads
        // getDetailList() for its empty check and then asks the adapter to redraw.
        adapter = new PurseTradeAdapter(this, pursePresenter.getDetailList());
        lvPurse.setAdapter(adapter);
        setRefreshLayout();
    }

    /**
     * 刷新设置
     */
    private void setRefreshLayout() {

        trlActivityPurse.setRefreshHeader(new PinPianYiView(this));
        trlActivityPurse.setReboundDuration(800);
        trlActivityPurse.setHeaderHeight(60);
        trlActivityPurse.setFooterHeight(30);
        trlActivityPurse.setEnableOverScrollBounce(false);
        trlActivityPurse.setEnableLoadMore(true);

        trlActivityPurse.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // A pull sets the header-refresh flag and resets paging to page 1 before fetching.
                pursePresenter.setHeaderRefresh(true);
                pursePresenter.setPageNo(1);
                pursePresenter.getPurseData(false);
            }
        });

        trlActivityPurse.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Load-more sets the footer flag and advances the presenter's page by one, for
                // example from 2 to 3, before fetching.
                pursePresenter.setFootLoadMore(true);
                int pageNo = pursePresenter.getPageNo();
                pursePresenter.setPageNo(pageNo + 1);
                pursePresenter.getPurseData(false);
            }
        });
    }

    /**
     * 获取数据成功
     */
    @Override
    public void respondPurseDataSuccess(String leftMoney, PurseTrade list) {
        // Removes the LoadingSir state that error() may have installed before the data is shown.
        unRegistLoadService();
        tvPurseMoneyLeft.setText(leftMoney);

        // Emptiness is judged from the presenter's list, not from the list argument. With zero
        // rows the empty panel and its two notices are shown.
        if (pursePresenter.getDetailList().size() == 0) {
            llEmptyShow.setVisibility(View.VISIBLE);
            tvEmptyListNotice.setText("您还没有相关收益哦~");
            tvEmptyListToOther.setText("赶紧去逛逛吧");
        } else {
            llEmptyShow.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        // Only the refresh header is finished here; hideDialog finishes both the header and the
        // load-more footer.
        trlActivityPurse.finishRefresh();
    }

    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void hideDialog() {
        trlActivityPurse.finishRefresh();
        trlActivityPurse.finishLoadMore();
        hideLoadingDialog();
    }

    @Override
    public void error(String errorMessage) {
        ToastUtils.showShortToast(errorMessage);
        // Installs a retry view whose callback repeats the initial load with true.
        setLoadingSir(new EmptyViewListener() {
            @Override
            public void requestDataAgin() {
                pursePresenter.getPurseData(true);
            }
        });
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @OnClick(R.id.tv_rechange)
    public void onViewClicked() {
        Intent intent = new Intent(this, RechangeActivity.class);
        // Hands the recharge screen the balance as the currently displayed text, plus an
        // isPurseInter extra set to "is".
        intent.putExtra("wallet", tvPurseMoneyLeft.getText().toString());
        intent.putExtra("isPurseInter", "is");
        startActivityForResult(intent, INPTERRECHANGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled recharge, or any other request code, leaves the page unchanged.
        if (requestCode == INPTERRECHANGE && resultCode == RESULT_OK) {
            pursePresenter.getPurseData(true);
        }
    }

    @Override
    public void finish() {
        super.finish();
        Log.i("tag==", "==========finish==============");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("tag==", "==========onDestroy==============");
    }
}
