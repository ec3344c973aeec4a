/*
 * Shows one rebate category: its countdown, prompt text, reward-claim panel, and a paged
 * three-column grid of goods filtered by a row of sub-category chips. initView creates the
 * FullRebateChildPresenter and requests the category detail. categoryDetailBack stores the detail
 * and calls rebateActivity, which loads page one of goods and fills the chips only for the first
 * detail. Paging is tracked in the presenter's pageNum, which this fragment sets before each goods
 * request. Claims, reminders and finished timers each lead to fresh requests, and the title and
 * cart count go to a parent fragment that implements Host.
 */
package com.bellavan.pinpianyi.view.shoppingmall.rebate2;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bellavan.baseutillib.tools.toast.ToastUtils2;
import com.bellavan.baseutillib.widget.countdowntimer.DownTimeDayLayout;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.shoppingmall.adapter.FullReturnAdapter;
import com.bellavan.pinpianyi.view.shoppingmall.adapter.GoodsCategoryAdapter;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.CategoryDetailBean;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.ReceiveResultList;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.presenter.FullRebateChildPresenter;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.presenter.IFullRebateChildView;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;
import com.bellavan.pinpianyi.widget.TakeGoodsPop;
import com.bellavan.pinpianyi.widget.rebate.RebateTakeView;
import com.alromex.burying.utils.PageEventUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FullRebateChildFragment extends BaseFragment implements IFullRebateChildView {

    /**
     * Read from the arguments in onCreate and sent with every detail and goods request.
     */
    private String rebateCategoryId;

    @BindView(R.id.tv_activity_rules)
    TextView tv_activity_rules;
    @BindView(R.id.rv_goods_category)
    RecyclerView rv_goods_category;
    @BindView(R.id.rv_goods)
    RecyclerView rv_goods;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.cdt_goods_detail_timer)
    DownTimeDayLayout cdt_goods_detail_timer;
    @BindView(R.id.tv_activity_start)
    TextView tv_activity_start;

    @BindView(R.id.tv_activity_hide)
    TextView tv_activity_hide;
    @BindView(R.id.rebate_take)
    RebateTakeView rebate_take;

    /**
     * Stores the category id in the arguments so it survives fragment recreation.
     */
    public static FullRebateChildFragment newInstance(String rebateCategoryId) {
        FullRebateChildFragment fragment = new FullRebateChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("rebateCategoryId", rebateCategoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    Unbinder bind;
    FullRebateChildPresenter mChildPresenter;
    FullReturnAdapter adapter;
    GoodsCategoryAdapter mGoodsCategoryAdapter;
    /**
     * True until the first detail arrives. rebateActivity uses it so goods and chips are set up
     * once, and later detail reloads keep the user's chip choice.
     */
    boolean isFirst = true;
    /**
     * Latest detail from categoryDetailBack; null until the first response, which onResume and the
     * rules click both check.
     */
    CategoryDetailBean mCategoryDetailBean;
    /**
     * Id of the chip the user tapped, sent as the goods filter; null until a chip is tapped.
     */
    String selCategoryCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, rebateCategoryId stays null.
        if (getArguments() != null) {
            rebateCategoryId = getArguments().getString("rebateCategoryId");
        }
    }

    @Override
    public void findId() {
        // Binds the annotated views before initView uses them; the Unbinder is released in
        // onDestroyView.
        bind = ButterKnife.bind(this, rootView);
        initView();
    }

    private void initView() {
        // Both observers follow this fragment's lifecycle. addGoods_ok carries one CarV2Bean,
        // updates matching grid items and asks the host to refresh its cart count. addGoods_new_ok
        // carries a list and only updates the grid.
        LiveDataBus.get().with("addGoods_ok").observe(this, data -> {
            CarUtils.changeAdapterData(adapter, (CarV2Bean) data);
            Host mHost = resolveHost();
            if (mHost != null) mHost.refreshCartNum();
        });
        LiveDataBus.get().with("addGoods_new_ok").observe(this, data -> {
            CarUtils.changeAdapterData(adapter, (List) data);
        });
        mChildPresenter = new FullRebateChildPresenter(this);
        // Goods are not requested here; they are first requested after this detail returns, in
        // rebateActivity.
        mChildPresenter.categoryDetail(rebateCategoryId);
        refresh.setRefreshHeader(new PinPianYiView(getContext()));
        refresh.setReboundDuration(800);
        refresh.setHeaderHeight(60);
        refresh.setFooterHeight(40);
        refresh.setEnableOverScrollBounce(false);
        refresh.setEnableLoadMore(true);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advancing the page before the request makes getRebateGoodsBack, which sees
                // pageNum above 1, append rather than replace.
                mChildPresenter.pageNum += 1;
                getRebateGoods(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rv_goods_category.setLayoutManager(layoutManager);
        rv_goods_category.setAdapter(mGoodsCategoryAdapter = new GoodsCategoryAdapter());
        // Picking a chip shows the loading dialog and reloads from page 1 with the new filter.
        mGoodsCategoryAdapter.setOnGoodsCategoryListener(data -> {
            showDialog();
            selCategoryCode = data.id;
            getRebateGoods(true);
        });
        rv_goods.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv_goods.setAdapter(adapter = new FullReturnAdapter());
    }

    /**
     * true resets to page 1; false keeps the pageNum already advanced by onLoadMore, which the
     * presenter reads when building the request.
     */
    private void getRebateGoods(boolean isRefresh) {
        if (isRefresh) {
            mChildPresenter.pageNum = 1;
        }
        mChildPresenter.getRebateGoods(rebateCategoryId, selCategoryCode);
    }

    @Override
    public void getRebateGoodsBack(List<NewGoodsList> data) {
        // Both indicators are finished whichever gesture started the request.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // Page 1 replaces the grid, for example after a chip change or a pull-down; later pages
        // are appended.
        if (mChildPresenter.pageNum == 1) {
            adapter.getData().clear();
        }
        adapter.addData(data);
    }

    @Override
    public void addOnListener() {
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_full_rebate_child;
    }

    @Override
    public void processData() {

    }

    @Override
    public void categoryDetailBack(CategoryDetailBean data) {

        // Stored before rebateActivity, which reads every field from it.
        mCategoryDetailBean = data;
        Host mHost = resolveHost();
        // The title goes only to a parent fragment that implements Host; with no such parent the
        // update is skipped.
        if (mHost != null) mHost.setPageTitle(data.rebateCategoryName);

        rebateActivity();
    }

    public void refresh(){
        // Goods and detail are requested together. The detail response reruns rebateActivity, but
        // with isFirst already false it does not request goods a second time.
        mChildPresenter.pageNum = 1;
        getRebateGoods(true);
        mChildPresenter.categoryDetail(rebateCategoryId);
    }

    /**
     * Redraws the header from mCategoryDetailBean each time a detail arrives: timer, status label,
     * claim panel and prompt line.
     */
    private void rebateActivity() {
        cdt_goods_detail_timer.setVisibility(View.VISIBLE);
        cdt_goods_detail_timer.setPointTextColor(0xFF323233);
        cdt_goods_detail_timer.setTimeBg(R.drawable.shape_circle_f2f3f5);
        // When the countdown finishes, the page reloads one second later to fetch the new status.
        cdt_goods_detail_timer.setOnLimitTimeListener(isFinish -> {
            if (isFinish)
                new Handler().postDelayed(() -> {
                    refresh();
                },1000);
        });
        // Status 0 counts down to startTime, status 1 to endTime, and any other status hides the
        // timer. Millisecond differences become whole seconds: an endTime 90,500 ms ahead gives m
        // = 90. A target already passed gives m <= 0, so the timer is not started.
        if (mCategoryDetailBean.rebateCategoryStatus == 0) {
            tv_activity_start.setText("距活动开始还有");
            long m = (mCategoryDetailBean.startTime - new Date().getTime()) / 1000;
            if (m > 0)
                cdt_goods_detail_timer.setStartDHMSTime(m, 0xFF323233);
        } else if (mCategoryDetailBean.rebateCategoryStatus == 1) {
            tv_activity_start.setText("距活动结束还有");
            long m = (mCategoryDetailBean.endTime - new Date().getTime()) / 1000;
            if (m > 0)
                cdt_goods_detail_timer.setStartDHMSTime(m, 0xFF323233);
        } else {
            cdt_goods_detail_timer.setVisibility(View.GONE);
            tv_activity_start.setText("活动已结束");
        }

        // onResume calls setData again, so the panel is redrawn from the stored detail when the
        // page returns.
        rebate_take.setData(mCategoryDetailBean);
        rebate_take.setOnTakeViewListener(new RebateTakeView.OnTakeViewListener() {
            @Override
            public void takeGift(int awardType, CategoryDetailBean.RuleDetailListBean data) {
                // Builds the same payload shape as MyRebatePresenter.takeGift. awardType 1 claims
                // the rule's own rebateRecordId; any other type claims one rebateRecordGoodsId per
                // item in ruleGoodsDetailList.
                List<Map<String, Object>> goodsList = new ArrayList<>();
                if (awardType == 1) {
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("awardType", awardType);
                    hashMap.put("recordId", data.rebateRecordId);
                    goodsList.add(hashMap);
                } else {
                    for (CategoryDetailBean.RuleDetailListBean.RuleGoodsDetailListBean item : data.ruleGoodsDetailList) {
                        Map<String, Object> hashMap = new HashMap<>();
                        hashMap.put("awardType", awardType);
                        hashMap.put("recordId", item.rebateRecordGoodsId);
                        goodsList.add(hashMap);
                    }
                }
                mChildPresenter.receiveReceive(goodsList);

            }

            @Override
            public void remindCommon(String id) {
                mChildPresenter.remindCommon(id);
            }

            @Override
            public void refreshData() {
                // Reloads goods and detail one second after the panel asks for it.
                new Handler().postDelayed(() -> {
                    refresh();
                },1000);

            }
        });
        // The prompt is rendered as HTML; null or empty text hides the line.
        if (TextUtils.isEmpty(mCategoryDetailBean.guidePromptText)) {
            tv_activity_hide.setVisibility(View.GONE);
        } else {
            tv_activity_hide.setVisibility(View.VISIBLE);
            tv_activity_hide.setText(Html.fromHtml(mCategoryDetailBean.guidePromptText));
        }
        // The first chip is marked selected only in the data given to the adapter. selCategoryCode
        // is not set, so the first goods request carries no chip filter.
        if (isFirst) {
            getRebateGoods(true);
            if (mCategoryDetailBean.categoryList != null && mCategoryDetailBean.categoryList.size() > 0) {
                rv_goods_category.setVisibility(View.VISIBLE);
                mCategoryDetailBean.categoryList.get(0).isSel = true;
                mGoodsCategoryAdapter.setList(mCategoryDetailBean.categoryList);
            } else {
                rv_goods_category.setVisibility(View.GONE);
            }
            isFirst = false;
        }

    }


    @Override
    public void receiveReceiveBack(List<ReceiveResultList> data) {
        // Only the first result decides the outcome. A successful awardType 2 opens a gift popup
        // whose confirm button reloads the detail, while dismissing it reloads nothing. Any other
        // successful type shows a toast and reloads the detail at once. An unsuccessful or empty
        // result shows a failure toast.
        if (data.size() > 0) {
            ReceiveResultList result = data.get(0);
            if (result.receiveFlag) {
                if (result.awardType == 2) {
                    TakeGoodsPop mPopGo = new TakeGoodsPop(mContext);
                    mPopGo.setOnPopClickListener(new TakeGoodsPop.OnPopClickListener() {
                        @Override
                        public void onAgree() {
                            showDialog();
                            mChildPresenter.categoryDetail(rebateCategoryId);
                        }

                        @Override
                        public void onDisagree() {
                        }
                    });
                    mPopGo.setTitle("恭喜您赠品领取成功");
                    mPopGo.setContent("赠品暂只支持随订单配送，提货需再次下单，赠品随订单同步配送");
                    mPopGo.isShowTitle(true);
                    mPopGo.setAgree("知道了");
                    // The popup receives the whole result list, not only the first entry.
                    mPopGo.setCartData(data);
                    mPopGo.show(tv_activity_hide);
                } else {
                    toast("恭喜您奖励领取成功");
                    showDialog();
                    mChildPresenter.categoryDetail(rebateCategoryId);
                }
            } else
                toast("领取失败");
        } else {
            toast("领取失败");
        }
    }

    @Override
    public void remindCommonBack(Boolean data) {
        toast("提醒成功");
        // After a reminder is set, both goods and detail are reloaded so the panel shows the new
        // state.
        refresh();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Skipped before the first detail has arrived.
        if (mCategoryDetailBean != null)
            rebate_take.setData(mCategoryDetailBean);
    }

    @OnClick({R.id.tv_activity_rules})
    public void onViewClick(View mView) {
        switch (mView.getId()) {
            case R.id.tv_activity_rules:
                // Ignored until the detail has loaded, because both the rules URL and the tracking
                // fields come from it.
                if (mCategoryDetailBean == null) return;
                WebLoadActivity.startThisAc(getContext(), "活动规则", mCategoryDetailBean.activityRulesUrl, true);
                clickBury();
                break;
        }
    }

    /**
     * Sends a click event with the rebate and category fields, plus the id, progress rate and
     * reward status of the first entry in ruleDetailList.
     */
    private void clickBury(){
        HashMap hashMap = new HashMap<>();
        hashMap.put("rebateId",mCategoryDetailBean.rebateId);
        hashMap.put("rebateName",mCategoryDetailBean.rebateName);
        hashMap.put("rebateStatus",mCategoryDetailBean.rebateStatus);
        hashMap.put("rebateBuyCount",mCategoryDetailBean.rebateBuyCount);
        hashMap.put("rebateBuyAmount",mCategoryDetailBean.rebateBuyAmount);
        hashMap.put("rebateCategoryId",mCategoryDetailBean.rebateCategoryId);
        hashMap.put("rebateCategoryName",mCategoryDetailBean.rebateCategoryName);
        hashMap.put("rebateCategoryStatus",mCategoryDetailBean.rebateCategoryStatus);
        hashMap.put("rebateRuleId",mCategoryDetailBean.ruleDetailList.get(0).rebateRuleId);
        hashMap.put("rebateProgressRate",mCategoryDetailBean.ruleDetailList.get(0).rebateProgressRate);
        hashMap.put("rewardRebateStatus",mCategoryDetailBean.ruleDetailList.get(0).rewardRebateStatus);
        PageEventUtils.clickEvent(36003, 36001,hashMap);
    }

    /**
     * Implemented by a parent fragment to receive the category title and requests to refresh the
     * cart count; located through resolveHost.
     */
    public interface Host {
        void setPageTitle(String title);
        void refreshCartNum();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in findId.
        bind.unbind();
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
        toast(msg);
    }

    @Override
    public void toast(String text) {
        ToastUtils2.showToast(text);
    }

    /**
     * Only the direct parent fragment is checked, so a fragment placed straight into an activity
     * gets null and skips host updates.
     */
    private Host resolveHost() {
        Fragment fragment = getParentFragment();
        if (fragment instanceof FullRebateChildFragment.Host) return (FullRebateChildFragment.Host) fragment;
        return null;
    }
}
