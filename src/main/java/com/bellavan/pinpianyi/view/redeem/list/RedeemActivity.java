/*
 * Hosts the redemption record screen. On start it asks RedeemPresenter for the tab titles, then
 * builds one RedeemFragment per title into a ViewPager linked to the tab bar. The right title
 * button opens RedeemSelectActivity. Fragments open the detail screen with startActivityForResult
 * on this activity, so a RESULT_OK return under DETAIL_REQUEST_CODE fetches the titles again and
 * rebuilds every tab, which refreshes both the counts and the lists.
 */
package com.bellavan.pinpianyi.view.redeem.list;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.viewpager.FragPagerAdapter;
import com.bellavan.baseutillib.widget.tablayout.XTabLayout;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.view.redeem.redeemselect.RedeemSelectActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑奖记录 Activity
 */
public class RedeemActivity extends BaseActivity implements IRedeemContract.IView {

    @BindView(R.id.tabs)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    FragPagerAdapter adapter;

    private RedeemPresenter presenter;

    /**
     * The fragments pass this request code when they open RedeemDetailActivity, and
     * onActivityResult matches on it to trigger a refresh.
     */
    public static final int DETAIL_REQUEST_CODE = 100;

    @Override
    public void updateUI() {
    }

    @Override
    protected void findId() {
    }

    @Override
    protected void addOnListener() {
    }

    @Override
    protected void loadActivityLayout() {
        setContentView(R.layout.activity_redeem);
        ButterKnife.bind(this);
        setShownTitle("兑奖记录");
        setTitleBackground(R.color.white);
        setOpenStatusBar(true,R.color.white);
        setStatusBarTextColor(true);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setTitleTextColor(R.color.cl_262626);
        setRightText(getString(R.string.apply_redeem));
        setRightTextVisibility(true);
        setRightTextColor(R.color.cl_323233);
        tv_right.setOnClickListener(view ->  startActivity(new Intent(this,RedeemSelectActivity.class)));
        // processData calls getTitle on this presenter, so it must already be set by then.
        presenter = new RedeemPresenter(this);
    }

    @Override
    protected void processData() {
        presenter.getTitle();
    }

    @Override
    public void initFragment(List<String> strings) {
        // A null list leaves the current pager and tabs unchanged.
        if (strings == null)
            return;
        List<Fragment> list = new ArrayList<>();
        for (int i = 0 ; i < strings.size() ; i++) {
            // Tab position i maps to type i*10, which gives the three tabs the types "0", "10" and
            // "20". Type "0" requests records without a status filter, and the others are sent as
            // the status.
            RedeemFragment fragment = RedeemFragment.newInstance(i * 10 + "");
            list.add(fragment);
        }
        // Each call builds a new adapter with new fragments that replaces any earlier one, and
        // this is how a reload after the detail screen refreshes every tab.
        adapter = new FragPagerAdapter(getSupportFragmentManager(), list, strings);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == DETAIL_REQUEST_CODE && resultCode == RESULT_OK){
            presenter.getTitle();
        }
    }
}
