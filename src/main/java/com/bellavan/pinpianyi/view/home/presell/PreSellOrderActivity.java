/*
 * Shows the pre-sell orders in five tabs. processData builds one PreSellOrderFragment for each
 * status in PAGE_TYPES, gives them to a FragPagerAdapter with the matching titles, and links the
 * tab strip to the pager.
 */
package com.bellavan.pinpianyi.view.home.presell;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bellavan.baseutillib.viewpager.FragPagerAdapter;
import com.bellavan.baseutillib.widget.tablayout.XTabLayout;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 预售订单: one PreSellOrderFragment per order status (0 = all; 100 unpaid, 200 paid, 210 picking
 * up, 290 finished — the statuses PreSellOrderFragment switches its row actions on).
 */
public class PreSellOrderActivity extends BaseActivity {
    /**
     * Paired by index with titles, for example PAGE_TYPES[1] = 100 is shown under "待付款"; both
     * arrays must keep the same length and order.
     */
    public static final int[] PAGE_TYPES = {0, 100, 200, 210, 290};
    private final String[] titles = {"全部", "待付款", "待提货", "提货中", "已完成"};

    ViewPager vp_pre_order;
    XTabLayout tab_pre_order;
    List<Fragment> fragList = new ArrayList<>();

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_pre_sell_order);
        setShownTitle("预售订单");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setBottomLineVisible(false);
    }

    @Override
    protected void findId() {
        vp_pre_order = findViewById(R.id.vp_pre_order);
        tab_pre_order = findViewById(R.id.tab_pre_order);
    }

    @Override
    protected void addOnListener() {
    }

    @Override
    protected void processData() {
        // Clearing first means a repeat call builds five fragments rather than appending another
        // five.
        fragList.clear();
        for (int pageType : PAGE_TYPES) {
            fragList.add(PreSellOrderFragment.newInstance(pageType));
        }
        vp_pre_order.setAdapter(new FragPagerAdapter(getSupportFragmentManager(), fragList, Arrays.asList(titles)));
        // The limit equals the page count (5), so every tab's fragment stays alive while the user
        // switches tabs.
        vp_pre_order.setOffscreenPageLimit(fragList.size());
        // The tabs take their labels from the adapter's titles list.
        tab_pre_order.setupWithViewPager(vp_pre_order);
    }
}
