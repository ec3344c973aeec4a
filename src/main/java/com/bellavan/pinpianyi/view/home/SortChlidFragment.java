/*
 * Fragment for the fragment_sort_chlid layout, whose views are bound with ButterKnife. newInstance
 * creates it and stores a type code in its arguments. findId binds the views against the base
 * class's rootView and keeps the Unbinder. addOnListener and processData have empty bodies.
 */
package com.bellavan.pinpianyi.view.home;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bellavan.baseutillib.viewpager.NoScrollViewPager;
import com.bellavan.baseutillib.widget.pulltorefresh.TwinklingRefreshLayout;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.SortContentListAdapter;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.presenter.home.HomePresenter;

public class SortChlidFragment extends BaseFragment {


    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_bland)
    TextView tvBland;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.tv_com)
    TextView tvCom;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_bland_pop)
    LinearLayout llBlandPop;
    @BindView(R.id.rl_category_pop_right)
    RelativeLayout rlCategoryPopRight;
    @BindView(R.id.iv_category_pop_right)
    ImageView ivCategoryPopRight;
    @BindView(R.id.tv_bland1)
    TextView tvBland1;
    @BindView(R.id.lv_dutch_info)
    RecyclerView lvDutchInfo;
    @BindView(R.id.vp_gv_pop)
    NoScrollViewPager mNoScrollViewPager;
    @BindView(R.id.tk_refresh)
    TwinklingRefreshLayout tkRefresh;
    @BindView(R.id.ll_no_goods)
    LinearLayout llNoGoods;
    @BindView(R.id.ll_bland_root)
    LinearLayout llBlandRoot;
    @BindView(R.id.ll_bland_pop_left)
    LinearLayout llBlandPopLeft;

    private HomePresenter presenter;

    private SortContentListAdapter goodsAdapter;
    /**
     * Returned by ButterKnife.bind; it is kept so the bindings can be released later.
     */
    Unbinder unbinder;

    /**
     * The type code is stored under the key "typeCode" in the arguments bundle, which Android
     * keeps when it recreates the fragment.
     */
    public static SortChlidFragment newInstance(String typeCode) {
        SortChlidFragment instance = new SortChlidFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeCode", typeCode);
        instance.setArguments(bundle);
        return instance;
    }


    @Override
    public void findId() {
        // rootView must already hold the inflated layout, otherwise the required lookups throw.
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void addOnListener() {

    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_sort_chlid;
    }

    @Override
    public void processData() {

    }


}
