/*
 * Hosts the month-bill screen: a ViewPager2 with two MonthBillChildFragment pages and a row of tab
 * views kept in step with it. Each page gets its position (0 or 1) as its type. selTab recolors
 * the tabs and moves the pager, and both tab taps and page swipes go through it. The first page's
 * fragment reports its pending count through setPayNum, and the last count is posted on
 * LiveDataBus under update_month_bill when the activity is destroyed.
 */
package com.bellavan.pinpianyi.view.home.month_bill;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.utils.LiveDataBus;

/**
 * 账单
 */
public class MonthBillActivity extends BaseActivity {


    @BindView(R.id.tv_pay_number)
    TextView tv_pay_number;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.vp_pages)
    ViewPager2 vp_pages;

    int numInfo;
    public static void startAc(Context context) {
        context.startActivity(new Intent(context, MonthBillActivity.class));
    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void findId() {
        selTab(0);
        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            // A per-iteration copy gives each listener its own tab position, because the lambda
            // cannot capture the changing loop variable.
            int index = i;
            ll_tab.getChildAt(i).setOnClickListener(view -> {
                selTab(index);
            });
        }
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_month_bill);
        ButterKnife.bind(this);
        setShownTitle("待回款单据");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void processData() {
        // -1 is ViewPager2's default offscreen-limit value, which leaves page retention to
        // RecyclerView's own caching.
        vp_pages.setOffscreenPageLimit(-1);
        vp_pages.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return MonthBillChildFragment.newInstance(position);
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        vp_pages.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selTab(position);
            }
        });
    }

    private void selTab(int position) {
        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            // Each tab must be a LinearLayout whose child 0 is the TextView label and child 1 the
            // indicator view; any other structure makes these casts fail.
            LinearLayout childAt = (LinearLayout) ll_tab.getChildAt(i);
            TextView childAt1 = (TextView) childAt.getChildAt(0);
            View childAt2 = childAt.getChildAt(1);
            if (position == i) {
                childAt1.setTextColor(0xFF4E8DFF);
                childAt2.setVisibility(View.VISIBLE);
            } else {
                childAt1.setTextColor(0xFF777777);
                childAt2.setVisibility(View.INVISIBLE);
            }
        }
        // When the pager is idle and already shows this page, setCurrentItem reports no new
        // selection. The tap → onPageSelected → selTab round trip therefore stops after one pass.
        vp_pages.setCurrentItem(position);
    }

    public void setPayNum(int num) {
        numInfo = num;
        tv_pay_number.setText("月结待付（" + num + "）");
    }

    @Override
    protected void onDestroy() {
        LiveDataBus.get().with("update_month_bill").postValue(numInfo);
        super.onDestroy();
    }
}
