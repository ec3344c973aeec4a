/*
 * Shows the current period's compensation quota and the goods that can be claimed against it,
 * split into two rule-type tabs. Each refresh sends two presenter requests, one for the quota and
 * one for the goods, and a pending counter stops the pull-to-refresh animation once both callbacks
 * or errors have come back. The quota callback decides which tabs are visible and which one starts
 * selected. Every tab change rewrites the quota figures and refilters the goods from allGoodsList.
 */
package com.bellavan.pinpianyi.view.compensation2;

import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.tools.text.SpecialShapeTextView;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.PinPianYiViewWhite;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateCurrentBean;
import com.bellavan.pinpianyi.view.compensation2.bean.CompensateGoodsBean;
import com.bellavan.pinpianyi.view.compensation2.presenter.CompensateCurrentPresenter;
import com.bellavan.pinpianyi.view.compensation2.presenter.CompensateCurrentView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class CompensateCurrentFragment extends BaseFragment implements CompensateCurrentView {

    CompensateCurrentPresenter compensateCurrentPresenter;
    private SmartRefreshLayout refresh;
    private View svContent;
    private View viewEmpty;
    private View viewGoodsEmpty;
    private TextView tvUsedAmount;
    private TextView tvUsedAmountAfter;
    private TextView tvRemainAmount;
    private ZzHorizontalProgressBar pbAmount;
    private TextView tvRangeTip;
    private TextView tvDateRange;
    private EditText etSearch;
    private SpecialShapeTextView tvTabA;
    private SpecialShapeTextView tvTabB;
    private RecyclerView rvGoods;

    /**
     * Tab index: 0 stands for rule type 1 and 1 for rule type 2, mapped by getSelectedRuleType.
     */
    private int selectedTab = 0; // 0=ruleType 1, 1=ruleType 2
    private CompensateCurrentBean currentBean;
    /**
     * Unfiltered goods from the last goods callback; switching tabs filters from this list without
     * refetching.
     */
    private List<CompensateGoodsBean> allGoodsList = new ArrayList<>();
    private CompensateGoodsAdapter adapter;
    /**
     * Number of callbacks still outstanding from the last refreshPage. It is set to 2 there and
     * counted down by onRefreshRequestFinished.
     */
    private int pendingRefreshRequestCount = 0;


    @Override
    public void findId() {
        refresh = rootView.findViewById(R.id.refresh);
        initRefresh();
        svContent = rootView.findViewById(R.id.sv_content);
        viewEmpty = rootView.findViewById(R.id.view_empty);
        viewGoodsEmpty = rootView.findViewById(R.id.view_goods_empty);
        tvDateRange = rootView.findViewById(R.id.tv_date_range);
        tvUsedAmount = rootView.findViewById(R.id.tv_used_amount);
        tvUsedAmountAfter = rootView.findViewById(R.id.tv_used_amount_after);
        tvRemainAmount = rootView.findViewById(R.id.tv_remain_amount);
        pbAmount = rootView.findViewById(R.id.pb_amount);
        tvRangeTip = rootView.findViewById(R.id.tv_range_tip);
        tvTabA = rootView.findViewById(R.id.tv_tab_a);
        tvTabB = rootView.findViewById(R.id.tv_tab_b);
        etSearch = rootView.findViewById(R.id.et_search);
        rvGoods = rootView.findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        TextView tvGoodsEmptyText = viewGoodsEmpty.findViewById(R.id.tv_empty);
        if (tvGoodsEmptyText != null) {
            tvGoodsEmptyText.setText("当前未发现过期赔商品");
        }

        adapter = new CompensateGoodsAdapter(new ArrayList<>());
        // Checks in this order: a missing or blank goods id, then a rule type of zero or less,
        // then a rule type with no remaining quota. Only a row that passes all three opens the
        // apply screen.
        adapter.setOnApplyClickListener(bean -> {
            if (bean == null || bean.goodsId == null || bean.goodsId.trim().length() == 0) {
                ToastUtils4.showToast("商品信息为空");
                return;
            }

            if (bean.ruleType <= 0) {
                ToastUtils4.showToast("商品类型为空");
                return;
            }

            if (!hasAvailableQuota(bean.ruleType)) {
                ToastUtils4.showToast("您当前周期的赔付额度不足了，可点击右上角赔付规则查看提升额度的方法！");
                return;
            }

            CompensateApplyActivity.startAc(requireContext(), bean.ruleType, bean.ruleTypeName, bean.goodsId);
        });
        rvGoods.setAdapter(adapter);

        // A search requests only the goods list and does not set the pending counter, so its
        // callback finds the counter at zero and simply calls finishRefresh again.
        rootView.findViewById(R.id.tv_search).setOnClickListener(v -> {
            compensateCurrentPresenter.getGoodsList(etSearch.getText().toString().trim());
        });

        tvTabA.setOnClickListener(v -> selectTab(0));
        tvTabB.setOnClickListener(v -> selectTab(1));
    }

    private void initRefresh() {
        refresh.setRefreshHeader(new PinPianYiViewWhite(mContext));
        refresh.setEnableLoadMore(false);
        refresh.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_main_2));
        refresh.setReboundDuration(800);
        refresh.setHeaderHeight(60f);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshPage();
            }
        });
    }

    @Override
    public void addOnListener() {
        // The presenter is created here and refreshPage calls it, so this must run before
        // processData or any refresh.
        compensateCurrentPresenter = new CompensateCurrentPresenter(this);
        // Any post on this bus key, observed with the fragment as owner, reloads both the quota
        // and the goods.
        LiveDataBus.get().with("compensate_apply_refresh")
                .observe(this, o -> refreshPage());
    }

    @Override
    public void processData() {
        refreshPage();
    }

    private void refreshPage() {
        // Two callbacks are expected, one per request below, and each success or error path
        // decrements the count once.
        pendingRefreshRequestCount = 2;
        compensateCurrentPresenter.getOverdueClaimQuota();
        // If the search box is not bound yet the keyword is null; otherwise the current trimmed
        // text is reused, so a refresh keeps the search.
        compensateCurrentPresenter.getGoodsList(etSearch == null ? null : etSearch.getText().toString().trim());
    }

    @Override
    public void getGoodsListBack(List<CompensateGoodsBean> list) {
        allGoodsList.clear();
        if (list != null) {
            allGoodsList.addAll(list);
        }
        updateGoodsListBySelectedTab();
        onRefreshRequestFinished();
    }

    @Override
    public void getOverdueClaimQuotaBack(CompensateCurrentBean bean) {
        // With no quota, or with no right to claim, the whole content area is swapped for the
        // empty view, and the callback still counts toward finishing the refresh.
        if (bean == null || !bean.hasRight) {
            svContent.setVisibility(View.GONE);
            viewEmpty.setVisibility(View.VISIBLE);
            if (viewGoodsEmpty != null) {
                viewGoodsEmpty.setVisibility(View.GONE);
            }
            onRefreshRequestFinished();
            return;
        }

        svContent.setVisibility(View.VISIBLE);
        viewEmpty.setVisibility(View.GONE);
        currentBean = bean;
        adapter.updateQuotaList(bean.quotaList);
        // Passes the rules address up to the host activity so its rules link can open; on any
        // other host the address is dropped.
        if (getActivity() instanceof Compensate2Activity) {
            ((Compensate2Activity) getActivity()).updateRuleDescUrl(bean.ruleDescUrl);
        }

        if (bean.cycleStart != null && bean.cycleEnd != null) {
            tvDateRange.setText(bean.cycleStart + " - " + bean.cycleEnd);
        }

        // 初始化tab：根据quotaList判断显示哪些tab
        boolean has1 = false;
        boolean has2 = false;
        if (bean.quotaList != null) {
            for (CompensateCurrentBean.QuotaListDTO q : bean.quotaList) {
                if (q.ruleType == 1) has1 = true;
                if (q.ruleType == 2) has2 = true;
            }
        }
        tvTabA.setVisibility(has1 ? View.VISIBLE : View.GONE);
        tvTabB.setVisibility(has2 ? View.VISIBLE : View.GONE);

        // The first quota entry picks the starting tab: rule type 1 selects tab 0, any other value
        // selects tab 1, and a null or empty list falls back to rule type 1. For example, entries
        // [type 2, type 1] show both tabs but start on tab 1.
        int defaultRuleType = (bean.quotaList == null || bean.quotaList.isEmpty())
                ? 1
                : bean.quotaList.get(0).ruleType;
        selectedTab = defaultRuleType == 1 ? 0 : 1;
        selectTab(selectedTab);
        onRefreshRequestFinished();
    }

    @Override
    public void error(String message) {
        super.error(message);
        onRefreshRequestFinished();
    }

    /**
     * Decrements the pending count without going below zero, and ends the refresh once the count
     * is zero. After refreshPage, the first callback takes it from 2 to 1 and the second from 1 to
     * 0, which finishes.
     */
    private void onRefreshRequestFinished() {
        if (pendingRefreshRequestCount > 0) {
            pendingRefreshRequestCount--;
        }
        if (pendingRefreshRequestCount <= 0) {
            finishRefresh(refresh);
        }
    }

    /**
     * Fills the header for the selected rule type, falling back to the first quota entry when none
     * matches; nothing changes while no quota is loaded.
     */
    private void updateQuotaInfo() {
        if (currentBean == null || currentBean.quotaList == null || currentBean.quotaList.isEmpty()) return;
        int targetRuleType = getSelectedRuleType();
        CompensateCurrentBean.QuotaListDTO selected = null;
        for (CompensateCurrentBean.QuotaListDTO q : currentBean.quotaList) {
            if (q.ruleType == targetRuleType) {
                selected = q;
                break;
            }
        }
        if (selected == null) {
            selected = currentBean.quotaList.get(0);
        }
        // Amounts are divided by 100 and shown with two decimals, so an appliedAmount of 12345
        // displays as ¥123.45.
        tvUsedAmount.setText(String.format("¥%.2f", selected.appliedAmount / 100.0));
        tvUsedAmountAfter.setText(String.format("/¥%.2f", selected.totalQuota / 100.0));
        tvRemainAmount.setText(String.format("还可申请¥%.2f", selected.availableAmount / 100.0));
        tvRangeTip.setText("当前可申请赔付商品范围：过期后 " + selected.expireDayLimit + "天内的");

        // The applied share in whole percent, truncated: 2500 of 10000 gives 25, and 1 of 3 gives
        // 33. A zero or negative total gives 0 instead of dividing.
        int progress = (selected.totalQuota > 0)
                ? (int) (selected.appliedAmount * 100L / selected.totalQuota) : 0;
        pbAmount.setProgress(progress);
    }

    /**
     * Highlights the chosen pill and dims the other, then refreshes the quota header and the goods
     * list for the new rule type.
     */
    private void selectTab(int position) {
        selectedTab = position;
        if (position == 0) {
            tvTabA.setFillColor(0xFFFFFFFF);
            tvTabA.setTextColor(requireContext().getColor(R.color.col_4E8DFF));
            tvTabA.setTypeface(null, Typeface.BOLD);
            tvTabB.setFillColor(0x00000000);
            tvTabB.setTextColor(0xCCFFFFFF);
            tvTabB.setTypeface(null, Typeface.NORMAL);
        } else {
            tvTabB.setFillColor(0xFFFFFFFF);
            tvTabB.setTextColor(requireContext().getColor(R.color.col_4E8DFF));
            tvTabB.setTypeface(null, Typeface.BOLD);
            tvTabA.setFillColor(0x00000000);
            tvTabA.setTextColor(0xCCFFFFFF);
            tvTabA.setTypeface(null, Typeface.NORMAL);
        }

        updateQuotaInfo();
        updateGoodsListBySelectedTab();
    }

    private void updateGoodsListBySelectedTab() {
        if (adapter == null) return;
        int selectedRuleType = getSelectedRuleType();

        adapter.updateData(allGoodsList, selectedRuleType);
        updateGoodsEmptyState(selectedRuleType);
    }

    private int getSelectedRuleType() {
        return selectedTab == 0 ? 1 : 2;
    }

    /**
     * Scans the full goods list, not the adapter, for any non-null entry of this rule type, then
     * shows either the list or the empty view.
     */
    private void updateGoodsEmptyState(int ruleType) {
        if (rvGoods == null || viewGoodsEmpty == null) {
            return;
        }

        boolean hasFilteredGoods = false;
        for (CompensateGoodsBean bean : allGoodsList) {
            if (bean != null && bean.ruleType == ruleType) {
                hasFilteredGoods = true;
                break;
            }
        }

        rvGoods.setVisibility(hasFilteredGoods ? View.VISIBLE : View.GONE);
        viewGoodsEmpty.setVisibility(hasFilteredGoods ? View.GONE : View.VISIBLE);
    }

    /**
     * Same lookup as updateQuotaInfo: the entry for the selected rule type, else the first entry,
     * or null when no quota is loaded.
     */
    private CompensateCurrentBean.QuotaListDTO getSelectedQuota() {
        if (currentBean == null || currentBean.quotaList == null || currentBean.quotaList.isEmpty()) {
            return null;
        }
        int selectedRuleType = getSelectedRuleType();
        for (CompensateCurrentBean.QuotaListDTO quotaListDTO : currentBean.quotaList) {
            if (quotaListDTO.ruleType == selectedRuleType) {
                return quotaListDTO;
            }
        }
        return currentBean.quotaList.get(0);
    }

    /**
     * Only the first non-null entry with this rule type is consulted, and it must have an
     * availableAmount above zero. A missing entry, or a quota not yet loaded, counts as no quota,
     * so applying is refused.
     */
    private boolean hasAvailableQuota(int ruleType) {
        if (currentBean == null || currentBean.quotaList == null) {
            return false;
        }

        for (CompensateCurrentBean.QuotaListDTO quotaListDTO : currentBean.quotaList) {
            if (quotaListDTO != null && quotaListDTO.ruleType == ruleType) {
                return quotaListDTO.availableAmount > 0;
            }
        }
        return false;
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_compensate_current;
    }

}
