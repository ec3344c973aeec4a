/*
 * Shows one tab of promotion applications as a list. The hosting screen builds it through
 * newInstance with a status code, and processData reads that code back from the arguments.
 * handlePageData then picks a fixed set of AllNewProItem rows for that code and attaches them to
 * the RecyclerView through an AllNewProAdapter. setRefreshLayout wraps the list in the
 * pull-to-refresh container. Both steps use the views found in findId, so findId must run before
 * processData.
 */
package com.bellavan.pinpianyi.view.promotion;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.widget.pulltorefresh.RefreshListenerAdapter;
import com.bellavan.baseutillib.widget.pulltorefresh.TwinklingRefreshLayout;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.BellaVanView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.AllNewProAdapter;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.bean.order.AllNewProItem;

import java.util.ArrayList;
import java.util.List;

public class AllNewPromoteFragment extends BaseFragment {
    /**
     * Application status code read from the arguments; null or empty selects the all-applications
     * list.
     */
    private String status = null;
    private RecyclerView recycle_all_apply;
    private TwinklingRefreshLayout trl_all_apply_frag;
    private AllNewProAdapter adapter;
    private AllNewProAdapter adapter1;
    private AllNewProAdapter adapter2;
    private AllNewProAdapter adapter3;
    private AllNewProAdapter adapter4;
    /**
     * Stores the status under the "applyStatus" key, which processData reads back with the same
     * key. Because it lives in the arguments bundle, the value is still there when the fragment is
     * re-created.
     */
    public static AllNewPromoteFragment newInstance(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("applyStatus", status);
        AllNewPromoteFragment myNewPromoteFrag = new AllNewPromoteFragment();
        myNewPromoteFrag.setArguments(bundle);
        return myNewPromoteFrag;
    }
    @Override
    public int getLayoutView() {
        return R.layout.fragment_all_new_promote;
    }

    @Override
    public void findId() {
        recycle_all_apply = rootView.findViewById(R.id.recycle_all_apply);
        trl_all_apply_frag = rootView.findViewById(R.id.trl_all_apply_frag);
    }

    @Override
    public void processData() {
        // Assumes the fragment was built through newInstance; without arguments getArguments()
        // returns null and this call throws.
        status = getArguments().getString("applyStatus");
        handlePageData();
        setRefreshLayout();
    }

    private void handlePageData() {
        // isEmpty is true for both null and "", so the first tab, created with "", lands here, and
        // so does a missing key.
        if (TextUtils.isEmpty(status)){
            List<AllNewProItem > list = new ArrayList<>();
            AllNewProItem allNewProItem = new AllNewProItem();
            allNewProItem.status = "";
            allNewProItem.statusName = "1";
            list.add(allNewProItem);
            AllNewProItem allNewProItem1 = new AllNewProItem();
            allNewProItem1.status = "30";
            allNewProItem1.statusName = "3";
            list.add(allNewProItem1);
            AllNewProItem allNewProItem3 = new AllNewProItem();
            allNewProItem3.status = "40";
            allNewProItem3.statusName = "4";
            list.add(allNewProItem3);
            adapter = new AllNewProAdapter(getActivity(),list);
            // Each branch sets a fresh LinearLayoutManager before the adapter, because a
            // RecyclerView without a layout manager lays out no rows.
            recycle_all_apply.setLayoutManager(new LinearLayoutManager(getActivity()));
            recycle_all_apply.setAdapter(adapter);
        }else {
            // A switch on a String compares with equals, so the codes must match exactly. For
            // example, "10" builds two items that both carry status "10", with statusName "1" and
            // "21", and shows them through adapter1.
            switch (status){
                case "10"://已申请
                    List<AllNewProItem > list1 = new ArrayList<>();
                    AllNewProItem allNewProItem3 = new AllNewProItem();
                    allNewProItem3.status = "10";
                    allNewProItem3.statusName = "1";
                    list1.add(allNewProItem3);
                    AllNewProItem allNewProItem5 = new AllNewProItem();
                    allNewProItem5.status = "10";
                    allNewProItem5.statusName = "21";
                    list1.add(allNewProItem5);
                    adapter1 = new AllNewProAdapter(getActivity(),list1);
                    recycle_all_apply.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recycle_all_apply.setAdapter(adapter1);
                    break;
                case "20"://申请成功
                    List<AllNewProItem > list2 = new ArrayList<>();
                    AllNewProItem allNewProItem6 = new AllNewProItem();
                    allNewProItem6.status = "20";
                    allNewProItem6.statusName = "1";
                    list2.add(allNewProItem6);
                    AllNewProItem allNewProItem7 = new AllNewProItem();
                    allNewProItem7.status = "20";
                    allNewProItem7.statusName = "3";
                    list2.add(allNewProItem7);
                    adapter2 = new AllNewProAdapter(getActivity(),list2);
                    recycle_all_apply.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recycle_all_apply.setAdapter(adapter2);
                    break;
                case "30"://申请失败
                    break;
                case "40":
                    break;

            }
        }

    }
    private void setRefreshLayout() {
        // The custom header view replaces the default refresh header. It is created from the
        // activity, so this must run while the fragment is attached.
        final BellaVanView bellaVanView = new BellaVanView(getActivity());
        trl_all_apply_frag.setHeaderView(bellaVanView);
        // Gives the header a height of 50 and allows no extra over-scroll; load-more is switched
        // off so only pull-down refresh is offered.
        trl_all_apply_frag.setHeaderHeight(50f);
        trl_all_apply_frag.setOverScrollHeight(0f);
        trl_all_apply_frag.setEnableLoadmore(false);
        trl_all_apply_frag.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The Handler binds to the looper of the thread running onRefresh. Its runnable
                // closes the refresh header 2000 ms later; no list data is reloaded here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefreshing();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // The same 2000 ms delayed close is used for load-more, which is switched off
                // above.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);
            }
        });
    }

    @Override
    public void addOnListener() {

    }
}
