/*
 * Hosts the compensation screen: a title bar with a rules link, and two tab pages supplied by
 * Compensate2PagerAdapter. TabLayoutMediator ties the tabs to a ViewPager2 whose swiping is
 * switched off, so tapping a tab is the only way to change page. The selected tab's label is drawn
 * bold and its indicator is a rounded bar. The rules link opens a web page whose address the
 * current-period fragment pushes in later through updateRuleDescUrl; until then the link only
 * shows a toast.
 */
package com.bellavan.pinpianyi.view.compensation2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;

import java.lang.reflect.Field;

/**
 * 我的赔付（新版）
 */
public class Compensate2Activity extends BaseActivity {

    /**
     * Address of the rules page. It is empty until the current-period fragment reports one, and it
     * is never null because updateRuleDescUrl maps null to empty.
     */
    private String ruleDescUrl = "";

    /**
     * 我的赔付（新版）
     */
    public static void activityAc(Context context) {
        Intent intent = new Intent(context, Compensate2Activity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_compensate2);
        ButterKnife.bind(this);

        setShownTitle("赔付");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
        setRightText("赔付规则");
        setRightTextVisibility(true);
        setRightTextColor(R.color.color_26);
        tv_right.setOnClickListener(v -> openRulePage());
    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void findId() {
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager2 viewPager2 = findViewById(R.id.view_pager);
        viewPager2.setUserInputEnabled(false);
        viewPager2.setAdapter(new Compensate2PagerAdapter(this));

        new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> {
            // Position 0 gets the current-period label and every other position the records label,
            // matching the adapter's createFragment.
            tab.setText(position == 0 ? "本期活动" : "申请记录");
        }).attach();

        setTabIndicatorWidth(tabLayout, dp2px(40));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabBold(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabBold(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The listener above is added after attach has already selected tab 0, so that first
        // selection never reaches onTabSelected and is styled here instead.
        TabLayout.Tab firstTab = tabLayout.getTabAt(0);
        if (firstTab != null) {
            setTabBold(firstTab, true);
        }
    }

    @Override
    protected void processData() {

    }

    /**
     * Replaces the default indicator with a solid blue bar, widthPx wide and 3dp tall, with 2dp
     * rounded corners, drawn at the bottom of the tab.
     */
    private void setTabIndicatorWidth(TabLayout tabLayout, int widthPx) {
        GradientDrawable indicator = new GradientDrawable();
        indicator.setColor(Color.parseColor("#4E8DFF"));
        indicator.setSize(widthPx, dp2px(3));
        indicator.setCornerRadius(dp2px(2));
        tabLayout.setSelectedTabIndicator(indicator);
        tabLayout.setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_BOTTOM);
    }

    /**
     * A custom TextView is styled directly. Otherwise the tab's view field is read by reflection
     * and every TextView child of it is styled. Any reflection failure is printed and ignored,
     * which leaves the label as it was.
     */
    private void setTabBold(TabLayout.Tab tab, boolean selected) {
        View customView = tab.getCustomView();
        if (customView instanceof TextView) {
            ((TextView) customView).setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            return;
        }
        // 使用反射获取TabView
        try {
            Class<?> clazz = tab.getClass();
            Field viewField = clazz.getDeclaredField("view");
            viewField.setAccessible(true);
            View tabView = (View) viewField.get(tab);
            if (tabView instanceof LinearLayout) {
                LinearLayout layout = (LinearLayout) tabView;
                for (int i = 0; i < layout.getChildCount(); i++) {
                    if (layout.getChildAt(i) instanceof TextView) {
                        TextView textView = (TextView) layout.getChildAt(i);
                        textView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts dp to pixels, rounding to nearest: 40dp at density 2.75 gives 110 + 0.5 = 110.5,
     * truncated to 110, and 3dp gives 8.25 + 0.5 = 8.75, truncated to 8.
     */
    private int dp2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public void updateRuleDescUrl(String url) {
        ruleDescUrl = url == null ? "" : url;
    }

    /**
     * A blank or whitespace-only address, including the empty string held before the fragment
     * reports one, shows a toast instead of opening the web page.
     */
    private void openRulePage() {
        if (ruleDescUrl == null || ruleDescUrl.trim().length() == 0) {
            toast("规则地址为空");
            return;
        }
        WebLoadActivity.startThisAc(this, "赔付规则", ruleDescUrl);
    }
}
