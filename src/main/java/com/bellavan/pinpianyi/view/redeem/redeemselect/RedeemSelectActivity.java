/*
 * Shows exchangeable goods grouped under order header rows, with paging and search, and lets the
 * user set a count for each good between zero and its allowed maximum. Pull-to-refresh, load-more
 * and search go through RedeemSelectPresenter, which calls back setData. The first page replaces
 * the list and zeroes every count, and later pages are appended. Counts are stored on
 * RedeemGoodBean objects shared by the main list, the selected list and the bottom sheet, so
 * getSelectedRedeemGoods must run after any change to rebuild the totals. The bottom sheet edits
 * the selection and sends it on to ConfirmRedeemActivity.
 */
package com.bellavan.pinpianyi.view.redeem.redeemselect;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.view.redeem.RedeemGoodBean;
import com.bellavan.pinpianyi.view.redeem.RedeemSelectSectionAdapter;
import com.bellavan.pinpianyi.view.redeem.SectionRedeemGoodBean;
import com.bellavan.pinpianyi.view.redeem.confirm.ConfirmRedeemActivity;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RedeemSelectActivity extends BaseActivity implements IRedeemSelectContract.IView, OnRefreshLoadMoreListener {
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.et_key)
    MyEditText etKey;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.tv_kinds)
    TextView tvKinds;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    private RedeemSelectSectionAdapter adapter;
    private RedeemSelectPresenter presenter;
    /**
     * allKind, allCount and allMoney are the distinct selected goods, the sum of their counts, and
     * the sum of unit price times count; getSelectedRedeemGoods rebuilds all three from scratch.
     */
    private int allKind;
    private int allCount;
    private long allMoney;
    /**
     * Holds the beans whose count is positive, in list order. They are the same objects as in the
     * main adapter, and this list is handed to the sheet's adapter, so count edits in the sheet
     * reach the main list.
     */
    private List<RedeemGoodBean> selected=new ArrayList<>();
    private SelectedAdapter selectedAdapter;
    BottomSheetDialog dialog;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setTitleBarIsShow(false);
        setContentView(R.layout.activity_select_redeem);
        ButterKnife.bind(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("TAG","onNewIntent");
        // Reloads the first page, with the loading dialog, whenever the activity receives a new
        // intent.
        presenter.refreshData(true);
    }

    @Override
    protected void findId() {
        // Load-more stays off until setData turns it on from the presenter's hasMore flag.
        smartRefreshLayout.setEnableLoadMore(false);
        PinPianYiView header = new PinPianYiView(this);
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setReboundDuration(800);
        smartRefreshLayout.setHeaderHeight(60);
        smartRefreshLayout.setFooterHeight(40);
        smartRefreshLayout.setEnableOverScrollBounce(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and shows the empty layout until setData fills it.
        list.setAdapter(adapter = new RedeemSelectSectionAdapter(null));
        adapter.setEmptyView(R.layout.layout_empty);
        // Only these two child views are routed to the child-click listener below.
        adapter.addChildClickViewIds(R.id.iv_reduce, R.id.iv_add);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Log.d("TAG", "点击position:" + position);
                // The position includes header rows; the row's getItem() is the good whose count
                // changes.
                RedeemGoodBean bean = ((SectionRedeemGoodBean<RedeemGoodBean>) adapter.getItem(position)).getItem();
                int receivableExchangeNum = bean.getReceivableExchangeNum();
                switch (view.getId()) {
                    case R.id.iv_add:
                        // An increment is refused once the count reaches getCanExchangeNum(). For
                        // example, with a maximum of 3 the count goes 0→1→2→3, and a fourth tap
                        // only shows the toast with the maximum.
                        if (bean.getReceivableExchangeNum() >= bean.getCanExchangeNum()) {
                            toast("不能超过最大可兑奖数量" + bean.getCanExchangeNum());
                        } else {
                            receivableExchangeNum++;
                            bean.setReceivableExchangeNum(receivableExchangeNum);
                            adapter.notifyItemChanged(position,901);
                        }
                        break;
                    case R.id.iv_reduce:
                        // A decrement stops at zero, so the count never goes negative.
                        if (bean.getReceivableExchangeNum() > 0) {
                            receivableExchangeNum--;
                            bean.setReceivableExchangeNum(receivableExchangeNum);
                            adapter.notifyItemChanged(position,901);
                        }
                        break;
                }
                // Totals are recomputed after every tap, refused ones included, so the bottom bar
                // always matches the beans.
                getSelectedRedeemGoods();
            }
        });
    }

    private void getSelectedRedeemGoods() {
        // Everything is reset first, because the totals are rebuilt from the whole list rather
        // than updated step by step.
        allMoney=0;
        allCount=0;
        allKind=0;
        selected.clear();
        for (SectionRedeemGoodBean<RedeemGoodBean> bean :
                adapter.getData()) {
            // Rows whose getItem() is null are skipped, and only goods with a positive count count
            // as selected.
            if (bean.getItem() != null && bean.getItem().getReceivableExchangeNum() > 0) {
                selected.add(bean.getItem());
                allCount += bean.getItem().getReceivableExchangeNum();
                // Example: a good priced 250 with count 2 adds 500; if a second good priced 100
                // has count 1, the result is allMoney 600, allCount 3 and allKind 2.
                allMoney += bean.getItem().getExchangeGoodsUnitPrice() * bean.getItem().getReceivableExchangeNum();
            }
        }
        // The next button is enabled only while at least one good is selected.
        btnNext.setEnabled(selected.size()>0);
        allKind = selected.size();
        if(allCount>0) {
            tvTips.setVisibility(View.GONE);
            llRight.setVisibility(View.VISIBLE);
            tvKinds.setText("共" + allKind + "种奖" + allCount + "个凭证");
            // Float division by 100, so an allMoney of 600 is shown as 6.0.
            tvTotal.setText("预计可兑¥" + allMoney/100f);
        }else {
            // With nothing selected, the tip text replaces the summary block.
            tvTips.setVisibility(View.VISIBLE);
            llRight.setVisibility(View.GONE);
        }
    }

    private void createData() {
        List<SectionRedeemGoodBean<RedeemGoodBean>> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(i == 0 || i == 2 || i == 5 ? new SectionRedeemGoodBean<RedeemGoodBean>(true, "11111111") : new SectionRedeemGoodBean<RedeemGoodBean>(false, new RedeemGoodBean()));
        }
        adapter.setNewInstance(list);
    }

    @Override
    protected void addOnListener() {

        etKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.e("TAG", "IME_ACTION_SEARCH");

                }
                // The keyboard is hidden and a query runs on any editor action; the search-action
                // branch above only logs. Returning false leaves the default handling in place.
                hideInput(v);
                presenter.query(v.getText().toString());
                return false;
            }
        });

    }

    private void hideInput(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);/*隐藏软键盘*/
    }

    @Override
    protected void processData() {
        //加载数据
        presenter = new RedeemSelectPresenter(this);
        // The presenter is created only here, so it must exist before this first refresh and
        // before setData or onNewIntent read it; true asks for the loading dialog.
        presenter.refreshData(true);
    }

    private void showBottomSheetDialog() {

        // The sheet, its content view and selectedAdapter are rebuilt each time the sheet opens.
        dialog = new BottomSheetDialog(this);
        View contentView= LayoutInflater.from(this).inflate(R.layout.dialog_selected_redeem,null,false);
        TextView tvClear=contentView.findViewById(R.id.tv_clear);
        // Clearing dismisses the sheet, then zeroes every count in the main list and rebuilds the
        // totals.
        tvClear.setOnClickListener(v -> {
            dialog.dismiss();
            clearSelectedData();
        });
        RecyclerView rvGoods=contentView.findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));

        selectedAdapter=new SelectedAdapter();
        selectedAdapter.addChildClickViewIds(R.id.iv_reduce, R.id.iv_add);
        selectedAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Log.d("TAG", "点击position:" + position);
                // Sheet rows are plain beans with no section wrapper, so the cast differs from the
                // main list's cast.
                RedeemGoodBean bean = (RedeemGoodBean) adapter.getItem(position);
                int receivableExchangeNum = bean.getReceivableExchangeNum();
                switch (view.getId()) {
                    case R.id.iv_add:
                        // The sheet uses the same cap as the main list.
                        if (bean.getReceivableExchangeNum() >= bean.getCanExchangeNum()) {
                            toast("不能超过最大可兑奖数量" + bean.getCanExchangeNum());
                        } else {
                            receivableExchangeNum++;
                            bean.setReceivableExchangeNum(receivableExchangeNum);
                            adapter.notifyItemChanged(position,SelectedAdapter.ITEM_1_PAYLOAD);
                        }
                        break;
                    case R.id.iv_reduce:
                        if (bean.getReceivableExchangeNum() > 0) {
                            receivableExchangeNum--;
                            bean.setReceivableExchangeNum(receivableExchangeNum);
                            // A row is removed from the sheet when its count reaches zero, so the
                            // sheet lists only positive counts; the bean stays in the main list
                            // with count 0.
                            if (bean.getReceivableExchangeNum() == 0) {
                                adapter.removeAt(position);
                            }else {
                                adapter.notifyItemChanged(position,SelectedAdapter.ITEM_1_PAYLOAD);
                            }
                        }
                        break;
                }
            }
        });
        rvGoods.setAdapter(selectedAdapter);
        MaterialButton btnCommit=contentView.findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(v -> {
           // Commit is refused when every row has been removed from the sheet.
           if(selectedAdapter.getData().size()==0){
               toast("兑奖商品不能为空");
           }else {
               dialog.dismiss();
               // Dismissing first triggers the onDismiss refresh. The cast needs the runtime list
               // to be Serializable, or it throws ClassCastException.
               startActivity(new Intent(this, ConfirmRedeemActivity.class).putExtra("data",(Serializable)selectedAdapter.getData()));
           }
        });
        dialog.setContentView(contentView);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any dismissal redraws the main list, because counts may have changed in the
                // sheet, and then rebuilds the totals and the selected list.
                adapter.notifyDataSetChanged();
                getSelectedRedeemGoods();
            }
        });
        // The sheet shows the current selected list, which stays in step because every count
        // change ends in getSelectedRedeemGoods.
        selectedAdapter.setNewInstance(selected);

        dialog.show();
    }
    /**
     * Sets every good's count to zero, redraws the list and recomputes, leaving nothing selected
     * and the tip text showing.
     */
    private void clearSelectedData(){
        for (SectionRedeemGoodBean<RedeemGoodBean> bean :
                adapter.getData()) {
            if(bean.getItem()!=null)
            bean.getItem().setReceivableExchangeNum(0);
        }
        adapter.notifyDataSetChanged();
        getSelectedRedeemGoods();
    }
    /**
     * One handler serves three views: next opens the selection sheet, back leaves the screen, and
     * rule opens the rules page in WebLoadActivity.
     */
    @OnClick({R.id.btn_next,R.id.iv_back,R.id.tv_rule})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_next:
                 showBottomSheetDialog();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_rule:
                startActivity(new Intent(this, WebLoadActivity.class)
                        .putExtra("url","https://h5.mall.example/h5usercenter/index.html#/prizeRule"));
                break;
        }
    }
    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void toast(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void error(String message) {
        // Both the refresh and the load-more animation are finished, because a failure can come
        // from either request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        toast(message);
    }

    @Override
    public void setData(List<SectionRedeemGoodBean<RedeemGoodBean>> sectionRedeemGoodBeans, boolean hasMore) {
        // Page index 0 means this result comes from a refresh or search, so it replaces the list
        // instead of being appended.
        if (presenter.getPageIndex() == 0) {
            smartRefreshLayout.finishRefresh();
            adapter.setNewInstance(sectionRedeemGoodBeans);
            // Zeroes the counts of the new rows and resets the bottom bar, which drops any earlier
            // selection.
            clearSelectedData();
        } else {
            smartRefreshLayout.finishLoadMore();
            adapter.addData(sectionRedeemGoodBeans);
        }
        // Load-more stays on only while the presenter reports a full page.
        smartRefreshLayout.setEnableLoadMore(hasMore);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Gesture-started loads pass false, because the refresh header or footer already shows
        // progress.
        presenter.loadMore(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets to page 0 but keeps the current search keyword.
        presenter.refreshData(false);
    }
}
