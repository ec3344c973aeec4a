/*
 * Hosts the after-sale screen: four AfterSaleFragment pages in a ViewPager under a tab strip, plus
 * a title-bar link to the refund rules. AfterSaleListPresenter reports back through
 * IAfterSaleView. getConfirmNum ends in onConfirmNumber, which redraws the tab badges, and
 * queryAftersaleRule ends in getAftersaleRuleViewOk, which opens a web page. processData builds
 * the pages before handing the optional orderNo extra to each of them. onResume re-queries the
 * badge count, and onNewIntent does the same and also reloads three of the pages.
 */
package com.bellavan.pinpianyi.view.home.after_sale;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.viewpager.FragPagerAdapter;
import com.bellavan.baseutillib.widget.smarttab.SmartTabLayout;
import com.bellavan.baseutillib.widget.smarttab.TagTabProvider;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.presenter.home.after_sale.AfterSaleListPresenter;
import com.bellavan.pinpianyi.presenter.home.after_sale.IAfterSaleView;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleActivity extends BaseActivity implements IAfterSaleView {

    @BindView(R.id.vIndicator)
    SmartTabLayout vIndicator;
    @BindView(R.id.vp_after_page)
    ViewPager vpAfterSale;

    /**
     * Tab titles, kept index-aligned with afterSaleFragment, because the adapter pairs title and
     * page by position.
     */
    List<String> titles = new ArrayList<>();

    /**
     * Page order is Apply, Confirmed, Acceptance, History. A page's position is not its page type:
     * position 1 holds type 3.
     */
    List<Fragment> afterSaleFragment = new ArrayList<>();
    AfterSaleFragment mApply;
    AfterSaleFragment mConfirmed;
    AfterSaleFragment mAcceptance;
    AfterSaleFragment mAcceptanceHistory;
    AfterSaleListPresenter mPresenter;
    String orderNo;
    /**
     * Draws tabs that can carry a count tag. It is created in initViews and must exist before
     * showRedCir runs.
     */
    TagTabProvider mTabProvider;

    @Override
    protected void loadActivityLayout() {
        this.setOpenStatusBar(true, R.color.white);
        this.setStatusBarTextColor(true);
        this.setContentView(R.layout.activity_after_sale);
        ButterKnife.bind(this);
        this.setShownTitle("售后");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        tv_right.setVisibility(View.VISIBLE);
        setRightText("售后规则");
        setRightTextColor(R.color.color_26);
        // The rules URL is not known locally. The presenter fetches it and delivers it through
        // getAftersaleRuleViewOk.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.queryAftersaleRule();
            }
        });
    }

    @Override
    public void getAftersaleRuleViewOk(String content) {
        Intent intent = new Intent(AfterSaleActivity.this, WebLoadActivity.class);
        intent.putExtra("title", "退款规则");
        // The content string from the presenter is used directly as the URL to load.
        intent.putExtra("url", content);
        this.startActivity(intent);
    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void findId() {
        mPresenter = new AfterSaleListPresenter(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each page reloads from page 1 with its current search text. The null checks skip pages
        // that initViews has not built yet. The history page is not reloaded here.
        if (mApply != null) {
            mApply.refreshPage();
        }
        if (mAcceptance != null) {
            mAcceptance.refreshPage();
        }
        // The presenter is rebuilt if it is missing, so the badge count can still be requested.
        if (mPresenter == null) {
            mPresenter = new AfterSaleListPresenter(this);
        }
        mPresenter.getConfirmNum();
        if (null != mConfirmed) {
            mConfirmed.refreshPage();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter == null) {
            mPresenter = new AfterSaleListPresenter(this);
        }
        mPresenter.getConfirmNum();
    }

    @Override
    protected void processData() {
        // orderNo is optional. When present, it becomes the preset search key of all four pages.
        orderNo = getIntent().getStringExtra("orderNo");
        // initViews must run first, because the setSearchOrder calls below use the fragments it
        // creates.
        initViews();
        if (!TextUtils.isEmpty(orderNo)) {
            mApply.setSearchOrder(orderNo);
            mConfirmed.setSearchOrder(orderNo);
            mAcceptance.setSearchOrder(orderNo);
            mAcceptanceHistory.setSearchOrder(orderNo);
        }

    }

    private void initViews() {
        titles.add("申请退款");
        titles.add("待确认");
        titles.add("受理中");
        titles.add("退款历史");
        FragmentManager fragmentManager = this.getSupportFragmentManager();

        mApply = AfterSaleFragment.getInstance(0);
        // Types map to tab positions as follows: type 0 at position 0, type 3 at position 1, type
        // 1 at position 2 and type 2 at position 3.
        mConfirmed = AfterSaleFragment.getInstance(3);
        mAcceptance = AfterSaleFragment.getInstance(1);
        mAcceptanceHistory = AfterSaleFragment.getInstance(2);

        afterSaleFragment.add(mApply);
        afterSaleFragment.add(mConfirmed);
        afterSaleFragment.add(mAcceptance);
        afterSaleFragment.add(mAcceptanceHistory);

        FragPagerAdapter adapter = new FragPagerAdapter(fragmentManager, afterSaleFragment, titles);
        vpAfterSale.setAdapter(adapter);
        // A limit equal to the page count (4) keeps every page within reach retained, so switching
        // tabs does not destroy their views.
        vpAfterSale.setOffscreenPageLimit(afterSaleFragment.size());
        vIndicator.setViewPager(vpAfterSale);

        mTabProvider = new TagTabProvider(this, vIndicator,R.layout.item_tag_examine);
        // Starts with every tag hidden until the presenter reports a count.
        showRedCir(0);
    }
    /**
     * Receives the pending-confirmation count as text. Non-numeric or null input throws
     * NumberFormatException before showRedCir is reached, so it is caught, logged and the badges
     * stay as they were. For example, "3" shows 3 on tab 1 and "0" hides it.
     */
    public void onConfirmNumber(String num) {
        try {
            showRedCir(Integer.valueOf(num));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showRedCir(int num) {
        vIndicator.setCustomTabView(mTabProvider);
        mTabProvider.hideTag(0,0,vpAfterSale);
        // Only tab 1, the pending-confirmation page, can show a count. Tabs 0, 2 and 3 are hidden
        // on every call.
        if (num > 0) {
            mTabProvider.showTag(1,num,vpAfterSale);
        } else {
            mTabProvider.hideTag(1,0,vpAfterSale);
        }

        mTabProvider.hideTag(2,0,vpAfterSale);
        mTabProvider.hideTag(3,0,vpAfterSale);
    }


    @Override
    public void refreshView() {

    }

    @Override
    public void showEmptyView() {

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

}
